// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not on Maven Central). No network: registering
// makes a register id on the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        if (Logger.logger != null) {
            Logger.logger.log("register " + regId);
        }
    }
}
