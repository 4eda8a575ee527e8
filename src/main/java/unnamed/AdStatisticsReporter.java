/*
 * Builds ad analytics events for an Android ad SDK and sends them out. Most report methods copy
 * fields from a StatisticsAdBean or AdStatisticsBean into an org.json JSONObject, merge the bean's
 * extra event data through putEventData, and pass the result to the lazily created singleton. The
 * singleton's dispatchEvent or sendLocalEvent calls buildEventParams. That method lays device and
 * app fields, captured once in mCommonParams, under the current network type, city, timestamp and
 * the event's own fields, then hands everything to AdEventReporter. dispatchEvent also passes two
 * event IDs on to StatisticsHolder. reportAdLoad uses matchesResultCode and the resultCodes table
 * to decide whether a load result is uploaded at all.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.AdEventReporter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdReportBean;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 广告相关打点
 */
public class AdStatisticsReporter {

    /**
     * Public and mutable static field; reportPair's parameter of the same name shadows it, so that
     * method does not read it.
     */
    public static String tag = StringDecoder.decode("");

    /**
     * Maps a load error code to the message or messages that count as a match in
     * matchesResultCode; an empty message accepts any text for that code. It is filled once in the
     * static block and only read afterwards, so a code with no entry never matches. For example,
     * 500 from markFiltered has no entry.
     */
    private static final Map<Integer, String> resultCodes = new HashMap<>();

    static {
        resultCodes.put(310001, StringDecoder.decode(""));
        resultCodes.put(40021, StringDecoder.decode(""));
        resultCodes.put(40006, StringDecoder.decode(""));
        resultCodes.put(40004, StringDecoder.decode(""));
        resultCodes.put(40003, StringDecoder.decode(""));
        resultCodes.put(20001, StringDecoder.decode(""));
        resultCodes.put(6000, StringDecoder.decode(""));
        resultCodes.put(5004, StringDecoder.decode(""));
        // Code 200 maps to the empty string, so matchesResultCode returns true for 200 whatever
        // message comes with it.
        resultCodes.put(200, "");
    }

    /**
     * Goes through sendLocalEvent, so events sent this way reach AdEventReporter only and are not
     * passed to StatisticsHolder, whatever the event ID. trackEvent, reportError and
     * reportErrorEvent all route through here.
     */
    public static void reportEvent(String eventId, JSONObject jsonObject) {
        AdStatisticsReporter.getInstance().sendLocalEvent(eventId, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports whether an ad was shown at a given layer. A null bean ends the call with nothing
     * sent.
     */
    public static void reportAdResult(StatisticsAdBean adBean, boolean isAdShow, int layer) {
        if ( adBean == null ) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Unlike most reporters here, the merge and dispatch sit after the try. If a put throws
        // JSONException, the partly filled object is still merged and sent.
        try {
            // The show flag is stored as one of two StringDecoder strings, chosen by isAdShow. The
            // layer is stored as its decimal string, so layer 3 becomes "3".
            jsonObject.put(StringDecoder.decode("") , StringDecoder.decode(isAdShow ? "" : ""));
            jsonObject.put(StringDecoder.decode("") ,String.valueOf(layer)) ;
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            // Session ID precedence is reqSessionId if non-empty, else sessionId if non-empty,
            // else an empty string, so this key is always written.
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Merges the bean's extra event JSON into the outgoing object through
     * StatisticsDataAUtils.copyJson, but only when the bean has one. Callers run it after their
     * own puts, so the extra data is applied last, just before dispatch.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean adBean) {
        if ( adBean.getEventDataJsonObject() != null ) {
            StatisticsDataAUtils.copyJson(adBean.getEventDataJsonObject(), jsonObject);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reading SingletonHolder.INSTANCE triggers the holder's class initialization on first use,
     * and the JVM runs that once even with concurrent callers. buildCommonParams runs at that
     * moment too, so AdCoreSdk.getApplication() must already return a usable application.
     */
    private static AdStatisticsReporter getInstance() {
        AdStatisticsReporter instance = SingletonHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * Holds the single reporter; class loading defers its construction until getInstance first
     * reads INSTANCE.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Captures the common device and app fields once. They are never refreshed, so values such as
     * screen size and app version reflect the moment of first use for the whole process.
     */
    private AdStatisticsReporter() {
        mCommonParams = buildCommonParams();
    }

    /**
     * Builds the full parameter set and reports it to AdEventReporter. For two specific event IDs,
     * the same JSONObject instance is also passed to StatisticsHolder.execUpload. A JSONException
     * while building drops the event with no trace, and neither sink is called.
     */
    public void dispatchEvent(String eventId, JSONObject jsonObject) {
        try {
            JSONObject eventParams = buildEventParams(eventId, jsonObject);
            AdEventReporter.getInstance(AdCoreSdk.getApplication()).reportEvent(eventId, eventParams);
            if (eventId.equals(StringDecoder.decode("")) || eventId.equals(StringDecoder.decode(""))) {
                StatisticsHolder.getInstance().execUpload(AdCoreSdk.getApplication(), eventId, eventParams);
            }
        } catch (JSONException ignored) {
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static String newSessionId() {
        String sessionId = SceneUtil.newSessionId();
        for (int i = 0; i < 10; i++) {}
        return sessionId;
    }

    public static void prepareAd(StatisticsAdBean adBean) {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 判断错误码和错误信息是否命中配置
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @return 是否命中
     */
    private static boolean matchesResultCode(int errorCode, String errorMsg) {
        // A code missing from resultCodes falls straight through to false. For example,
        // markFiltered's 500 never matches.
        if (AdStatisticsReporter.resultCodes.containsKey(errorCode)) {
            String configMsg = resultCodes.get(errorCode);
            // An empty configured message means any message for this code matches; that is how 200
            // always passes.
            if ( TextUtils.isEmpty(configMsg) ) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
            if (configMsg != null) {
                // A configured message containing the StringDecoder separator is a list, and the
                // error message must exactly equal one entry. String.split treats the separator as
                // a regular expression, and a null errorMsg equals no entry, giving false.
                if (configMsg.contains(StringDecoder.decode(""))) {
                    String[] split = configMsg.split(StringDecoder.decode(""));
                    for (String msg : split) {
                        if (msg.equals(errorMsg)) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return true;
                        }
                    }
                } else {
                    // A single configured message needs exact, case-sensitive equality with
                    // errorMsg; a null errorMsg yields false.
                    boolean equals = configMsg.equals(errorMsg);
                    for (int i = 0; i < 10; i++) {}
                    return equals;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Unmodifiable map of device and app fields, built once in the constructor and shared by every
     * event. buildEventParams copies it into a new JSONObject each time, so per-event fields never
     * land here.
     */
    private final Map<String,Object> mCommonParams;

    /**
     * Collects OS version, manufacturer, brand, model, app version, screen size, Android ID,
     * product ID and several fixed values into one map. Many facts are written under two keys with
     * the same value, so both names always stay in step.
     */
    private Map<String,Object> buildCommonParams() {
        Map<String,Object> commonParams = new HashMap<>();
        commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osVersionKey = StringDecoder.decode("");
        String osVersion = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE is replaced by a StringDecoder fallback under both
        // OS-version keys instead of writing null.
        commonParams.put(osVersionKey, osVersion == null ? StringDecoder.decode("") : osVersion);
        commonParams.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.matchManufacturer());
        commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.matchManufacturer());
        commonParams.put(StringDecoder.decode(""), Build.BRAND);
        String deviceModel = Build.MODEL;
        // A null or empty model gets the StringDecoder fallback under both keys. Otherwise the
        // model is trimmed, so "abc " becomes "abc".
        if (TextUtils.isEmpty(deviceModel)) {
            commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            commonParams.put(StringDecoder.decode(""), deviceModel.trim());
            commonParams.put(StringDecoder.decode(""), deviceModel.trim());
        }
        // If the package lookup throws, all three app-version keys are simply absent and
        // construction carries on. versionCode is stored as a number, versionName as a string.
        try {
            PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageInfo(AdCoreSdk.getApplication().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(""), packageInfo.versionName);
            commonParams.put(StringDecoder.decode(""), packageInfo.versionCode);
            commonParams.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {
        }
        // The DisplayMetrics sizes are the starting values and also the fallback. On API 17 and
        // above they are replaced by the real display size when the WindowManager call succeeds.
        DisplayMetrics displayMetrics = AdCoreSdk.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdCoreSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int orientation = display.getRotation();
            // Display.getRealSize exists only from API 17, so older devices keep the
            // DisplayMetrics width and height.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realPoint = new Point();
                display.getRealSize(realPoint);
                width = realPoint.x;
                height = realPoint.y;
            }
            // The current rotation and both sizes go to selectValue and selectAlternate, and their
            // results fill the two size keys, each under two names.
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValue(orientation, width, height));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.selectAlternate(orientation, width, height));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValue(orientation, width, height));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.selectAlternate(orientation, width, height));
        } catch (Exception e) {
            commonParams.put(StringDecoder.decode(""), width);
            commonParams.put(StringDecoder.decode(""), height);
            commonParams.put(StringDecoder.decode(""), width);
            commonParams.put(StringDecoder.decode(""), height);
        }
        // The Android ID keys are written only when the ID is non-empty, so they can be missing
        // from every event on devices that return nothing.
        String udid = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
        if (!TextUtils.isEmpty(udid)) {
            commonParams.put(StringDecoder.decode(""), udid);
            commonParams.put(StringDecoder.decode(""), udid);
        }
        commonParams.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
        commonParams.put(StringDecoder.decode(""), 22946);
        commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        commonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapping the map as unmodifiable makes any later put throw
        // UnsupportedOperationException, so the shared fields stay exactly as built for the life
        // of the process.
        Map<String,Object> result = Collections.unmodifiableMap(commonParams);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Layers fields in a fixed order: common fields, network type, city, timestamp, then the
     * caller's event fields through copyJson. Three fields are always written after that, so they
     * replace any field of the same name from the event. Throws JSONException to dispatchEvent or
     * sendLocalEvent, which drop the event.
     */
    private JSONObject buildEventParams(String eventId, JSONObject jsonObject) throws JSONException {
        // Copying into a new JSONObject leaves mCommonParams untouched between events.
        JSONObject eventParts = new JSONObject(mCommonParams);
        String networkType = NetworkTypeHelper.getNetworkTypeName(AdCoreSdk.getApplication());
        eventParts.put(StringDecoder.decode(""), networkType);
        String city = null;
        // City comes from the user module's login result only when the service and the result both
        // exist. Otherwise it stays null, and org.json's put with a null value removes the key
        // instead of storing null.
        IUserService userModuleService = ModuleService.getService(IUserService.class);
        if (userModuleService != null) {
            WxUserLoginResult loginResult = userModuleService.getWxUserInfo();
            if (loginResult != null) {
                city = loginResult.getCurrentCity();
            }
        }
        eventParts.put(StringDecoder.decode(""), city);
        // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.f with the fraction trimmed.
        // For example, 2 ms past a second prints as :05.002.
        eventParts.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJson(jsonObject, eventParts);
        // Boolean obtained by comparing the network type name with a StringDecoder string; written
        // after the event fields, so the caller cannot override it.
        eventParts.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        eventParts.put(StringDecoder.decode(""), networkType);
        eventParts.put(StringDecoder.decode(""), true);
        // Debug builds only: the event is wrapped under its ID and passed to JsonUtils.formatJson.
        // Events whose ID starts with a certain StringDecoder prefix show only the caller's
        // fields; the rest show the full parameter set.
        if (AdCoreSdk.isDebug()) {
            JSONObject jo = new JSONObject();
            if (eventId.startsWith(StringDecoder.decode(""))) {
                jo.put(eventId, jsonObject);
            } else {
                jo.put(eventId, eventParts);
            }
            JsonUtils.formatJson(jo.toString());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return eventParts;
    }

    /**
     * Same build and AdEventReporter step as dispatchEvent, but without the StatisticsHolder
     * branch. A JSONException drops the event.
     */
    public void sendLocalEvent(String eventId, JSONObject jsonObject) {
        try {
            JSONObject eventParams = buildEventParams(eventId, jsonObject);
            AdEventReporter.getInstance(AdCoreSdk.getApplication()).reportEvent(eventId, eventParams);
        } catch (JSONException ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打点：广告配置策略结果
     *
     * @param adBean StatisticsAdBean
     */
    public static void reportStrategyConfig(StatisticsAdBean adBean) {
        // adBean is not null-checked. A null bean throws NullPointerException out of
        // putPositionInfo and out of this method, since only JSONException is caught.
        JSONObject jsonObject = new JSONObject();
        try {
            // Position fields come first, then strategy, crowd, module, config result, timing and
            // session fields, and finally the limit rules that applyLimitConfig stored on the
            // bean.
            putPositionInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            applyLimitConfigJson(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in reportAdResult, the merge and dispatch are outside the try, so a failed put still
        // sends whatever was collected.
        putEventData(jsonObject, adBean);
        getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 打点：广告请求
     *
     * @param adBean StatisticsAdBean
     */
    public static void reportAdRequest(StatisticsAdBean adBean, int positionKeyCode) {
        // A null bean sends nothing.
        if (adBean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + adBean.getPlacementId() + StringDecoder.decode("");
        // Here the dispatch sits inside the try, so any JSONException drops the whole event
        // instead of sending it partly filled.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            // The key code is stored as a string, so 12 becomes "12"; reportAdRequestTake stores
            // its code as a number.
            jsonObject.put(StringDecoder.decode(""), String.valueOf(positionKeyCode));
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 打点：错误码和错误信息
     */
    public static void trackEvent(String eventId, JSONObject jsonObject) {
        // Plain alias of reportEvent, so only the local AdEventReporter path is used.
        reportEvent(eventId, jsonObject);
    }

    /**
     * 打点：SDK 内部错误（类型、错误码、错误信息）
     */
    public static void reportError(StatisticsAdBean adBean) {
        // Reads the bean's public type, code and message fields directly. A null bean throws
        // NullPointerException, which the JSONException catch does not stop.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.type);
            jsonObject.put(StringDecoder.decode(""), adBean.code);
            jsonObject.put(StringDecoder.decode(""), adBean.message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 加载器未能发起请求：按加载失败打点
     */
    public static void markError(StatisticsAdBean adBean, int errorCode, String errorMsg) {
        // Goes through reportAdLoad, so the upload rules there decide whether anything is sent:
        // isSourceRequestUpload, strategy type, priority and result-code matching.
        reportAdLoad(adBean, errorCode, errorMsg);
    }

    /**
     * 加载器被频控规则过滤：记下过滤类型后按加载失败打点
     */
    public static void markFiltered(StatisticsAdBean adBean, int limitType) {
        if (adBean == null) {
            return;
        }
        // The limit type is stored on the bean before reporting, so later reports from the same
        // bean carry it too. The fixed code 500 has no resultCodes entry. On reportAdLoad's
        // filtered strategy-type path with a non-bypass priority, this failure is therefore not
        // uploaded.
        adBean.setLimitType(limitType);
        reportAdLoad(adBean, 500, "");
    }

    /**
     * Local-only error event carrying only the code and message. The reportEvent call is inside
     * the try, so a failed put skips sending entirely.
     */
    public static void reportErrorEvent(int error_code, String error_msg) {
        JSONObject errorJsonObject = new JSONObject();
        try {
            errorJsonObject.put(StringDecoder.decode(""), error_code);
            errorJsonObject.put(StringDecoder.decode(""), error_msg);
            reportEvent(StringDecoder.decode(""), errorJsonObject);
        } catch (JSONException ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Copies limit rules from the position config onto the bean for later events. limitType
     * becomes 7 when a limit strategy string is present and 0 otherwise, so it is reset on every
     * call. An empty or null ad ID or platform list leaves the bean's earlier list in place.
     * Neither argument is null-checked.
     */
    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean adConfigData) {
        if (!TextUtils.isEmpty(adConfigData.getLimitStg())) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adConfigData.getLimitStg();
            adBean.setLimitStg(adConfigData.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if (adConfigData.getLimitAdId() != null && adConfigData.getLimitAdId().size() > 0) {
            if (AdCoreSdk.isDebug()) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + JSON.toJSONString(adConfigData.getLimitAdId());
            }
            adBean.setLimitAdId(adConfigData.getLimitAdId());
        }
        if (adConfigData.getLimitPlatform() != null && adConfigData.getLimitPlatform().size() > 0) {
            if (AdCoreSdk.isDebug()) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + JSON.toJSONString(adConfigData.getLimitPlatform());
            }
            adBean.setLimitPlatform(adConfigData.getLimitPlatform());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Local-only event with position ID, name and source type; the bean is not null-checked, and
     * the send happens even after a failed put.
     */
    public static void reportStatus(AdStatisticsBean adStatisticsBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adStatisticsBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adStatisticsBean.getAdName());
            jsonObject.put(StringDecoder.decode(""), adStatisticsBean.getAdSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocalEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportBean(AdReportBean reportBean) {
        // Serializes the whole report bean with fastjson; JsonFieldFilter, built from the bean's
        // class, decides which properties appear, and the empty SerializerFeature array adds no
        // features. The text is reparsed into an org.json object. If parsing throws JSONException,
        // the stack trace is printed and no event is sent.
        String json = JSON.toJSONString(reportBean, new JsonFieldFilter(reportBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告请求耗时打点
     */
    public static void reportRequestTiming(StatisticsAdBean statisticsAdBean) {
        // Sends ad info plus request start, finish and duration. reportAdRequestTake sends the
        // same fields with an extra integer code.
        if (statisticsAdBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Local-only event pairing a tag with a message; the parameter tag, not the static field, is
     * what gets written.
     */
    public static void reportPair(String tag, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), tag);
            jsonObject.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocalEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告请求耗时
     */
    public static void reportAdRequestTake(StatisticsAdBean statisticsAdBean, int integerCode) {
        // A null bean sends nothing.
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            // The integer code is written as a number, unlike reportAdRequest, which stores its
            // key code as a string.
            jsonObject.put(StringDecoder.decode(""), integerCode);
            putEventData(jsonObject, statisticsAdBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 打点：广告请求接口
     *
     * @param adBean     StatisticsAdBean
     * @param errorCode  错误代码
     * @param error_msg  错误信息
     */
    public static void reportAdLoad(StatisticsAdBean adBean, int errorCode, String error_msg) {
        // A null bean sends nothing.
        if (adBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // A bean not flagged for source-request upload is not sent by this method. In debug
        // builds, the payload that would have gone out is built under a wrapper and formatted, and
        // then the method returns.
        if (!adBean.isSourceRequestUpload()) {
            if (AdCoreSdk.isDebug()) {
                JSONObject json = new JSONObject();
                JSONObject jsonObject = new JSONObject();
                try {
                    putAdInfo(adBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(""), errorCode);
                    jsonObject.put(StringDecoder.decode(""), error_msg);
                    jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                    // S2S price and material durations are written only when positive, so a value
                    // of 0 or below leaves the key absent.
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                    }
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), jsonObject);
                    JsonUtils.formatJson(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Only one strategy type is filtered; getStgType must not be null here. For that type, a
        // priority equal to a certain StringDecoder string bypasses the filter. Any other priority
        // uploads only when matchesResultCode accepts the code and message, so code 200 always
        // passes and code 500 never does.
        if (adBean.getStgType().equals(StringDecoder.decode(""))) {
            if (!StringDecoder.decode("").equals(adBean.getPriority())) {
                // A non-matching result is dropped here; debug builds format the would-be payload
                // first.
                if (!matchesResultCode(errorCode, error_msg)) {
                    if (AdCoreSdk.isDebug()) {
                        JSONObject json = new JSONObject();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            putAdInfo(adBean, jsonObject);
                            jsonObject.put(StringDecoder.decode(""), errorCode);
                            jsonObject.put(StringDecoder.decode(""), error_msg);
                            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                            if (adBean.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                            }
                            if (adBean.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                            }
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            json.put(StringDecoder.decode(""), jsonObject);
                            JsonUtils.formatJson(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }
        // Reached for other strategy types, for the bypass priority, or for a matching result
        // code. The payload matches the debug one, plus the bean's extra event data.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), error_msg);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            if (adBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
            }
            if (adBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
            }
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes position identity, type, show and eCPM limits, config version, group-package support,
     * request IDs, user IP and city, and the target worker's hash code. JSONException is caught
     * here, so a failure stops the remaining position fields while the caller carries on with its
     * own.
     */
    private static void putPositionInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosDbId());
            String vAdPosId = adBean.getvAdPosId();
            // With no vAdPosId, the two virtual-position keys fall back to the real position ID
            // and name. The real name is also always written under its own key just below.
            if ( TextUtils.isEmpty(vAdPosId) ) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreSdk.getSceneParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), adBean.getLoadMode());
            // Both request IDs are written only when non-empty.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPlacementRequestId());
            }
            // IP and city are added only when the user service exists and has a login result;
            // otherwise both keys are absent. A null IP or city removes its key, following
            // org.json's put rule.
            IUserService userModuleService = ModuleService.getService(IUserService.class);
            if (userModuleService != null) {
                WxUserLoginResult loginResult = userModuleService.getWxUserInfo();
                if (loginResult != null) {
                    String ip = loginResult.getCurrentIp();
                    String city = loginResult.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), ip);
                    jsonObject.put(StringDecoder.decode(""), city);
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs putPositionInfo first, then adds source, placement, mediation, strategy, creative,
     * pricing, style, priority, session, SDK version, fill and share fields. Most reporters call
     * this first and append their event-specific fields after it.
     */
    private static void putAdInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        putPositionInfo(adBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            // -1 means the stratify waiting time is not set, and the key is then omitted.
            // reportAdFullInfo, by contrast, writes the value as it stands.
            long stratifyBestWaitingTime = adBean.getStratifyBestWaiting();
            if (stratifyBestWaitingTime != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaitingTime);
            }
            // Descriptive fields such as advertiser IDs, source, app name, package, developer,
            // title and description are added only when non-empty, so a missing key means the
            // value was unknown.
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""),adBean.getAderIds()) ;
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdDesc());
            }
            // Promotion eCPM is an object that may be null, and it is then skipped.
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSourceSessionId());
            }
            // The SDK version code is written only when the version name is non-empty, so the two
            // always appear together.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }
            // The fill type is written only when a fill position is present.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFillType());
                jsonObject.put(StringDecoder.decode(""), adBean.getFillAdpos());
            }
            // The bean's own share flag is always written. The share ratio is added only when
            // sharing is enabled in AdConfigManager and a ratio exists, stored as a primitive
            // double.
            boolean shareOpen = AdConfigManager.isOpenShareEnabled();
            jsonObject.put(StringDecoder.decode(""), adBean.isOpenShare());
            if (shareOpen) {
                Double shareRatio = AdConfigManager.getShareRatio();
                if (shareRatio != null) {
                    jsonObject.put(StringDecoder.decode(""), shareRatio.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Writes the limit strategy, ad ID list and platform list, each only when present and
     * non-empty. Throws JSONException to its caller, which catches it.
     */
    private static void applyLimitConfigJson(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        // 记录当前 config 中配置的限制策略
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing. The payload is ad info plus unit request count and type, request
     * times and the close duration.
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null adBean sends nothing. adStatisticsBean may be null, in which case only its two
     * optional fields are skipped.
     */
    public static void reportAdFill(StatisticsAdBean adBean, AdStatisticsBean adStatisticsBean, int errorCode, String error_msg) {
        if (adBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), error_msg);

            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            // The adpool position ID is written only when non-null.
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdImpressionTake());
            // 如果是 adpool 广告，记录对应缓存的 ecpm
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            long impressingTake = adBean.getAdImpressingTake();
            // The impressing duration is written only when positive.
            if (impressingTake > 0) {
                jsonObject.put(StringDecoder.decode(""), impressingTake);
            }
            if (adStatisticsBean != null) {
                if (!TextUtils.isEmpty(adStatisticsBean.getAdName())) {
                    jsonObject.put(StringDecoder.decode(""), adStatisticsBean.getAdName());
                }
                if (adStatisticsBean.getAdExtra() != null) {
                    jsonObject.put(StringDecoder.decode(""), adStatisticsBean.getAdExtra());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            putEventData(jsonObject, adBean);
            // Code 200 selects one event ID; any other code, including 0, goes to a second event
            // ID with the same payload.
            if (errorCode == 200) {
                getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null bean sends nothing. Both the caller's cache pool string and the bean's are written
     * when non-empty. Impression order comes from the parameter and again from the bean; where two
     * puts share a key, the later one wins.
     */
    public static void reportAdImpression(StatisticsAdBean adBean, String cachePoolStrWhenAdShow, int impressionOrder, String reportImpressionType) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), impressionOrder);
            if (!TextUtils.isEmpty(reportImpressionType)) {
                jsonObject.put(StringDecoder.decode(""), reportImpressionType);
            }
            if (!TextUtils.isEmpty(cachePoolStrWhenAdShow)) {
                jsonObject.put(StringDecoder.decode(""), cachePoolStrWhenAdShow);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            // -1 means the bean has no adpool cache eCPM, and the key is then omitted.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            // Today's and total impression counts are read from the bean as they stand at call
            // time.
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing. The payload is ad info, unit request count and type, request
     * times and the reward duration, the same shape as reportRewardTake.
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the same payload as reportAdReward, field for field; the two differ only in the event
     * ID passed to dispatchEvent.
     */
    public static void reportRewardTake(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing. The fields match reportAdClick, including the click duration and
     * install flag; the adpool position ID is written only when non-null.
     */
    public static void reportInstallClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Minimal event carrying position ID, session ID, config version and group-package support.
     * adBean is not null-checked, and the dispatch runs even if a put failed.
     */
    public static void reportPositionConfig(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreSdk.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打点：广告全信息上报打点
     *
     * @param adBean StatisticsAdBean
     */
    public static void reportAdFullInfo(StatisticsAdBean adBean,
                                        long adRequestTakeTime,
                                        long adImpressionTakeTime,
                                        long loadMaterialSuccessTimeStamp) {
        // The three timing values come from the caller rather than the bean, so they can differ
        // from the bean's own request timings.
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses putPositionInfo rather than putAdInfo and writes the ad fields it needs itself.
            // The stratify waiting time is written even when it is -1.
            putPositionInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());

            jsonObject.put(StringDecoder.decode(""), adBean.getStratifyBestWaiting());

            jsonObject.put(StringDecoder.decode(""), adRequestTakeTime);
            jsonObject.put(StringDecoder.decode(""), adImpressionTakeTime);
            jsonObject.put(StringDecoder.decode(""), loadMaterialSuccessTimeStamp);
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.isUseLocalStg());

            // 缓存的广告源信息
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCacheSourceId());
            // -1 means no cached eCPM, and the key is then omitted; the current placement below
            // follows the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementPriority());
            // 当前广告源信息
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementPriority());
            long cacheTake = adBean.getCacheTake();
            // The cache duration is written only when positive.
            if (cacheTake > 0) {
                // 缓存耗时
                jsonObject.put(StringDecoder.decode(""), cacheTake);
            }
            // 限制策略信息
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitType());
            // The limit type is always written; the strategy and lists only when present.
            // applyLimitConfigJson below applies the same presence checks again before the extra
            // data is merged.
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
            }

            // The mSessionId is written only when non-empty.
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getPreloadType());
            applyLimitConfigJson(jsonObject, adBean);
            putEventData(jsonObject, adBean);
            getInstance().dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告行为简单日志
     *
     * @param statisticsAdBean 统计广告单元
     */
    public static void reportAdSimple(AdStatisticsBean statisticsAdBean) {
        // Local-only event: the common stat fields plus slot and scene ID. The bean is not
        // null-checked, and the send happens even after a failed put.
        JSONObject jsonObject = new JSONObject();
        try {
            putStatData(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSlot());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSceneId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocalEvent(StringDecoder.decode(""), jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Local-only detail event: the common stat fields plus scene, page, action, result, stage,
     * step, index, count and an optional duration.
     */
    public static void reportAdDetail(AdStatisticsBean statisticsAdBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putStatData(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdScene());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPage());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAction());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdResult());
            long duration = statisticsAdBean.getAdDuration();
            // The duration is written only when positive.
            if (duration > 0L) {
                jsonObject.put(StringDecoder.decode(""), duration);
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStage());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStep());
            // A negative index is stored as a StringDecoder string instead of the number; index 2
            // stays 2, while -1 is replaced.
            int index = statisticsAdBean.getAdIndex();
            jsonObject.put(StringDecoder.decode(""),
                    index >= 0 ? Integer.valueOf(index) : StringDecoder.decode(""));
            int count = statisticsAdBean.getAdCount();
            // A count of 0 or less is normalized to -1, so 0 becomes -1 and 5 stays 5.
            jsonObject.put(StringDecoder.decode(""), count > 0 ? count : -1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + duration
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + statisticsAdBean.getAdStage()
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + statisticsAdBean.getAdStep()
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + index
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + count
                    + StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocalEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fields shared by reportAdSimple and reportAdDetail; JSONException propagates to them.
     */
    private static void putStatData(AdStatisticsBean statisticsAdBean, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdName());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSourceType());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPlacement());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdChannel());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSource());
        // With an empty position name, the name and placement keys fall back to the position ID
        // and the plain placement.
        if (TextUtils.isEmpty(statisticsAdBean.getAdPosName())) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPlacement());
        } else {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosPlacement());
        }
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppId());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStatus());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdType());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPriority());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdVersion());
        jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdTag());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
