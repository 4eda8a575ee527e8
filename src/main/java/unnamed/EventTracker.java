/*
 * Turns string and int arguments into small JSON property objects and sends them as analytics
 * events. Property keys and event names come from StringDecoder.decode. Most builders end in
 * sendToSensors, which drops events with an empty name and replaces a null payload with an empty
 * object before calling SensorsDataAPI. trackWithObject is the one branch point that can route an
 * event to EventReporter instead, and trackWithDefaultObject always takes that route. Most
 * builders catch and print exceptions, so a tracking failure does not reach the caller.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Shared builder behind trackWithValues and trackPair. It puts the two strings under two
     * decoded keys. It adds the two ints only when includeValue is true, so trackPair's -1
     * arguments are never written. Any exception from building or sending is printed and
     * swallowed.
     */
    private static void trackWithOptionalValues(String eventType, String eventLabel, boolean includeValue, int value1, int value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventType);
            properties.put(StringDecoder.decode(""), eventLabel);
            // With includeValue false, the event carries only the two string entries.
            if (includeValue) {
                properties.put(StringDecoder.decode(""), value1);
                properties.put(StringDecoder.decode(""), value2);
            }
            sendToSensors(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a single-property event, using one decoded key and a decoded event name.
     */
    public static void trackEvent(String eventKey) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), eventKey);
            sendToSensors(StringDecoder.decode(""), eventData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always includes both ints, so zero or negative values are sent exactly as given.
     */
    public static void trackWithValues(String label, String scene, int recordId, int duration) {
        trackWithOptionalValues(label, scene, true, recordId, duration);
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    public static void trackPair(String key, String value) {
        trackWithOptionalValues(key, value, false, -1, -1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only JSONException from the puts is caught here. sendToSensors runs outside the try, so the
     * event is still sent with whatever entries were added before a failure. Exceptions from
     * sending are not caught.
     */
    public static void trackPairWithEmptyExtra(String eventName, String eventSubType) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), eventSubType);
            // The third property is always an empty string, whatever the caller passes.
            params.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToSensors(StringDecoder.decode(""), params);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The first property holds a fixed decoded value. Only the second property carries the
     * caller's value.
     */
    public static void trackWithDefaultKey(String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), value);
            sendToSensors(StringDecoder.decode(""), params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void trackWithPayload(String key, String secondary) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), key);
            payload.put(StringDecoder.decode(""), secondary);
            sendToSensors(StringDecoder.decode(""), payload);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void trackWithBrandCheck(String payload) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), payload);
            sendToSensors(StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void trackSimple(String action) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), action);
            sendToSensors(StringDecoder.decode(""), obj);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Central dispatcher for callers that already have a JSONObject. An empty or null eventKey
     * returns without sending anything. A null payload becomes an empty object, so neither backend
     * receives null. Nothing is caught here, so exceptions from either backend reach the caller.
     */
    public static void trackWithObject(String eventKey, JSONObject payload, boolean useReporter) {
        if (TextUtils.isEmpty(eventKey)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (payload == null) {
            payload = new JSONObject();
        }
        // When useReporter is true, the event goes to EventReporter, bound to the application from
        // Utils.getApp(). Otherwise it goes to Sensors Analytics through sendToSensors.
        if (useReporter) {
            EventReporter.getInstance(Utils.getApp()).dispatchEvent(eventKey, payload);
        } else {
            sendToSensors(eventKey, payload);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void trackNamed(String eventName) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), eventName);
            sendToSensors(StringDecoder.decode(""), payload);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Wraps the name in a one-property object and always routes it through EventReporter, because
     * useReporter is passed as true. The event key is decoded, so it is non-empty only if the
     * decoded string is.
     */
    public static void trackWithDefaultObject(String eventName) {
        try {
            JSONObject info = new JSONObject();
            info.put(StringDecoder.decode(""), eventName);
            trackWithObject(StringDecoder.decode(""), info, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Final step for every Sensors event. A null or empty name is dropped silently. A null params
     * becomes an empty object. There is no exception handling here, so failures in track reach the
     * caller.
     */
    public static void sendToSensors(String eventName, JSONObject params) {
        JSONObject data;
        if (TextUtils.isEmpty(eventName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        data = (params == null) ? new JSONObject() : params;
        SensorsDataAPI.sharedInstance().track(eventName, data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
