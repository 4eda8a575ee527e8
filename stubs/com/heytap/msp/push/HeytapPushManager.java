// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push, not on Maven Central). No network: register
// answers through the caller's callback with a register id made on the device.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    /** This device has no Heytap push service. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (registerId == null) {
            registerId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }
}
