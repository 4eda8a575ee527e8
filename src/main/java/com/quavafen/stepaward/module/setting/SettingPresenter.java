/*
 * Handles logout on the settings screen: it clears stored account data, resets the session id in
 * RequestParams, broadcasts a LoginEvent on the default EventBus, then notifies its
 * SettingListener. destroy must be called when the screen goes away so the listener is released
 * and no longer called.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.obraren.tool.network.RequestParams;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountStore;
import unnamed.ConfigSource;

public class SettingPresenter implements ConfigSource {
    private SettingListener listener;
    private boolean isDestroyed;

    public SettingPresenter(Context context, SettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // The flag is what onOptionSelected checks, so after destroy it never calls onConfirm on
        // the now-null listener.
        isDestroyed = true;
        listener = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 退出登录
     */
    public void onOptionSelected() {
        // Account data and the session are cleared and the event posted even after destroy; only
        // the listener callback is skipped.
        AccountStore.clear();
        RequestParams.setSessionId("");
        EventBus.getDefault().post(new LoginEvent(4));
        if (!isDestroyed) {
            listener.onConfirm();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
