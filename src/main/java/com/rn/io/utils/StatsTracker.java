/*
 * Sends analytics events through either StatisticsTracker.track2 or SensorsDataAPI, building one
 * JSON properties object for each call. Static timers link the calls: markStart sets the base for
 * trackDuration's elapsed milliseconds, and trackEvent and trackFlagEvent share lastEventTime to
 * report seconds since whichever of them ran last. trackLaunch and trackCountedEvent increment
 * counters in MMKV before reading them back into the event. A JSONException from any put is
 * printed, and the track call after it is not reached.
 */
package com.rn.io.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.StatisticsTracker;
import com.obraren.tool.utils.MmkvUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FlagStore;

public class StatsTracker {
    /**
     * Stays 0 until markStart runs, and in that case trackDuration reports milliseconds since the
     * epoch.
     */
    private static long startTime = 0;
    /**
     * Zero means no event has been sent yet, so the first duration reported by trackEvent or
     * trackFlagEvent is 0.
     */
    private static long lastEventTime = 0;
    private static Map<String, Long> eventTimes = new HashMap();
    /**
     * Read from MMKV when the class loads, and true when nothing is stored.
     */
    private static boolean sdkEnabled = MmkvUtils.getBoolean(StringDecoder.decode(""), true);

    static {
        // Static initialisers run in textual order, so sdkEnabled above has already read its value
        // before this write happens.
        MmkvUtils.putBoolean(StringDecoder.decode(""), false);
    }

    public static void trackEvent(String control) {
        JSONObject json = new JSONObject();
        try {
            // Integer division truncates, so a previous event 2,900 ms ago reports 2 seconds.
            long duration = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
            lastEventTime = System.currentTimeMillis();

            json.put(StringDecoder.decode(""), control);
            json.put(StringDecoder.decode(""), duration);

            StatisticsTracker.track2(StringDecoder.decode(""), json);
            String log = StringDecoder.decode("") + json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }
    
    public static void trackSensorsEvent(String eventName, String aidValue) {
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
            props.put(StringDecoder.decode(""), eventName);
            // Only reads the stored day and never records it, so the value stays true until
            // something else calls DailyFlag.recordToday.
            props.put(StringDecoder.decode(""), DailyFlag.isNewDay());
            props.put(StringDecoder.decode(""), aidValue);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDuration(String page, String event) {
        // With startTime at 1,000 and the clock at 4,500, the elapsed value is 3,500 ms; the JSON
        // value below reads the clock again, so it can be slightly larger.
        long duration = System.currentTimeMillis() - startTime;
        String log = StringDecoder.decode("") + page + StringDecoder.decode("") + event + StringDecoder.decode("") + duration + StringDecoder.decode("");

        JSONObject pr = new JSONObject();
        try {
            pr.put(StringDecoder.decode(""), page);
            pr.put(StringDecoder.decode(""), event);
            pr.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            StatisticsTracker.track2(StringDecoder.decode(""), pr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunch() {
        // Reads, increments and writes with no locking, so a stored 4 becomes 5, and the event
        // reports the value read back after the write.
        int count = MmkvUtils.getInt(StringDecoder.decode(""), 0);

        MmkvUtils.putInt(StringDecoder.decode(""), count + 1);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), MmkvUtils.getInt(StringDecoder.decode(""), 0));
            json.put(StringDecoder.decode(""), FlagStore.isEnabled());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);

            StringDecoder.decode("");
            String log = StringDecoder.decode("") + MmkvUtils.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + FlagStore.isEnabled();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackCountedEvent(String eventName) {
        // Follows the same increment-then-read-back pattern as trackLaunch.
        int count = MmkvUtils.getInt(StringDecoder.decode(""), 0);
        MmkvUtils.putInt(StringDecoder.decode(""), count + 1);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), eventName);
            json.put(StringDecoder.decode(""), MmkvUtils.getInt(StringDecoder.decode(""), 0));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
            StringDecoder.decode("");
            String log = StringDecoder.decode("") + eventName + StringDecoder.decode("") + MmkvUtils.getInt(StringDecoder.decode(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackFlagEvent(String eventName, boolean flag) {
        JSONObject json = new JSONObject();
        try {
            // Shares lastEventTime with trackEvent, so the duration is the gap since whichever of
            // the two ran last.
            long duration = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
            lastEventTime = System.currentTimeMillis();
            json.put(StringDecoder.decode(""), eventName);
            json.put(StringDecoder.decode(""), flag);
            json.put(StringDecoder.decode(""), duration);
            StatisticsTracker.track2(StringDecoder.decode(""), json);
            String log = StringDecoder.decode("") + json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
