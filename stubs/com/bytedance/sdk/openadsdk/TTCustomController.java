package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ's privacy controller: the app says what device data the SDK may read. */
public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
