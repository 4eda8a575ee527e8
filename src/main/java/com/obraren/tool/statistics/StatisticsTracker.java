/*
 * Sets up the Sensors Analytics SDK and wraps calls to its shared instance. init builds the config
 * with a server URL taken from the tip provider, identifies the user or disables collection,
 * starts the SDK, and sets user profile and super properties. It then installs a track callback
 * and an event listener that schedule flushes for certain events, enables auto-tracking, records
 * the installation and swaps the SDK's proxies by reflection. The dataCollectEnabled field mirrors
 * a switch persisted through MmkvUtils; loadDataCollectEnabled reads it and setDataCollectEnabled
 * writes it. The other static helpers call the shared SDK instance that init starts.
 */
package com.obraren.tool.statistics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import unnamed.DeviceInfoProvider;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.OperatorUtils;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIdentity;
import unnamed.StatisticsHelper;
import unnamed.TrackPropertyUtils;
import unnamed.UserUtils;

public class StatisticsTracker {

    /**
     * Persisted flag, true when absent; init sets it to false after profileSetOnce, so the profile
     * is set only on the first init after install or after storage is cleared.
     */
    private static final String firstInstallKey = StringDecoder.decode("");
    private static final String channelKey = StringDecoder.decode("");
    private static final String TAG = StatisticsTracker.class.getSimpleName();
    private static List<?> pendingEvents = new ArrayList<>();

    private static final Pattern pattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    @SuppressLint("PrivateApi")
    public static void replaceSensorsProxies() {
        try {

            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);

            Method microSensorsInstance = clazz.getDeclaredMethod(StringDecoder.decode(""));
            // Invoked with a null receiver because the target is a static method.
            Object microSensorsApi = microSensorsInstance.invoke(null);

            Class<?> apiProviderClz = Class.forName(StringDecoder.decode(""));
            final Field api = apiProviderClz.getDeclaredField(StringDecoder.decode(""));
            api.setAccessible(true);

            // Passing null reads the field as a static field.
            Object instance = api.get(null);

            if (instance instanceof Map) {
                Map map = (Map) instance;
                for (Object key : map.keySet()) {
                    // Only values of existing keys are replaced, which is not a structural change,
                    // so iterating keySet while doing it does not throw
                    // ConcurrentModificationException in standard maps such as HashMap.
                    map.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) microSensorsApi));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                api.set(instance, map);

                StringDecoder.decode("");
                StringDecoder.decode("");
            }

        } catch (Exception e) {
            // Any reflection failure ends up here and is not rethrown, so init carries on and the
            // SDK keeps its original proxies.
            StringDecoder.decode("");
            String tag = StringDecoder.decode("") + e;
        }
        int a = 10;
        while (a < 0) {
        }
    }

    /**
     * 安装事件
     */
    private static void trackInstallEvent() {
        // Called once at the end of each init.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        int a = 10;
        while (a < 0) {
        }
    }

    /**
     * In-memory copy of the persisted collection switch; it stays true until
     * loadDataCollectEnabled or setDataCollectEnabled changes it, and init takes its own
     * enableDataCollect argument instead of reading it.
     */
    private static boolean dataCollectEnabled = true;

    public static void track2(String event, @Nullable JSONObject property) {
        // Events with a null or empty name are dropped silently.
        if (TextUtils.isEmpty(event)) {
            int a = 10;
            while (a < 0) {
            }
            return;
        }
        if (property == null) {
            // A null property becomes an empty JSON object, so the SDK always receives a non-null
            // property set.
            property = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, property);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public static void identify2(Context context) {
        // The app id from AppIdentity becomes the user identity before collection is switched on.
        SensorsDataAPI.sharedInstance().identify(AppIdentity.getAppId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    public static boolean loadDataCollectEnabled() {
        // Absent storage counts as enabled; the read value also updates the in-memory field.
        dataCollectEnabled = MmkvUtils.getBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return dataCollectEnabled;
    }

    public static void registerChannel(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), channel);
            // Registered as a super property, so each event tracked after this carries the
            // channel; a JSONException is only printed.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public static void showWebView(WebView webView) {
        // A null WebView is ignored rather than passed to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    // 初始化第三方
    public static void init(Application application, boolean enableDataCollect, boolean sdkDebug) {
        // The server URL comes from the tip provider: its carrier URL when
        // OperatorUtils.isCarrierMatch() is true, its regular URL otherwise.
        SAConfigOptions options = new SAConfigOptions(
                OperatorUtils.isCarrierMatch() ?
                        ProviderRouter.getInstance().getTipProvider().getCarrierServerUrl() :
                        ProviderRouter.getInstance().getTipProvider().getServerUrl());
        options.enableHeatMap(true);
        options.enableLog(sdkDebug);

        // Must run before startWithConfigOptions: either identify now and enable collection, or
        // mark the options so the SDK starts with collection disabled.
        if (enableDataCollect) {
            identify2(application);
        } else {
            options.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, options);
        String userId = UserUtils.getUserId(application);
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), ProviderRouter.getInstance().getTipProvider().getProfileProperty());
            profile.put(StringDecoder.decode(""), userId);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());
            // profileSetOnce runs only while the flag is still true; writing false right after it
            // keeps later launches from sending the profile again.
            if (MmkvUtils.getBoolean(firstInstallKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                MmkvUtils.putBoolean(firstInstallKey, false);
            }

            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getTipProvider().getProfileProperty());
            properties.put(StringDecoder.decode(""), userId);
            // Records only whether a device id exists, as a boolean, not the id itself.
            properties.put(StringDecoder.decode(""), !TextUtils.isEmpty(DeviceInfoProvider.getDeviceId()));
            properties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDeviceInfoService().getPrdId());
            properties.put(StringDecoder.decode(""), TrackPropertyUtils.getPropertyValue());
            properties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            properties.put(StringDecoder.decode(""), userId);
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            properties.put(StringDecoder.decode(""), 310);
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());

            // Any exception in this block is swallowed, so a failure at one put skips the
            // remaining puts and the super-property registration.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {

        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // For the two events named here, a sync and a delayed flush run at most once per
                // calendar day, and returning true below keeps every event, these included.
                if ((eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode("")))) {
                    Calendar calendar = Calendar.getInstance();
                    int thisDay = calendar.get(Calendar.DAY_OF_YEAR);
                    // The default 0 never equals a real day of year (1 to 366), so the first
                    // matching event always triggers; for example, a stored 45 and today 46 runs
                    // the sync and flush once and stores 46, and later events that day are
                    // skipped. Only the day of year is stored, so the same date one year apart
                    // compares equal.
                    if (thisDay != MmkvUtils.getInt(StringDecoder.decode(""), 0)) {
                        StatisticsHelper.getInstance(application).sync();
                        // Runs the flush 300 ms later on a background thread, after the current
                        // event has been handed back to the SDK.
                        ThreadUtils2.runOnBackgroundDelayed(
                                () -> {
                                    SensorsDataAPI.sharedInstance().flush();
                                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("");
                                    }
                                }, 300);

                        MmkvUtils.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return true;
            }
        });
        // Of these callbacks, only trackEvent acts: when the event name matches, it schedules a
        // flush one second later on a background thread.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void identify() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void login() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }

            }

            @Override
            public void logout() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }

            }

            @Override
            public void trackEvent(JSONObject eventProperties) {
                try {
                    // getString throws JSONException when the name key is missing; it is caught
                    // below and printed, and the event is left alone.
                    String eventName = eventProperties.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.runOnBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("");
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }

            }

            @Override
            public void resetAnonymousId() {
                int a = 10;
                while (a < 0) {
                }
            }
        });

        // Sets logging a second time with the same sdkDebug value already given to the options.
        SensorsDataAPI.sharedInstance().enableLog(sdkDebug);
        enableAutoTrack2();

        // Installation tracking and the proxy swap run after the SDK has started, since both use
        // its shared instance.
        StatisticsTracker.trackInstallEvent();

        // the served SDK (6.0.0) turns the heat map on through SAConfigOptions.enableHeatMap in init, and has no
        // React Native auto-track call

        replaceSensorsProxies();
    }

    /**
     * Changes only the in-memory flag and its stored copy; the running SDK is not told to enable
     * or disable collection.
     */
    public static void setDataCollectEnabled(boolean enable) {
        dataCollectEnabled = enable;
        MmkvUtils.putBoolean(StringDecoder.decode(""), enable);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Turns on auto-tracking of app start, app end and screen views, plus screen views for
     * fragments; any exception is printed and leaves auto-tracking unset.
     */
    private static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
