package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 开屏点睛(开屏结束后缩成小窗)的状态:记下开屏视图,就绪后在容器中展示
 */
public class AdUtils {

    private static final AdUtils INSTANCE = new AdUtils();

    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param splashAd   平台的开屏广告
     * @param splashView 开屏视图
     * @param decorView  开屏所在窗口的根视图
     */
    public void bindSplash(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * @return 开屏视图仍在,可展示点睛
     */
    public boolean isAvailable() {
        return splashAd != null && splashView != null && decorView != null;
    }

    /**
     * 在容器中展示点睛
     */
    public void bindClickEye(View splashView, ViewGroup container, ClickEyeCallback callback) {
        if (splashView == null || container == null || !ready) {
            callback.onError(1);
            return;
        }
        callback.onShow();
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        ready = false;
    }

    public interface ClickEyeCallback {
        void onShow();

        void onError(int type);
    }
}
