package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the traffic app list and the cash amount rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsRulesTest {

    private static PackageInfo packageWithFlags(int flags) {
        PackageInfo info = new PackageInfo();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void updatedSystemAppsCountAsSystemApps() {
        assertTrue(AppLaunchUtils.isSystemApp(packageWithFlags(ApplicationInfo.FLAG_SYSTEM)));
        assertTrue(AppLaunchUtils.isSystemApp(packageWithFlags(ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
        assertFalse(AppLaunchUtils.isSystemApp(packageWithFlags(ApplicationInfo.FLAG_ALLOW_BACKUP)));
    }

    @Test
    public void saveAmountStoresTheAmount() {
        StorageHelper.INSTANCE.saveAmount(12.5);

        assertEquals("12.5", StorageHelper.INSTANCE.getStoredValue());
    }
}
