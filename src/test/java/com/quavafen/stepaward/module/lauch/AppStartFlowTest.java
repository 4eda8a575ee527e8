package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartFlowTest {

    @Test
    public void launchReachesTheMainScreenWithItsTabs() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // the tab config comes from the server, which can't be reached here: the main screen shows the cached tabs
        new MainCacheDataModel(context).saveTabs("[{\"id\":0,\"index\":0,\"type\":1,\"title\":\"Home\"},"
                + "{\"id\":3,\"index\":1,\"type\":1,\"title\":\"Mine\"}]");
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int step = 0; step < 5 && !(activity instanceof MainActivity); step++) {
            // the launch steps wait for the unreachable server's answers on the network threads
            Intent next = null;
            for (int wait = 0; wait < 200 && next == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf((Application) context).getNextStartedActivity();
                }
            }
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        assertTrue("reached " + activity.getClass().getName(), activity instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        assertEquals(2, tabBar.getChildCount());
        assertEquals("Home", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) tabBar.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRoutePathOpensItsPage() {
        Object page = ARouter.getInstance().build("/traffic/FiveGFragment").navigation();
        assertEquals("com.zensaza.traffic.fragment.FiveGFragment", page.getClass().getName());
    }
}
