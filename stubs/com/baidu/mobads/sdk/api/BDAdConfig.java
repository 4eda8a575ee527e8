package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api; not served by any registry here). No network: once
 * a config with an app sid is init()ed, each load makes an ad of the type asked for the code id and calls the caller's
 * listeners back on the main thread; it fails when the SDK was not initialised or the code id is empty.
 */
public class BDAdConfig {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialised;
    private String appName;
    private String appsid;

    /** The error message for a code id that can't be served, or null. */
    static String check(String codeId) {
        if (!initialised) {
            return "sdk not initialised";
        }
        if (codeId == null || codeId.isEmpty()) {
            return "code id is empty";
        }
        return null;
    }

    public void init() {
        initialised = appsid != null && !appsid.isEmpty();
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
