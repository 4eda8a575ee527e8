package com.xm.ark.adcore.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.tongdun.android.shell.FMAgent;
import unnamed.FingerprintManager;

/**
 * AD-14: the device OAID is served from what was saved; a device without an OAID service gives none; the start
 * fetches the device fingerprint that the activation request reads
 */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void theStartFetchesTheDeviceFingerprint() throws InterruptedException {
        String[] fingerprint = {""};
        for (int i = 0; i < 100 && fingerprint[0].isEmpty(); i++) {
            FingerprintManager.requestResult(tagId -> fingerprint[0] = tagId);
            Thread.sleep(50);
        }
        assertEquals(FMAgent.onEvent(app), fingerprint[0]);
    }

    @Test
    public void savedOaidIsServedAtOnce() {
        new SharePrefenceUtils(app, "").putString("", "oaid-1");
        boolean[] told = {false};

        new OaidHelper(app).getOaid(app, () -> told[0] = true);

        assertTrue(told[0]);
        assertEquals("oaid-1", AdCoreSdk.getMdidInfo().getOaid());
    }

    @Test
    public void deviceWithoutOaidServiceGivesNone() {
        new SharePrefenceUtils(app, "").remove("");
        boolean[] told = {false};

        new OaidHelper(app).getOaid(app, () -> told[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(told[0]);
    }
}
