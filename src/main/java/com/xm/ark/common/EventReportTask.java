/*
 * Reports one event through SensorsDataTracker when the task is run. The constructor fixes a
 * timestamp and a count, and run() sends them only if the timestamp is not negative. reportEvent()
 * puts both values into a JSON object and passes it to the tracker singleton.
 */
package com.xm.ark.common;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报任务
 */
public class EventReportTask implements Runnable {
    private final long timestamp;
    private final int count;

    public EventReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * Builds the event properties and tracks them. If a put throws JSONException, the track call
     * is skipped and the trace is printed.
     */
    private void reportEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), timestamp);
            jsonObject.put(StringDecoder.decode(""), count);
            StringDecoder.decode("");
            String key =
                    StringDecoder.decode("")
                            + timestamp
                            + StringDecoder.decode("")
                            + count;
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void run() {
        // A negative timestamp skips the report entirely, while zero still reports; for example, a
        // timestamp of -1 sends nothing.
        if (timestamp >= 0) {
            reportEvent();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
