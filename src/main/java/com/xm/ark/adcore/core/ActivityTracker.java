/*
 * Follows activity lifecycle callbacks to keep the most recent created, started or resumed
 * Activity in a static weak reference, which the static getter exposes. It also counts activities
 * that are started but not yet stopped, to detect when the app enters or leaves the foreground.
 * When that count rises to 1, it asks device activation to try after a delay and posts a
 * foreground event with code 1. When the count falls to 0, it posts a background event with code
 * 2. An optional visit tracker exists only when the params name an activity; it receives created,
 * started and stopped notifications along with the current count.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.StandardActivityNotifier;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityVisitTracker;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the reference is shared by every tracker instance and readable without one; weak,
     * so a finished Activity is not kept alive here.
     */
    private static WeakReference<Activity> currentActivity;
    private boolean firstLaunch = true;
    /**
     * Started minus stopped callbacks; 0 means no activity is visible.
     */
    private int foregroundCount;
    private final ActivityVisitTracker usageTimeListener;

    ActivityTracker(SceneAdParams params) {
        String activityFullName = params == null ? null : params.getListenUsageTimeActivityFullName();
        if (TextUtils.isEmpty(activityFullName)) {
            usageTimeListener = null;
        } else {
            usageTimeListener = new ActivityVisitTracker(activityFullName);
        }
    }

    /**
     * Afterwards the reference points at the given activity: a different held activity is cleared
     * first, and a missing or cleared reference is replaced.
     */
    private void setCurrentActivity(Activity activity) {
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();
        setCurrentActivity(activity);

        if (usageTimeListener != null) {
            usageTimeListener.onActivityResumed(activity);
        }

        if (firstLaunch) {
            firstLaunch = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is the one held, so destroying a background
        // activity does not drop the visible one.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();
        setCurrentActivity(activity);
        StandardActivityNotifier.onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();
        setCurrentActivity(activity);

        // Starting A takes the count from 0 to 1 and fires once; starting B before A stops takes
        // it to 2 with no event.
        if (++foregroundCount == 1) {
            DeviceActivateManager.getInstance().tryActivateWithDelay();
            // 应用到达前台
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        if (usageTimeListener != null) {
            usageTimeListener.onPageShown(activity, foregroundCount);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // With A and B started, stopping A takes the count from 2 to 1 and nothing is posted;
        // stopping B then reaches 0.
        if (--foregroundCount == 0) {
            // 应用到达后台
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }

        if (usageTimeListener != null) {
            usageTimeListener.onPageEntered(activity, foregroundCount);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
