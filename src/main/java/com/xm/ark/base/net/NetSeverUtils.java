/*
 * Builds server base addresses, request URLs and the JSON envelope sent to those servers. Each
 * host getter asks the scene-ad service for its current net mode and picks one of several decoded
 * addresses, so every call reflects the mode at that moment. getPheadJson gathers device, channel,
 * version and user fields into one object, which getRequsetJson attaches to a caller's payload
 * before getParamJsonObject wraps it under a single key. parseParamJsonObject reverses that
 * wrapping on the receiving side.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSeverUtils {
    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;


    /**
     * Prefers the device id reported by the scene-ad service and falls back to the platform
     * Android id only when that value is null or empty.
     */
    public static String getAndroidId(Context context) {
        String deviceId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return Machine.getAndroidId(context);
        }
        return deviceId;
    }

    /**
     * Net mode 0, 2 and 3 each select their own decoded address; mode 1 and any other value fall
     * through to the final branch. The mode is fetched anew for each comparison rather than stored
     * once.
     */
    public static String getWebHost() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHost2() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHost3() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Only two choices here: mode 0 selects the first address and every other mode, including 2
     * and 3, selects the second.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getJPush() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostXmsensors() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostCommerceNew() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getBaseHost() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostSdkYingzhong() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }


    /**
     * Looks the service up through ModuleService on every call, so the host getters never hold a
     * cached instance.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        return service;
    }


    /**
     * Joins host, path and token with no separator of its own, so any slash or delimiter must
     * already be part of those arguments.
     */
    public static String getUrl(String host, String url, String token) {

        StringBuilder sb = new StringBuilder();
        sb.append(host);
        sb.append(url);

        sb.append(token);

        // Picks the joiner for the appended parameters by whether the text built so far already
        // contains a given decoded marker: when absent one decoded string is added, otherwise the
        // other.
        if(sb.indexOf(StringDecoder.decode("")) == -1) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        // The current time in milliseconds ends every URL, so two calls with the same arguments
        // give different results unless made in the same millisecond.
        sb.append(System.currentTimeMillis());

        return sb.toString();
    }

    /**
     * Plain concatenation onto the mode-dependent web host; no timestamp or token is added.
     */
    public static String getWebUrl(String url){
        return getWebHost() + url;
    }


    /**
     * Returns an empty object when context is null. Otherwise fields are added in order, and an
     * exception in the outer block stops the filling, so the caller gets whatever was put before
     * the failure rather than an error.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String deviceId;
                // When the service disables the Android id, a fixed decoded value stands in and
                // neither the service id nor the platform id is read.
                if (service.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }

                try {
                    // The same id is stored twice, once through AESUtils and once through
                    // EncodeUtils, under two keys; an empty id stores empty strings without
                    // calling either encoder.
                    String encode = TextUtils.isEmpty(deviceId) ? "" : AESUtils.encrypt(deviceId);
                    jsonObject.put(StringDecoder.decode(""), encode);

                    encode = TextUtils.isEmpty(deviceId) ? "" : EncodeUtils.encryptPayload(deviceId);
                    jsonObject.put(StringDecoder.decode(""), encode);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // The IMEI has its own try block for the same reason: if reading or encrypting
                    // it throws, only this field is lost.
                    String imei = Machine.getIMEI(context);
                    String encode = TextUtils.isEmpty(imei) ? "" : AESUtils.encrypt(imei);
                    jsonObject.put(StringDecoder.decode(""), encode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), service.getPrdId());

                jsonObject.put(StringDecoder.decode(""), service.getActivityChannel());

                jsonObject.put(StringDecoder.decode(""), service.getCurChannel());

                jsonObject.put(StringDecoder.decode(""), service.getSDKVersionName());
                jsonObject.put(StringDecoder.decode(""), service.getSDKVersionCode());
                // The app version name is read for this context's own package through AppUtils,
                // while the numeric version codes come from the service.
                String appName = (AppUtils.getAppVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""), appName);
                jsonObject.put(StringDecoder.decode(""), service.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), service.getAppPversionCode());
                jsonObject.put(StringDecoder.decode(""), service.getOaId());

                String startFrom = service.getStartFrom();
                // A non-empty start source is URL-encoded with a decoded charset name; an unknown
                // charset throws UnsupportedEncodingException, which the outer catch handles and
                // which ends the filling at this point.
                startFrom = TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), startFrom);
                jsonObject.put(StringDecoder.decode(""), Build.BRAND);
                jsonObject.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(""), Build.MODEL);
                jsonObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id key is written only for a non-empty value, so receivers must tolerate
                // its absence.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    jsonObject.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id is added only when a user service is registered and it returns a
                // login result; with either null the key is omitted.
                if (iUserService != null) {
                    WxUserLoginResult wxUserLoginResult = iUserService.getWxUserInfo();
                    if (wxUserLoginResult != null) {
                        jsonObject.put(StringDecoder.decode(""), wxUserLoginResult.getUserId());
                    }
                }
                jsonObject.put(StringDecoder.decode(""), service.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }


    /**
     * Puts the header object into the caller's JSON, so the argument itself is changed, then
     * returns a new wrapper that holds it. If that put fails the payload is still wrapped, just
     * without the header.
     */
    static JSONObject getRequsetJson(JSONObject jsonObject, Context contextature) {
        try {
            jsonObject.put(StringDecoder.decode(""), NetSeverUtils.getPheadJson(contextature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetSeverUtils.getParamJsonObject(jsonObject);
    }

    /**
     * Nests the given object under one decoded key. If the put throws, the original object comes
     * back unwrapped, so callers may receive either shape.
     */
    public static JSONObject getParamJsonObject(JSONObject jsonObject) {
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put(StringDecoder.decode(""), jsonObject);
            return paramJsonObject;
        } catch (Exception e) {
        }
        // wrapping failed: hand back the unwrapped object
        return jsonObject;
    }

    /**
     * Unlike the object variant, a failed put returns the new, still empty wrapper instead of the
     * array.
     */
    public static JSONObject getParamJsonArray(JSONArray jsonArray) {
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put(StringDecoder.decode(""), jsonArray);
            return paramJsonObject;
        } catch (Exception e) {
        }
        return paramJsonObject;
    }

    /**
     * Null input, a missing key or a value that is not a JSON object all yield null, since
     * optJSONObject returns null instead of throwing.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject json) {
        JSONObject jsonObject = null;
        if (json != null) {
            jsonObject = json.optJSONObject(StringDecoder.decode(""));
        }
        return jsonObject;
    }

}
