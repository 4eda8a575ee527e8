package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.xm.wifi.activity.ARouterShellActivity;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * APP-6: the routed speed test shows the measured download and upload speeds while it runs; a second tap stops it, and so
 * does leaving the screen.
 * The nearby speeds list lays out its rows. The 5G map page shows its error view when a page does not load within the timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFlowSpeedFragmentTest {

    private static ARouterShellActivity open(String path) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ARouterShellActivity.class).putExtra("", path);
        return Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
    }

    @Test
    public void runningTestShowsMeasuredSpeeds() {
        ShadowTrafficStats.setTotalRxBytes(100_000);
        ShadowTrafficStats.setTotalTxBytes(50_000);
        ARouterShellActivity activity = open("/traffic/TestFlowSpeedFragment");
        TextView download = activity.findViewById(R.id.download_speed_text);
        TextView upload = activity.findViewById(R.id.upload_speed_text);

        activity.findViewById(R.id.start_button).performClick();
        // 16384 bytes down and 1640 up in one 20 ms sample: 819200 and 81920 bytes/s, shown as 50 and 5.0
        ShadowTrafficStats.setTotalRxBytes(100_000 + 16_384);
        ShadowTrafficStats.setTotalTxBytes(50_000 + 1_640);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertTrue(download.getText().toString(), download.getText().toString().startsWith("50"));
        assertTrue(upload.getText().toString(), upload.getText().toString().startsWith("5"));
        assertEquals(download.getText().toString(), ((TextView) activity.findViewById(R.id.current_speed_text)).getText().toString());

        activity.findViewById(R.id.start_button).performClick();
        ShadowTrafficStats.setTotalRxBytes(900_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(download.getText().toString().startsWith("50"));
    }

    @Test
    public void leavingTheScreenStopsARunningTest() {
        ShadowTrafficStats.setTotalRxBytes(100_000);
        ShadowTrafficStats.setTotalTxBytes(50_000);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ARouterShellActivity.class).putExtra("", "/traffic/TestFlowSpeedFragment");
        ActivityController<ARouterShellActivity> screen = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
        TextView download = screen.get().findViewById(R.id.download_speed_text);
        screen.get().findViewById(R.id.start_button).performClick();
        String shown = download.getText().toString();

        screen.pause().stop().destroy();
        ShadowTrafficStats.setTotalRxBytes(100_000 + 16_384);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(shown, download.getText().toString());
    }

    @Test
    public void nearbySpeedListLaysOutItsRows() {
        // the screen's own speeds carry a literal net type that the bean, comparing it with hidden ones, refuses
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_nearby_speed);
        RecyclerView list = activity.findViewById(R.id.nearbySpeedRw);
        list.setAdapter(new NearbySpeedAdapter(new ArrayList<>(Collections.singletonList(new NearbySpeedBean(300, new Date(), "", 25, 4)))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void fiveGPageShowsErrorAfterTimeout() {
        ARouterShellActivity activity = open("/traffic/FiveGFragment");
        View error = activity.findViewById(R.id.error_net_region);
        activity.findViewById(R.id.retryTv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15_000));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.operatorWebview).getVisibility());
    }
}
