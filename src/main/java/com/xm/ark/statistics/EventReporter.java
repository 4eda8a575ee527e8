/*
 * Central entry point for analytics. The report methods build a JSONObject from their arguments
 * and route it through dispatchEvent. While the ad service reports ANDROID_ID as disabled,
 * dispatchEvent queues the event in memory; otherwise it hands the event to NetReporter for
 * sending on a background thread. flushPending replays that queue once the caller reports the flag
 * cleared, then flushes StatisticsManager. Ad request, load and success calls go straight to
 * StatisticsReporter, and UROI ad events are built with UroiEvent.Builder and sent through
 * UroiReporter only after the ad service reports that SDK initialised.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsFactory;
import unnamed.StatisticsManager;
import unnamed.StatisticsReporter;
import unnamed.UroiEvent;
import unnamed.UroiReporter;

public class EventReporter {

    /**
     * Holds the application context rather than whatever context the first caller passed.
     */
    private Context context;
    /**
     * Created once in the constructor and used for every dispatch that is not queued.
     */
    private NetReporter netReporter;
    /**
     * Stays null until the first queued event. It is a plain ArrayList with no locking around add,
     * iteration or clear.
     */
    private List<PendingEvent> pendingEvents;

    private EventReporter(Context context) {
        super();
        this.context = context.getApplicationContext();
        netReporter = new NetReporter(this.context);
    }

    private static EventReporter instance;
    /**
     * Volatile, so a channel set on one thread is seen by reportAndUpload on another. It is
     * attached to one upload and then cleared.
     */
    private static volatile String pendingChannel;

    public static void setPendingChannel(String channel) {
        pendingChannel = channel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Double-checked creation under the class lock. The context argument matters only for the call
     * that creates the instance; later calls ignore it.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * Compares the network name against three decoded constants in order and returns the first
     * match. Any other value, including null, maps to ADN.other, because equals on a String
     * returns false for a null argument.
     */
    private UROIAdEnum.ADN parseAdNetwork(String Network) {
        if (StringDecoder.decode("").equals(Network)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return UROIAdEnum.ADN.bytedance_pangle;

        } else if (StringDecoder.decode("").equals(Network)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return UROIAdEnum.ADN.gdt;

        } else if (StringDecoder.decode("").equals(Network)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return UROIAdEnum.ADN.baidu;

        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return UROIAdEnum.ADN.other;
        }

    }

    /**
     * 禁用 ANDROID_ID 时暂存事件
     */
    private void addPendingEvent(String eventName, JSONObject data) {

        // The list is created lazily, so flushPending must tolerate a null list.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, data));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The flag is read from the ad service on every call, so a change takes effect at the next
     * event. Queued events keep their arrival order, and data may be null (reportMap passes null
     * for a null map).
     */
    public void dispatchEvent(String eventName, JSONObject data) {
        boolean isDisableAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
        if (isDisableAndroidId) {
            addPendingEvent(eventName, data);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // sendAsync returns at once; the actual send runs on a CommonCachedExecutors thread.
        netReporter.sendAsync(eventName, data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 未禁用时补发暂存的事件并刷新
     */
    public void flushPending(boolean isDisableAndroidId) {
        // Does nothing while the passed flag is true, so the queue stays for a later call. Each
        // replayed event goes through dispatchEvent again, which rereads the flag from the service
        // rather than using this parameter.
        if (!isDisableAndroidId) {
            if (pendingEvents != null && !pendingEvents.isEmpty()) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.name, pendingEvent.data);
                }
                // Clearing after the loop ensures every queued event was dispatched before the
                // list is emptied.
                pendingEvents.clear();
            }
            // The flush runs whenever the flag is false, even if nothing was queued.
            StatisticsManager.getInstance(context).flush();

        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Wraps the name in a JSON object under a decoded key and dispatches it under a fixed decoded
     * event name. If put throws, nothing is dispatched.
     */
    public void reportEvent(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 事件和数据的报表
     *
     * @param eventName 事件名称
     * @param value     事件数据
     */
    public void reportPair(String eventName, String value) {
        // Here the dispatch sits outside the try, so if a put fails, the object is still sent with
        // whatever entries were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventName);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The same data object goes both to dispatchEvent and to the StatisticsHolder upload. The
     * stored channel rides only on the first call after setPendingChannel.
     */
    public void reportAndUpload(String things) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), things);
            if (!TextUtils.isEmpty(pendingChannel)) {
                data.put(StringDecoder.decode(""), pendingChannel);
                pendingChannel = null;
            }
            dispatchEvent(StringDecoder.decode(""), data);
            StatisticsHolder.getInstance().execUpload(context, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Bypasses dispatchEvent and its ANDROID_ID queue, passing the object straight to the ad
     * service's trackEvent.
     */
    public void trackLaunch() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报事件，并登记、校验对应的 activity
     */
    public void reportAndCache(String first, String second) {
        // The event is dispatched first; then the second value is registered and checked.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), first);
            data.put(StringDecoder.decode(""), second);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), data);
        // Registering before checking means the check of the same non-empty value finds it and
        // produces no message.
        ActivityValidator.getInstance().register(second);
        ActivityValidator.getInstance().checkActivity(second);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Gives StatisticsManager the statistics object built by a new StatisticsFactory.
     */
    public void initTracker() {
        StatisticsManager.getInstance(context).init(new StatisticsFactory().createStatistics());
    }

    /**
     * Pass-through to StatisticsReporter; it is not subject to the ANDROID_ID queue.
     */
    public void reportAdEvent(int eventType, String adSource, String spaceType, String source, String commitTime) {
        StatisticsReporter.getInstance(context).sendJsonRequest(eventType, adSource, spaceType, source, commitTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Forwards all arguments unchanged to StatisticsReporter.reportShow.
     */
    public void reportAdRequest(SceneAdRequest adRequest,
                                String spaceType,
                                String processId,
                                int beginRequestTime,
                                @Nullable Map<String, Object> extra,
                                Map<String, Object> requestTimeInfo) {
        StatisticsReporter.getInstance(context).reportShow(adRequest, spaceType, processId, beginRequestTime, extra, requestTimeInfo);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards all arguments unchanged to StatisticsReporter.reportClick.
     */
    public void reportAdLoad(SceneAdRequest adRequest,
                             String spaceType,
                             String processId,
                             int beginRequestTime,
                             @Nullable Map<String, Object> extra,
                             Map<String, Object> requestTimeInfo) {
        StatisticsReporter.getInstance(context).reportClick(adRequest, spaceType, processId, beginRequestTime, extra, requestTimeInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards all arguments unchanged to StatisticsReporter.reportOther.
     */
    public void reportAdSuccess(String processId, String adSourceCodeId, String adSource, int cpmPrice, @Nullable Map<String, Object> extra) {
        StatisticsReporter.getInstance(context).reportOther(processId, adSourceCodeId, adSource, cpmPrice, extra);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 以键值对形式上报事件
     */
    public void reportMap(String eventName, Map<?, ?> map) {

        // A null map is dispatched with null data. The broad catch covers failures while
        // converting the map, such as a null key, in which case nothing is dispatched.
        try {
            dispatchEvent(eventName, map == null ? null : new JSONObject(map));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 带扩展参数数据，typeName 为空时不上报
     */
    public void reportWithExtras(String eventName, String typeName, String data) {
        // Returns before building anything when typeName is null or empty. data and eventName are
        // added only when non-empty, so a dispatched object holds the type entry plus zero to two
        // others.
        if (TextUtils.isEmpty(typeName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), typeName);

            if (!TextUtils.isEmpty(data)) {
                jsonObject.put(StringDecoder.decode(""), data);
            }

            if (!TextUtils.isEmpty(eventName)) {
                jsonObject.put(StringDecoder.decode(""), eventName);
            }
            // Dispatched under a fixed decoded event name; eventName travels inside the object
            // instead.
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 在 data 的子对象中追加两项数据
     *
     * @param data json数据
     * @return 返回追加后的data，解析失败时原样返回
     */
    public static String appendExtra(String data, String key, String Type) {
        // Parses data, takes or creates the nested object under a decoded key, writes key and Type
        // into it, and returns the whole object serialised. For example, "{}" comes back as an
        // object holding one nested object with two entries. Any exception, such as null or
        // non-JSON input like "abc", returns the input unchanged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject2 = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (jsonObject2 == null) {
                jsonObject2 = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), jsonObject2);
            }
            jsonObject2.put(StringDecoder.decode(""), key);
            jsonObject2.put(StringDecoder.decode(""), Type);
            String result = jsonObject.toString();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }

    /**
     * 上报 UROI 广告事件，SDK 未初始化时忽略
     */
    public void reportUroiEvent(String requestId, @NonNull String unionCode, @NonNull UROIAdEnum.Operate operate, @NonNull String Network, @Nullable Double price, @Nullable String android_id) {
        // Nothing is reported unless the ad service says the CSJ UROI SDK is initialised. The show
        // flag is true only for ad_show, and the MD5 id is set only when android_id is non-empty.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        boolean hasCsjUroiInit = service.hasCsjUroiSdkInit();
        //穿山甲信息UROIReporter
        if (!hasCsjUroiInit) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        UroiEvent.Builder builder = new UroiEvent.Builder()
                .setAdUnit(unionCode)
                .setOperate(operate)
                .setAdn(parseAdNetwork(Network))
                .setShow(operate == UROIAdEnum.Operate.ad_show)
                .setRequestId(requestId)
                .setSdkVersion(String.valueOf(service.getSDKVersionCode()));


        if (!TextUtils.isEmpty(android_id)) {
            builder.setMd5Id(Md5Utils.MD5Encode(android_id));
        }
        // Price is considered only for click and show. A null or zero price marks unknown_price
        // and sets no price. Otherwise the type is waterfall_target and the price is set as
        // String.valueOf(price), so 12.5 becomes "12.5". The null test comes first because price
        // == 0 unboxes the Double.
        if ((operate == UROIAdEnum.Operate.ad_click) || operate == UROIAdEnum.Operate.ad_show) {
            if (price == null || price == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            }
        }

        UroiReporter.report(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the name and the JSONObject reference as given, so changes the caller makes to that
     * object before replay are what flushPending sends.
     */
    private class PendingEvent {
        String name;
        JSONObject data;

        public PendingEvent(String name, JSONObject data) {
            this.name = name;
            this.data = data;

        }
    }


}
