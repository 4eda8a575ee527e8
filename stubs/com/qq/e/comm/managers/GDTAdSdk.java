package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT / Tencent Youlianghui ad SDK (com.qq.e.ads, com.qq.e.comm; not served by any registry here).
 * No network: once initialised with an app id, each load makes an ad of the type asked for the code id and calls the
 * caller's listeners back on the main thread; it fails with an {@link AdError} when the SDK was not initialised or the
 * code id is empty.
 */
public final class GDTAdSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NOT_INIT = 2003;
    static final int ERROR_NO_CODE_ID = 4001;
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    /** The error for a code id that can't be served, or null. */
    public static AdError check(String codeId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(ERROR_NOT_INIT, "sdk not initialised");
        }
        if (codeId == null || codeId.isEmpty()) {
            return new AdError(ERROR_NO_CODE_ID, "code id is empty");
        }
        return null;
    }
}
