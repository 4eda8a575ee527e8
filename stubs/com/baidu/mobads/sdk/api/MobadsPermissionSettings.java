package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's privacy switches: what device data the SDK may read (see {@link BDAdConfig}). */
public class MobadsPermissionSettings {
    private static boolean readDeviceId;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}
