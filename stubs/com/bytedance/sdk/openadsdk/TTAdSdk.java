package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here). No network:
 * for the code id asked it makes an ad of the type asked and calls the caller's listeners back on the main thread.
 */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback == null) {
            return;
        }
        if (adConfig == null || adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
            MAIN.post(() -> callback.fail(4000, "app id is empty"));
        } else {
            MAIN.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.setData(adConfig.getData());
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
