/*
 * Singleton listener that watches activities coming to the foreground and stopping, ignoring
 * excluded or matching activities. onStopped records the time of the last tracked stop.
 * onForeground reads that time to pick a branch by whether more than ten seconds have passed.
 * Exclusion is decided per class through a reflectively loaded checker, and the answer is cached
 * in a static map shared by all calls.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.ext.ExtFlags;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.LifecycleDispatcher;
import unnamed.ProviderRegistry;

public class ActivityLifecycleTracker implements LifecycleDispatcher.ActivityListener {
    private static ActivityLifecycleTracker instance;
    /**
     * Wall-clock milliseconds of the last tracked stop; zero means no usable stop, which makes the
     * elapsed-time branch impossible.
     */
    private long lastPauseTime;
    private boolean isSplashShown;
    public boolean adShown = false;
    /**
     * Cache from canonical class name to the checker's answer; entries are added only after a
     * successful reflective call.
     */
    private static Map<String, Boolean> activityFlags = new HashMap<>();

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    private ActivityLifecycleTracker() {
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onForeground(Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Skipped activities leave adShown untouched, but a skipped MainActivity still clears the
        // stop time, so the next foreground cannot count as a long absence.
        if (isSplashShown || shouldSkipActivity(activity)) {
            if (activity instanceof MainActivity) {
                lastPauseTime = 0;
            }
            return;
        }
        adShown = false;
        StringDecoder.decode("");
        if (!ExtFlags.isEnabled()) {
            return;
        }

        // For example, a stop recorded at t and a return at t+12000 ms gives 12000 > 10000, taking
        // the first branch; a return at t+8000 ms takes the second.
        if (lastPauseTime > 0 && (System.currentTimeMillis() - lastPauseTime) > 10 * 1000) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * True if the checker excludes the activity, if it is one of the two launch screens, or if its
     * local class name contains any of the listed fragments.
     */
    private boolean shouldSkipActivity(Activity activity) {
        if (isExcludedActivity(activity)) {
            StringDecoder.decode("");
            return true;
        }

        if (activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity instanceof LaunchActivity ||
                activity instanceof LaunchAdActivity ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return true;
        }
        return false;
    }

    @Override
    public void onStopped(Activity activity) {
        StringDecoder.decode("");
        if (shouldSkipActivity(activity)) {
            return;
        }
        // Only tracked activities reach this point, so skipped screens never move the stop time
        // forward.
        isSplashShown = false;
        lastPauseTime = System.currentTimeMillis();
        StringDecoder.decode("");
    }

    /**
     * Classes outside the app's own package are never excluded. For the others, the checker class
     * named in the module configuration is loaded and its static method is called with the
     * activity, and the Boolean result is stored.
     */
    public static boolean isExcludedActivity(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        if (className == null || !className.contains(activity.getPackageName())) {
            // 其他package下的其他库
            return false;
        }
        // On a failed lookup the method returns false without caching, so the reflective call is
        // tried again on the next visit.
        if (!activityFlags.containsKey(className)) {
            boolean isExcluded = false;
            try {
                // The checker class is resolved by name and asked through reflection
                Class<?> checkerClass = Class.forName(ProviderRegistry.getInstance().getModuleConfig().getActivityCheckClassName());
                Method method = checkerClass.getMethod(StringDecoder.decode(""), Activity.class);
                isExcluded = (Boolean) method.invoke(null, activity);
                activityFlags.put(className, isExcluded);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isExcluded;
        }
        return activityFlags.get(className);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
