package com.xm.netstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

/**
 * APP-10 (web traffic tool): usage-access check from the app-ops mode, and the current speed as bytes per second
 * between two reads.
 */
@RunWith(RobolectricTestRunner.class)
public class NetStatsManagerTest {

    @Test
    public void usagePermissionFollowsAppOpsMode() {
        Context context = ApplicationProvider.getApplicationContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(NetStatsManager.hasUsagePermission(context));

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(NetStatsManager.hasUsagePermission(context));
    }

    @Test
    public void currentSpeedIsBytesPerSecondSinceLastRead() {
        ShadowTrafficStats.setTotalRxBytes(10_000);
        ShadowTrafficStats.setTotalTxBytes(2_000);
        NetStatsManager.getNetSpeed();

        ShadowTrafficStats.setTotalRxBytes(10_000 + 4_096);
        ShadowTrafficStats.setTotalTxBytes(2_000 + 1_024);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NetStatsManager.NetSpeed speed = NetStatsManager.getNetSpeed();

        assertEquals(2_048L, speed.download());
        assertEquals(512L, speed.upload());
    }
}
