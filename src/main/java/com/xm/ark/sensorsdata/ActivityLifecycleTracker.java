/*
 * Sends an event through SensorsDataTracker when an activity starts after the app has been paused
 * for longer than a timeout kept in a TimestampStore. onActivityPaused stamps the pause time and
 * onActivityStarted measures against it, so the two callbacks share that store and only work as a
 * pair. When the gap is large enough, the start handler records a date on first use, clears a
 * stored flag and passes a JSON payload to SensorsDataTracker.track. The other lifecycle callbacks
 * carry no tracking logic.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.PrefFlagStore;
import unnamed.SharedPrefsStore;
import unnamed.TimestampStore;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * False until the first event sent by this instance, so the first report carries false and
     * every later one carries true; nothing resets it.
     */
    private boolean sessionStarted = false;

    private SharedPrefsStore installDateStore;
    private PrefFlagStore sessionFlag;
    private TimestampStore pauseTimer;

    private static final String configKey = StringDecoder.decode("");

    private boolean shouldReportSession() {
        // The current time is floored at a fixed constant and the gap is taken as an absolute
        // value, so a clock set backwards still gives a positive gap. Example: a timeout of 30000
        // and a last pause 45000 ms ago gives 45000 > 30000, true; a gap exactly equal to the
        // timeout gives false.
        long now = Math.max(System.currentTimeMillis(), 946656000000L);
        long diff = Math.abs(now - pauseTimer.getLastSessionTime());
        boolean result = diff > pauseTimer.getTimeoutMillis();
        String log = StringDecoder.decode("") + result;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private void ensureInstallDate() {
        // The date is written only while the stored value is null or empty, so the first value
        // written is kept by every later call.
        if (TextUtils.isEmpty(installDateStore.getStoredValue())) {
            installDateStore.setStoredValue(
                    DateUtils.formatDate(System.currentTimeMillis(),
                            StringDecoder.decode("")
                    )
            );
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public ActivityLifecycleTracker() {
        installDateStore = new SharedPrefsStore();
        sessionFlag = new PrefFlagStore();
        pauseTimer = new TimestampStore();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (shouldReportSession()) {
                ensureInstallDate();
                if (sessionFlag.isEnabled()) {
                    sessionFlag.setEnabled(false);
                }
                JSONObject props = new JSONObject();
                props.put(
                        StringDecoder.decode(""),
                        sessionStarted
                );
                // A failure adding the activity class name is swallowed, so the event is still
                // sent without that entry.
                try {
                    props.put(
                            StringDecoder.decode(""),
                            activity.getClass().getName()
                    );
                } catch (Exception e) {
                }
                SensorsDataTracker.getInstance().track(
                        StringDecoder.decode(""),
                        props);
                // Set only after the event is handed to track; a JSONException while building the
                // payload skips this, leaving the flag false for the next report.
                sessionStarted = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause overwrites the timestamp, so the gap measured in onActivityStarted runs from
        // the most recent pause, including a move between the app's own activities.
        pauseTimer.setLastSessionTime(System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
