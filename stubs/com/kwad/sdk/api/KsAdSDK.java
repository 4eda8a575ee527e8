package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by any registry here). No network: once initialised with
 * an app id, its load manager makes an ad of the type asked for the scene's code id and calls the caller's listeners
 * back on the main thread; before that there is no load manager, and a load for code id 0 fails.
 */
public final class KsAdSDK {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig == null || sdkConfig.getAppId() == null || sdkConfig.getAppId().isEmpty()) {
            return false;
        }
        config = sdkConfig;
        loadManager = new KsLoadManager(context);
        return true;
    }

    /** The loader, or null while the SDK is not initialised. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

}
