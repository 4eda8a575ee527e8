/*
 * Callbacks a web page container gives its bridges: the hosting activity, closing, header buttons,
 * reload, and toggles for refresh, back, login reload and lifecycle.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;

public interface WebPageHost {

    Activity getActivity();

    void close();

    void setActionButtons(String buttonsJson);

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void reload();

}
