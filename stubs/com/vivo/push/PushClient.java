// Stand-in for the vivo push SDK (com.vivo.push, not on Maven Central). No network: turning push on answers
// state 0 through the caller's listener, the register id is made on the device.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {

    private static PushClient instance;

    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    public String getRegId() {
        return regId;
    }
}
