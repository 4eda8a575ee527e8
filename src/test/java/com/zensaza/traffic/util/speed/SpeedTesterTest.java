package com.zensaza.traffic.util.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * APP-6: the speed test samples the device's byte counters, reports each sample and the average, and the
 * download average in Mbps as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTesterTest {

    private final List<long[]> progress = new ArrayList<>();
    private final long[] finish = new long[2];
    private final String[] result = {"unset"};

    private SpeedTester build(int samples, long duration) {
        return new SpeedTester.Builder()
                .setResultCallback(r -> result[0] = r)
                .setListener(new SpeedTester.Listener2() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long downloadSpeed, long uploadSpeed) {
                        progress.add(new long[]{downloadSpeed, uploadSpeed});
                    }

                    @Override
                    public void onFinish(long downloadSpeed, long uploadSpeed) {
                        finish[0] = downloadSpeed;
                        finish[1] = uploadSpeed;
                    }
                })
                .setSampleCount(samples)
                .setDuration(duration)
                .build();
    }

    @Test
    public void samplesSpeedsAndReportsAverageInMbps() {
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(500);
        SpeedTester tester = build(2, 2000L);
        tester.start();

        ShadowTrafficStats.setTotalRxBytes(1000 + 262144);
        ShadowTrafficStats.setTotalTxBytes(500 + 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(2, progress.size());
        assertEquals(262144L, progress.get(0)[0]);
        assertEquals(1024L, progress.get(0)[1]);
        assertEquals(0L, progress.get(1)[0]);
        assertEquals(131072L, finish[0]);
        assertEquals(512L, finish[1]);
        assertEquals(1.0, Double.parseDouble(result[0]), 1e-9);
    }

    @Test
    public void stopEndsTheTestWithoutResult() {
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        SpeedTester tester = build(3, 3000L);
        tester.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tester.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals(1, progress.size());
        assertEquals("unset", result[0]);
    }

    @Test
    public void unsupportedCountersFinishWithErrorAndNoResult() {
        ShadowTrafficStats.setTotalRxBytes(-1);
        ShadowTrafficStats.setTotalTxBytes(-1);
        build(2, 2000L).start();

        assertEquals(-1L, finish[0]);
        assertEquals(-1L, finish[1]);
        assertNull(result[0]);
    }
}
