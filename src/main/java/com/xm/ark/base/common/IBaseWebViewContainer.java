package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * What a page's JS bridge may ask of the view or activity that holds the web view.
 */
public interface IBaseWebViewContainer {

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enablePullToRefresh(boolean enable);

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    ViewGroup getNativeAdGroup();

    ViewGroup getBannerContainer();

    Activity getActivity();

    void updateTipStatus(int status);

    void setActionButtons(String options);

    void close();

    void pullToRefresh();

    void onRefreshComplete();

    void reload();
}
