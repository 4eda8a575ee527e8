/*
 * Base fragment that fixes a lifecycle order for subclasses. When arguments exist, ARouter injects
 * annotated fields in onCreate. onViewCreated runs initView, initData and initListeners in that
 * order, and the first onResume runs lazyLoad once. Pause, resume, view creation, hidden changes
 * and visibility hints are all reported to the analytics fragment tracker, and the fragment
 * registers itself as the receiver of activity results.
 */
package com.xm.wifi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public abstract class AbstractFragment extends Fragment implements ActivityResultCallback<ActivityResult> {

    public static final String TAG = StringDecoder.decode("");

    /**
     * 当前fragment的Class全名
     */
    private final String className = getClass().getName();

    /**
     * Set only after lazyLoad returns, so a lazyLoad that throws leaves it false and the next
     * onResume tries again; nothing in this class resets it.
     */
    protected volatile boolean dataLoaded = false;

    /**
     * Within this class only the ARouter injection in onCreate fills it, so it stays empty when
     * the fragment has no arguments.
     */
    @Autowired(name = "TAB_NAME")
    protected String tabName = "";

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; results arrive in onActivityResult below.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // 有参数时由ARouter进行数据注入
            ARouter.getInstance().inject(AbstractFragment.this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        if (! dataLoaded) {
            lazyLoad();
            dataLoaded = true;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views exist by this point, so initData and initListeners can rely on what initView set
        // up.
        initView();
        initData();
        initListeners();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    @Override
    public void onActivityResult(ActivityResult result) {

    }

    /**
     * Subclasses override this to report handling a back press; the base always returns false.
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

    /**
     * 此函数只会被调用一次，可以在此函数中进行数据的懒加载
     */
    public abstract void lazyLoad();

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
