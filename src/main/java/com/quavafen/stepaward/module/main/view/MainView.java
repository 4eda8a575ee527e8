/*
 * Contract the main screen implements so a presenter can drive it: show or hide loading,
 * optionally silently, render the bottom tab list, select a tab by index, and show an empty state.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {
    /**
     * 加载开始
     */
    void setLoading(boolean isSilence);

    /**
     * 显示tabs
     */
    void showTabs(List<MainTabBean> bottomTabs, boolean isSilence);

    /**
     * 显示tab
     */
    void showTabIndex(int index);

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 没有数据显示
     */
    void showEmpty();
}
