package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.dialog.PermissionAwardDialogActivity;
import com.quavafen.stepaward.module.main.view.MainView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.debug.DebugPermissionRequester;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * 主页：底部tab由 {@link MainTabPresenter} 从服务端（或本地缓存）加载
 */
public class MainActivity extends AppCompatActivity implements MainView {
    private static final long TASK_STATE_DELAY = 1000L;

    private MainTabPresenter presenter;
    private LinearLayout tabBar;
    private View loadingView;
    private TextView emptyView;
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = -1;
    private static int launchCount;

    public static void start(android.content.Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        loadingView = findViewById(R.id.main_loading);
        emptyView = findViewById(R.id.main_empty);
        presenter = new MainTabPresenter(this, this);
        MainActivityStaticInvoker.INSTANCE.invoke();
        new LoadMainDataInvoker(this).invoke();
        tabBar.postDelayed(() -> new CheckTaskStateInvoker(this).invoke(), TASK_STATE_DELAY);
        if (AdCoreSdk.isDebug()) {
            // 调试包：申请权限后打开调试面板
            new DebugPermissionRequester(this).requestDebugPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    static void countLaunch() {
        launchCount++;
    }

    /**
     * 加载主页数据：tab配置
     */
    void loadMainData() {
        setLoading(false);
        presenter.refreshTabs(false);
    }

    /**
     * 检查任务状态：新手引导奖励和悬浮窗
     */
    void checkTaskState() {
        if (isFinishing()) {
            return;
        }
        presenter.fetchGuideReward();
        presenter.refreshFloatWindow(getClass().getSimpleName());
        if (launchCount == 1) {
            new ShowPermissionDialogInvoker(this).invoke();
        }
    }

    void showPermissionDialog() {
        if (CommonApp.getInstance().isPermissionDialogEnabled()) {
            startActivity(new Intent(this, PermissionAwardDialogActivity.class));
        }
    }

    @Override
    public void setLoading(boolean isSilence) {
        loadingView.setVisibility(isSilence ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTabs(List<MainTabBean> bottomTabs, boolean isSilence) {
        hideLoading();
        List<Fragment> created = presenter.createTabFragments(bottomTabs);
        if (bottomTabs == null || created == null || created.isEmpty()) {
            if (!isSilence) {
                showEmpty();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        tabs.clear();
        tabs.addAll(bottomTabs);
        fragments.clear();
        fragments.addAll(created);
        tabBar.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(R.id.main_container, fragments.get(i));
            transaction.hide(fragments.get(i));
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tab.setText(i < tabs.size() ? tabs.get(i).getTitle() : null);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            tabBar.addView(tab);
        }
        transaction.commitNowAllowingStateLoss();
        emptyView.setVisibility(View.GONE);
        currentIndex = -1;
        showTabIndex(0);
    }

    private void onTabClick(int index) {
        MainTabBean tab = index < tabs.size() ? tabs.get(index) : null;
        if (tab != null && (presenter.handleTabClick(this, tab.getId()) || presenter.openAdTab(tab, this))) {
            return;
        }
        showTabIndex(index);
    }

    @Override
    public void showTabIndex(int index) {
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        currentIndex = index;
        presenter.onTabSelected(index);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        emptyView.setVisibility(View.VISIBLE);
    }
}
