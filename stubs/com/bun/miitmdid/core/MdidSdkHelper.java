package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA (MIIT mdid) OAID SDK (not served here). No OAID service is present (Android itself gives no
 * OAID): InitSdk answers INIT_ERROR_DEVICE_NOSUPPORT and tells the listener, on the main thread, that IDs are not
 * supported (no supplier).
 */
public final class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnSupport(false, null);
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
