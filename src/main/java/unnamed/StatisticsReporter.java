/*
 * Singleton that turns ad show, click and other events into a JSON object and uploads it through
 * StatisticsHolder. The public report methods all go through buildAndReport, which fills in ad
 * ids, the event id, scene entrance and source, caller extras, user properties with the current
 * city, and show and click counts. uploadEvent then maps the event id to an event name, lifts a
 * nested extra object to the top level and uploads the result. sendJsonRequest only forwards a
 * request to FunNetController.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile StatisticsReporter instance;

    /**
     * Application context, so the singleton does not keep an Activity alive.
     */
    private Context context;

    private FunNetController eventUploader;

    private StatisticsReporter(Context context) {
        this.context = context.getApplicationContext();
        eventUploader = new FunNetController(context.getApplicationContext());
    }

    //region 上报
    private void uploadEvent(@NonNull JSONObject params, int eventId) {
        // Only ids 0, 1, 3, 4 and 5 get a name; any other id keeps the empty name and the event is
        // dropped without uploading.
        String eventName = "";
        switch (eventId) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // A nested object under this key is removed and its keys are copied to the top level, for
        // example {a:1, K:{b:2}} becomes {a:1, b:2}; a nested key that matches an existing one
        // overwrites it.
        JSONObject extraData = params.optJSONObject(StringDecoder.decode(""));

        if (extraData != null) {
            params.remove(StringDecoder.decode(""));
            try {
                for (Iterator<String> iterator = extraData.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    params.put(key, extraData.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StatisticsHolder.getInstance().execUpload(context, eventName, params);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }

        return instance;
    }

    private void reportEventWithExtras(String sdkId, String adId, String adSource, int styleType,
                                       int eventId, SceneAdRequest adRequest, Map<String, Object> extras) {
        buildAndReport(sdkId, adId, adSource, styleType, eventId, adRequest, extras, null);
    }

    public void sendJsonRequest(int method, String url, String advId, String adSourceName, String adContentType) {
        // The success and error callbacks only build local strings, so no result reaches the
        // caller.
        eventUploader.requestJson(method, url, advId, adSourceName, adContentType, response -> {

            StringDecoder.decode("");

        }, error -> {

            String errMessage = StringDecoder.decode("") + error.getMessage();

        });
    }

    public void reportClick(SceneAdRequest adRequest, String adId, String adSource, int styleType, Map<String, Object> extras, Map<String, Object> userProps) {
        // Requires a non-null adRequest; its scene id is passed as the sdk id, which
        // buildAndReport parses to an int.
        buildAndReport(adRequest.getSceneAdIdInt(), adId, adSource, styleType, 1, adRequest, extras, userProps);
    }

    public void reportOther(String sdkId, String adId, String adSource, int styleType, Map<String, Object> extras) {
        // No request is passed, so no entrance or source fields are added, and a new user-property
        // map is built for the city.
        reportEventWithExtras(sdkId, adId, adSource, styleType, 3, null, extras);
    }

    public void reportShow(SceneAdRequest adRequest, String adId, String adSource, int styleType, Map<String, Object> extras, Map<String, Object> userProps) {
        buildAndReport(adRequest.getSceneAdIdInt(), adId, adSource, styleType, 0, adRequest, extras, userProps);
    }

    private void buildAndReport(String sdkId, String adId, String adSource, int styleType, int eventId, SceneAdRequest adRequest, Map<String, Object> extras, Map<String, Object> userProps) {
        JSONObject params = new JSONObject();

        // Stays -1 when sdkId is null or not numeric, for example "12a".
        int adIdInt = -1;

        try {
            adIdInt = Integer.parseInt(sdkId);
        } catch (Exception e) {

        }

        try {

            params.put(StringDecoder.decode(""), adIdInt);
            params.put(StringDecoder.decode(""), adId);
            params.put(StringDecoder.decode(""), eventId);
            params.put(StringDecoder.decode(""), adSource);
            // A style type of 0 or less is sent as an empty string.
            params.put(StringDecoder.decode(""), styleType > 0 ? String.valueOf(styleType) : "");

            // One of two decoded constants is chosen depending on whether adId equals a decoded
            // reference value.
            params.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(adId, StringDecoder.decode("")) ? "" : ""));

            if (adRequest != null) {
                params.put(StringDecoder.decode(""), adRequest.getActivityEntrance()); // 活动入口
                params.put(StringDecoder.decode(""), adRequest.getActivitySource()); // 活动来源
            }

            // Extras are written after the fixed fields, so an extra with the same key replaces
            // that field.
            if (extras != null) {
                for (Map.Entry<String, Object> t : extras.entrySet()) {
                    params.put(t.getKey(), t.getValue());
                }
            }

            // A map the caller passes in is changed in place, because the city is added to it.
            if (userProps == null) {
                userProps = new HashMap<>();
            }

            IUserService iUserService = ModuleService.getService(IUserService.class);
            WxUserLoginResult wxUserLoginResult = iUserService.getWxUserInfo();
            String city = null;
            if (wxUserLoginResult != null) {
                city = wxUserLoginResult.getCurrentCity();
            }
            userProps.put(StringDecoder.decode(""), city);
            JSONObject userPropsJSON = new JSONObject(userProps);
            params.put(StringDecoder.decode(""), userPropsJSON);//用户属性

            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            int showNumber = sdkConfigService.getAdShowTimes(context);
            // Show and click counts are added only when positive.
            if (showNumber > 0) {
                params.put(StringDecoder.decode(""), showNumber);
            }

            int clickNumber = sdkConfigService.getAdClickTimes(context);
            if (clickNumber > 0) {
                params.put(StringDecoder.decode(""), clickNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadEvent(params, eventId);
    }
}
