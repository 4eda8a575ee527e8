/*
 * Collects analytics events and user-profile updates and sends them through SensorsUploadManager,
 * or holds them in a list while ActivityPromptManager asks for reporting to be deferred. The
 * singleton builds a fixed map of device, OS, app and screen properties once reporting is allowed,
 * either in its constructor or in flushPendingEvents, and merges it with the locally stored
 * profile JSON and the caller's properties for each track event. profileAppend only updates that
 * stored profile, whose contents then ride along on later track events, while profileSet sends its
 * data directly. Access to the stored profile and to the pending list is synchronized on those
 * objects.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonPreferenceStore;
import unnamed.NetworkTypeHelper;
import unnamed.SharedPrefsStore;

public class SensorsDataTracker {

    private static final String lookupKey = StringDecoder.decode("");

    /**
     * Created by the first deferred event; keeps entries in arrival order until flushPendingEvents
     * replays them.
     */
    private List<EventEntry> pendingEvents;

    private String deviceId = null;

    /**
     * Read-only snapshot from buildCommonProperties; the constructor leaves it null while
     * reporting is deferred, and flushPendingEvents builds it later.
     */
    private Map<String, Object> commonProperties;

    private SimpleDateFormat dateFormat;

    private final JsonPreferenceStore profileStore;

    private final SharedPrefsStore dateStore;

    /**
     * Deferred events are queued unchanged, track events get the full merged payload, and profile
     * events are copied into a fresh object and sent by one of two upload paths chosen by their
     * exact type.
     */
    private void dispatchEvent(EventType eventType, String eventName, JSONObject properties) {
        // Held back here; flushPendingEvents sends them later
        if (ActivityPromptManager.getInstance().shouldDeferReporting()) {
            enqueueEvent(eventType, eventName, properties);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        try {
            if (eventType.isTrack()) {
                // Common properties go in first, then the stored profile under its lock, then the
                // caller's properties, each copied onto the same object after the one before.
                JSONObject all = new JSONObject(commonProperties);
                synchronized (profileStore) {
                    StatisticsDataAUtils.copyJson(profileStore.getJson(), all);
                }
                StatisticsDataAUtils.copyJson(properties, all);

                String network = NetworkTypeHelper.getNetworkTypeName(AdCoreSdk.getApplication());
                // Two entries come from the network type name: a boolean from comparing it with
                // one fixed name, and the name itself.
                all.put(
                        StringDecoder.decode(""),
                        network.equals(StringDecoder.decode(""))
                );
                all.put(
                        StringDecoder.decode(""),
                        network
                );

                long now = System.currentTimeMillis();
                all.put(
                        StringDecoder.decode(""),
                        isSameDay(now)
                );

                // After the merge, one entry is rewritten from commonProperties when both the
                // merged object and the common map hold their keys, so the common value replaces
                // anything the profile or caller copied in.
                if (all.has(
                        StringDecoder.decode("")
                ) && commonProperties.containsKey(
                        StringDecoder.decode("")
                )) {
                    all.put(
                            StringDecoder.decode(""),
                            commonProperties.get(
                                    StringDecoder.decode("")
                            )
                    );
                }

                SensorsUploadManager.getInstance().uploadTypedEvent(eventName, all);
            } else if (eventType.isProfile()) {
                JSONObject all = new JSONObject();
                StatisticsDataAUtils.copyJson(properties, all);
                // Profile types other than PROFILE_SET and PROFILE_SET_ONCE fall through and send
                // nothing.
                if (eventType == EventType.PROFILE_SET) {
                    SensorsUploadManager.getInstance().uploadEvent(all);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsUploadManager.getInstance().uploadBatch(all);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * One deferred call; it keeps the caller's JSONObject reference, so changes the caller makes
     * before the flush show up in the sent event.
     */
    private class EventEntry {
        EventType eventType;
        String eventName;
        JSONObject properties;

        public EventEntry(EventType eventType, String eventName,
                          JSONObject properties) {
            this.eventType = eventType;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private void enqueueEvent(EventType eventType, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        // Synchronized on the list, the same lock flushPendingEvents holds while replaying and
        // clearing it.
        synchronized (pendingEvents) {
            pendingEvents.add(new EventEntry(eventType, eventName, properties));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Returns true when nothing is stored yet; otherwise formats the given time with a lazily
     * built default-locale pattern and checks exact string equality with the stored value, so both
     * sides must use the same format.
     */
    private boolean isSameDay(long currentTime) {
        String stored = dateStore.getStoredValue();
        if (TextUtils.isEmpty(stored)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(
                    StringDecoder.decode(""),
                    Locale.getDefault());
        }
        boolean result = stored.equals(dateFormat.format(currentTime));
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * Failures reading the SDK or app version are swallowed and those keys are left out, a null OS
     * release or empty model gets a fixed fallback, and the device id is added only when
     * non-empty.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(
                StringDecoder.decode(""),
                StringDecoder.decode(""));

        try {
            IModuleSceneAdService sdkInfo =
                    ModuleService.getService(IModuleSceneAdService.class);
            properties.put(StringDecoder.decode(""), sdkInfo.getSDKVersionName());
            properties.put(StringDecoder.decode(""), sdkInfo.getSDKVersionCode());

        } catch (Exception e) {
        }

        String release = Build.VERSION.RELEASE;
        properties.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        properties.put(StringDecoder.decode(""), StatisticsDataAUtils.matchManufacturer());

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            properties.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            properties.put(StringDecoder.decode(""), model.trim());
        }

        try {
            PackageInfo pi = AdCoreSdk.getApplication().getPackageManager().getPackageInfo(AdCoreSdk
                    .getApplication().getPackageName(), 0);

            properties.put(StringDecoder.decode(""), pi.versionName);
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        // Width and height start from the display metrics; on API 17 and above getRealSize
        // replaces them with the full display size, and the rotation and both sizes feed the two
        // helpers for the two screen entries.
        DisplayMetrics mDisplayMetrics = AdCoreSdk.getApplication().getResources().getDisplayMetrics();

        int w = mDisplayMetrics.widthPixels;
        int h = mDisplayMetrics.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) AdCoreSdk.getApplication()
                    .getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                w = size.x;
                h = size.y;
            }

            properties.put(
                    StringDecoder.decode(""),
                    StatisticsDataAUtils.selectValue(rotation, w, h)
            );
            properties.put(
                    StringDecoder.decode(""),
                    StatisticsDataAUtils.selectAlternate(rotation, w, h)
            );
        } catch (Exception e) {
            // If the window manager lookup or a display call throws, the metrics values are stored
            // as they are.
            properties.put(StringDecoder.decode(""), w);
            properties.put(StringDecoder.decode(""), h);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }

        // Read-only, so one snapshot can be shared by every later event without being changed.
        Map<String, Object> out = Collections.unmodifiableMap(properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return out;
    }

    private SensorsDataTracker() {
        // While reporting is deferred, the device id and common properties are not read yet.
        if (!ActivityPromptManager.getInstance().shouldDeferReporting()) {
            deviceId = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
            commonProperties = buildCommonProperties();
        }
        profileStore = new JsonPreferenceStore();
        dateStore = new SharedPrefsStore();
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    public static SensorsDataTracker getInstance() {
        SensorsDataTracker result = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * With forDebug false, refreshes the device id and common properties, replays queued events in
     * order through dispatchEvent, which checks deferral again for each, then empties the list;
     * with forDebug true nothing happens.
     */
    public void flushPendingEvents(boolean forDebug) {
        if (!forDebug) {
            deviceId = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
            commonProperties = buildCommonProperties();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (EventEntry event : pendingEvents) {
                        dispatchEvent(event.eventType, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public void profileSet(JSONObject properties) {
        // Sent with no event name, since profile events are routed by type alone.
        dispatchEvent(EventType.PROFILE_SET, null, properties);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Null input is ignored; otherwise the properties are merged into the stored profile JSON and
     * saved under the profile lock, with no upload now.
     */
    public void profileAppend(JSONObject properties) {
        if (properties == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }
        synchronized (profileStore) {
            JSONObject data = profileStore.getJson();
            StatisticsDataAUtils.mergeJson(properties, data);
            profileStore.saveJson(data);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void track(String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
