package com.xm.ark.standard;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreSdk;

/**
 * In debug builds, shows the compliance check (the settings in force) once, on the first resumed activity.
 */
public class StandardActivityNotifier {

    private static boolean sShown;

    public static void onActivityResumed(Activity activity) {
        if (sShown || activity == null || activity.isFinishing() || !AdCoreSdk.isDebug()) {
            return;
        }
        sShown = true;
        new CheckStandardDialog(activity).showMessage(StandardConfig.getConfigText());
    }
}
