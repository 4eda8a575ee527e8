// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not on Maven Central). No network: registering
// makes a push id on the device.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static String pushId;

    public static void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
        }
    }
}
