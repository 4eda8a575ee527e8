/*
 * Lazy-loading fragment base. onCreateView only returns an empty FrameLayout. The subclass layout
 * is inflated into it, followed by initView, initData and a page-show report, the first time the
 * fragment is both created and visible to the user. Either onActivityCreated or setUserVisibleHint
 * can trigger that step, whichever finds every condition true last, and mIsInitData keeps it to
 * once. The class also keeps a lazily created loading dialog and forwards lifecycle callbacks to
 * FragmentTrackHelper.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * These three flags together gate the one-time lazy setup. mIsInitData is never reset, so the
     * setup happens once per instance.
     */
    protected boolean mIsCreateView;
    protected boolean mIsInitData;
    protected boolean mIsActivityCreated;
    /**
     * This container is kept across view recreation, so a fragment that comes back reuses its
     * already-inflated content.
     */
    protected ViewGroup mRootView;
    private boolean mIsDestroy;

    private String mName;
    private String mEnterFrom;

    public String getTabName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    protected Dialog loadingDialog;

    protected boolean isDestroy() {
        return mIsDestroy;
    }


    /**
     * 延迟加载inflater
     */
    private void delayInflater() {
        if (mRootView != null) {
            mRootView.removeAllViews();
            // Any earlier children are cleared first, then the layout is inflated and attached
            // straight to mRootView.
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    /**
     * Returns null until onCreateView has built mRootView, so views can only be looked up after
     * creation.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    protected abstract void initData();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveedInstanceState) {
        if (mRootView == null) {
            // If there is no inflater, the application context from the scene ad service is used
            // instead.
            Context context = inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Example: a fragment shown at once has a visible hint of true, so it initializes here. A
        // fragment in a ViewPager that is off screen has a false hint, so it waits for
        // setUserVisibleHint(true).
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;

            //做数据统计初始化
            statisticsPageShow();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This mirrors the check in onActivityCreated. It covers fragments that become visible
        // after their view and activity are ready.
        if (isVisibleToUser && mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        // After onDestroy no dialog is created or shown. hideLoadingDialog still dismisses an
        // existing one.
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so dialog requests made during teardown are
        // already ignored.
        mIsDestroy = true;
        super.onDestroy();
    }

    /**
     * Returns false by default, meaning the back press is not handled. Subclasses return true to
     * consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);

    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);

    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    public BaseFragment setEnterFrom(String channel) {
        this.mEnterFrom = channel;
        return this;
    }

    /**
     * 统计页面显示
     */
    protected void statisticsPageShow() {
        String pageName = getStatisticsPageName();
        if (!TextUtils.isEmpty(pageName)) {
            //如果设置了来源渠道，进行为此页面后续事件设置渠道
            if (!TextUtils.isEmpty(mEnterFrom)) {
                EventReporter.setPendingChannel(mEnterFrom);
            }
            // getStatisticsPageName is called a second time here, so subclasses should return a
            // stable value.
            EventReporter.getInstance(getContext()).reportAndUpload(getStatisticsPageName());
        }
    }

    /**
     * 获取页面布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 获取当前页面统计名称
     */
    protected String getStatisticsPageName() {
        // The default null makes statisticsPageShow report nothing. Subclasses override this to
        // enable the report.
        return null;
    }
}
