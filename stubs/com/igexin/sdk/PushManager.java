// Stand-in for the Getui push SDK (com.igexin.sdk, not on Maven Central). No network: initialize makes a
// client id on the device.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
    }
}
