package com.xm.wifi.safedetect.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * APP-3: the safety scan walks the items one by one, reports each item as it starts, and enters the result
 * page once after the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectListAdapterTest {

    private final List<String> scanned = new ArrayList<>();
    private int pageEntered;

    private final DetectListAdapter.OnDetectListener listener = new DetectListAdapter.OnDetectListener() {
        @Override
        public void onPageEnter() {
            pageEntered++;
        }

        @Override
        public void updateScanProgress(int position, String scanningTitle) {
            scanned.add(position + ":" + scanningTitle);
        }
    };

    private static List<DetectItem> items() {
        return new ArrayList<>(Arrays.asList(new DetectItem("a", 0), new DetectItem("b", 0), new DetectItem("c", 0)));
    }

    @Test
    public void scansItemsInOrderThenEntersResultOnce() {
        DetectListAdapter adapter = new DetectListAdapter(false, listener);
        adapter.setData(items());
        assertEquals(Arrays.asList("0:a"), scanned);
        assertEquals(DetectItem.STATE_SCANNING, adapter.getData().get(0).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetectListAdapter.SCAN_DURATION * 3));

        assertEquals(Arrays.asList("0:a", "1:b", "2:c"), scanned);
        assertEquals(1, pageEntered);
        for (DetectItem item : adapter.getData()) {
            assertEquals(DetectItem.STATE_DONE, item.getState());
        }
    }

    @Test
    public void finishedListShowsAllDoneWithoutScanning() {
        DetectListAdapter adapter = new DetectListAdapter(true, listener);
        adapter.setData(items());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, scanned.size());
        assertEquals(0, pageEntered);
        for (DetectItem item : adapter.getData()) {
            assertEquals(DetectItem.STATE_DONE, item.getState());
        }
    }
}
