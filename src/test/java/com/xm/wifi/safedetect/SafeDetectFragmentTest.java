package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * APP-3: the routed safety scan walks its six checks, then shows the result panel; with ads off (the review mode the
 * app starts in) the top and result ads fail to show and the page leaves its loading state for the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeDetectFragmentTest {

    @Test
    public void scanEndsOnTheResultPanel() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ARouterShellActivity.class)
                .putExtra("", "/wifi/SafetyDetectFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals(View.GONE, activity.findViewById(R.id.detect_panel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_view).getVisibility());
    }
}
