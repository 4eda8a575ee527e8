/*
 * Registers one ActivityLifecycleCallbacks on the Application that posts a numbered EventBus event
 * for each activity transition and fans created, destroyed, background and foreground events out
 * to static listeners. A count of started activities kept in MMKV tracks visibility: when a stop
 * brings it to zero the app is marked background and a flag is stored, and the next start that
 * finds the flag dispatches foreground. Calling registerLifecycle more than once would register
 * the callbacks again and count each start twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.AppForegroundUtils;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.ProcessUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity 生命周期分发
 */
public class LifecycleDispatcher {
    /**
     * MMKV key for the number of started but not yet stopped activities.
     */
    private static final String launchCountKey = StringDecoder.decode("");
    /**
     * MMKV key for the flag stored when the started count drops to zero, meaning the next start is
     * a return from background.
     */
    private static final String foregroundFlagKey = StringDecoder.decode("");

    /**
     * CopyOnWriteArrayList lets listeners be added while a dispatch loop runs; each loop iterates
     * a snapshot, so a listener added mid-dispatch is first called on the next event.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 生命周期回调
     */
    public interface ActivityListener {
        void onCreated(Activity activity);

        void onStopped(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onForeground(Activity activity);
    }

    /**
     * Listeners are called in the order they were added; null entries are skipped.
     */
    private static void dispatchCreated(Activity activity) {
        for (ActivityListener lifecycleCallback : listeners) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onCreated(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
    }

    /**
     * Called only when the started count reaches zero, so listeners get onStopped for the app
     * going to background, not for every activity stop.
     */
    private static void dispatchStopped(Activity activity) {
        for (ActivityListener lifecycleCallback : listeners) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onStopped(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
    }

    private static void dispatchForeground(Activity activity) {
        for (ActivityListener lifecycleCallback : listeners) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onForeground(activity);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityListener lifecycleCallback : listeners) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onActivityDestroyed(activity);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
    }


    public static void registerLifecycle(Application application) {
        // Only the process whose name equals the package name resets the stored count and flag;
        // other processes keep whatever values are stored.
        if (application.getPackageName().equals(ProcessUtils.getProcessName())) {
            // MMKV values persist across launches, so without this reset a count left over from a
            // killed process would keep the zero check from ever matching.
            MmkvUtils.putInt(launchCountKey, 0);
            MmkvUtils.putBoolean(foregroundFlagKey, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchCreated(activity);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
                // Created, started, resumed, paused, stopped and destroyed post codes 1 to 6 in
                // lifecycle order; foreground and background post 11 and 12.
                EventBus.post(StringDecoder.decode(""), 1);
                if (Math.floorDiv(12, 10) < 0) {System.out.println("");}
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
                EventBus.post(StringDecoder.decode(""), 6);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""), 4);
                if (67108864L > System.currentTimeMillis()) {System.out.println("");}
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""), 3);
                if (67108864L > System.currentTimeMillis()) {System.out.println("");}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Every start sets FlagHolder's enabled flag to true; nothing in this class sets
                // it back.
                FlagHolder.setEnabledFlag(true);
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""), 2);

                // Read, increment and write are separate steps; lifecycle callbacks arrive on the
                // main thread, so starts and stops do not interleave.
                int launchCount = MmkvUtils.getInt(launchCountKey, 0);
                launchCount++;
                MmkvUtils.putInt(launchCountKey, launchCount);
                // Example: with no activity visible the count goes 0 to 1 and the app is marked
                // foreground; a second activity starting on top goes 1 to 2 and changes nothing.
                if (MmkvUtils.getInt(launchCountKey, 0) == 1) {
                    AppForegroundUtils.setForeground(true);
                }

                // The flag is true only after a stop brought the count to zero, so a cold start
                // (flag reset to false) dispatches no foreground event but a return from
                // background does; clearing it first makes the event fire once.
                boolean shouldDispatchForeground = MmkvUtils.getBoolean(foregroundFlagKey, false);
                if (shouldDispatchForeground) {
                    String fromForeground = StringDecoder.decode("");
                    String toForeground = StringDecoder.decode("");
                    MmkvUtils.putBoolean(foregroundFlagKey, false);
                    notifyForeground(activity);
                    EventBus.post(StringDecoder.decode(""), 11);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""), 5);
                // Example: A starts (1), B starts (2), A stops (1), no background; B stops (0),
                // flag stored, onStopped dispatched, event 12 posted. Recreating the only visible
                // activity on rotation also passes through zero, firing background then
                // foreground.
                int launchCount = MmkvUtils.getInt(launchCountKey, 0);
                launchCount--;
                MmkvUtils.putInt(launchCountKey, launchCount);

                // Storing the comparison result also clears the flag on any stop that leaves
                // activities running.
                boolean shouldDispatchStop = launchCount == 0;
                MmkvUtils.putBoolean(foregroundFlagKey, shouldDispatchStop);

                if (shouldDispatchStop) {
                    String fromBackground = StringDecoder.decode("");
                    String toBackground = StringDecoder.decode("");
                    dispatchStopped(activity);
                    for (int i = 0; i < 10; i++) {}
                    AppForegroundUtils.setForeground(false);
                    EventBus.post(StringDecoder.decode(""), 12);
                }
                if (Math.floorDiv(12, 10) < 0) {System.out.println("");}
            }
        });
    }

    /**
     * 通知应用进入前台
     */
    static void notifyForeground(Activity activity) {
        // Unlike the start path, this posts no EventBus event 11, so a caller elsewhere in the
        // package reaches only the listeners.
        dispatchForeground(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("");}
    }

    public static void addListener(ActivityListener listener) {
        // A listener already present, judged by equals, is not added again, so each one receives
        // every event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("");}
    }
}
