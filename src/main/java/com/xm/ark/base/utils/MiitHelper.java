package com.xm.ark.base.utils;

import android.content.Context;

/**
 * Reads the OAID through the device-identifier (MSA) service. No such service is linked into this build,
 * so every request ends with OnError(ERROR_NOT_SUPPORTED).
 */
public class MiitHelper {

    public static final int ERROR_NOT_SUPPORTED = 1008612;

    private final AppIdsUpdater mUpdater;

    public MiitHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context) {
        if (mUpdater != null) {
            mUpdater.OnError(ERROR_NOT_SUPPORTED);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(String oaid);

        void OnError(int errorCode);
    }
}
