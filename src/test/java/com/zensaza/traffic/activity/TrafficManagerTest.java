package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.orhanobut.hawk.Hawk;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.weight.TrafficPermisDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * APP-5: the traffic manager's app list sets a GB limit for an installed app (the app itself here), which the monitored-app list then
 * shows; the plan settings refuse a maximum speed below the minimum and hand the plan back with result 11. The usage
 * permission dialog comes back when its activity is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficManagerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Types the number into the open setting dialog and confirms it. */
    private static void confirmInDialog(FragmentActivity activity, String number) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ");
        View root = dialog.requireView();
        ((EditText) root.findViewById(R.id.et_traffic_num)).setText(number);
        root.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void appLimitIsSavedAndListedForMonitoring() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationPackageListActivity list = Robolectric.buildActivity(ApplicationPackageListActivity.class).setup().get();
        RecyclerView packages = list.findViewById(R.id.rv_packages);
        for (int i = 0; i < 50 && (packages.getAdapter().getItemCount() == 0 || packages.getChildCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        packages.getChildAt(0).performClick();
        confirmInDialog(list, "2");

        assertEquals(2, shadowOf(list).getResultCode());
        List<ApplicationPackAgeBean> saved = Hawk.get("");
        assertEquals(1, saved.size());
        assertEquals(context.getPackageName(), saved.get(0).getPackageInfo().packageName);
        assertEquals(2f, saved.get(0).getTraffic(), 0f);

        ApplicationControlActivity control = Robolectric.buildActivity(ApplicationControlActivity.class).setup().get();
        idle();
        RecyclerView monitored = control.findViewById(R.id.rv_applications);
        assertEquals(1, monitored.getAdapter().getItemCount());
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), ((TextView) monitored.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
    }

    @Test
    public void maxSpeedBelowMinIsRefusedAndPlanIsReturned() {
        CourseSettingActivity activity = Robolectric.buildActivity(CourseSettingActivity.class).setup().get();
        TextView min = activity.findViewById(R.id.min_speed_value);
        TextView max = activity.findViewById(R.id.max_speed_value);

        activity.findViewById(R.id.min_speed_item).performClick();
        confirmInDialog(activity, "5");
        assertEquals("5", min.getText().toString());

        activity.findViewById(R.id.max_speed_item).performClick();
        confirmInDialog(activity, "3");
        assertEquals("0", max.getText().toString());
        confirmInDialog(activity, "8");
        assertEquals("8", max.getText().toString());

        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals(11, shadowOf(activity).getResultCode());
    }

    @Test
    public void permissionDialogIsRestoredWithItsActivity() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new TrafficPermisDialog(host.get()).show(host.get().getSupportFragmentManager(), " ");
        idle();

        host.recreate();
        idle();
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag(" ") instanceof TrafficPermisDialog);
    }
}
