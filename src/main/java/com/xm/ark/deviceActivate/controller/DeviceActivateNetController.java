/*
 * Sends the device activation report and the activation-status report, and records the activation
 * time in preferences and analytics. reportDeviceInfo collects install time, user agents, optional
 * location, developer, USB-debug, VPN, SIM and share settings, and the package chosen by
 * BlackPkgManager into one JSON body. It then waits on FingerprintManager.requestResult, and the
 * callback passes the body to sendActivateRequest, which adds the fingerprint and posts it. After
 * each post, updateActivateTime stores and tracks the install timestamp only when it differs from
 * the last stored one. reportActivateStatus posts a scene flag without listeners and tracks the
 * scene separately.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.FingerprintManager;

/**
 * 用户激活网络controller
 *
 */
public class DeviceActivateNetController extends BaseNetController {

    /**
     * Preferences holding the last recorded activation time; opened with the application context,
     * not the constructor's context.
     */
    private SharePrefenceUtils prefs;
    /**
     * Last timestamp written by updateActivateTime, loaded once in the constructor so that a
     * repeated value is not stored or tracked again.
     */
    private long lastActivateTime;

    public DeviceActivateNetController(Context context) {
        super(context);
        prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        lastActivateTime = prefs.getLong(StringDecoder.decode(""));
    }

    @Override
    protected String getFunName() {
        String msg = StringDecoder.decode("");
        return msg;
    }

    @Override
    protected String getUrl(String subPath) {
        String fullUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(),
                getFunName(), subPath);
        return fullUrl;
    }

    /**
     * 激活上报
     */
    public void reportDeviceInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The install time is also the value later recorded as the activation time by
            // updateActivateTime.
            long installOpenTimeStamp = Machine.getInstallTime(mContext);
            json.put(StringDecoder.decode(""), installOpenTimeStamp);

            String userAgent = Machine.getUserAgentWeb();
            String userAgentServer = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgent)) {
                // User agents are URL-encoded with the single-argument overload, which uses the
                // platform default charset.
                json.put(StringDecoder.decode(""), URLEncoder.encode(userAgent));
            }

            if (!TextUtils.isEmpty(userAgentServer)) {
                json.put(StringDecoder.decode(""), URLEncoder.encode(userAgentServer));
            }

            // Location is added only when the scene params enable location attribution and Machine
            // returns a non-null array; elements 0 and 1 go under two separate keys.
            if (AdCoreSdk.getSceneParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(mContext);
                if (location != null) {
                    json.put(StringDecoder.decode(""), location[0]);
                    json.put(StringDecoder.decode(""), location[1]);
                }
            }

            json.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            json.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            //是否开启代理、VPN
            json.put(StringDecoder.decode(""), NetUtil.isVPN());

            //是否插入SIM卡
            json.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());

            // Reads the current result without waiting; if BlackPkgManager has no hit yet, the key
            // is left out, and a hit is sent as a one-element array.
            String pkgName = BlackPkgManager.getInstance().getSelectedPkgName();
            if (!TextUtils.isEmpty(pkgName)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(pkgName);
                json.put(StringDecoder.decode(""), jsonArray);
            }

            json.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            // Posting waits for the fingerprint callback, which completes this same json object.
            // An exception while building the body is printed and nothing is sent; exceptions
            // inside the callback are caught in sendActivateRequest.
            FingerprintManager.requestResult(
                    data -> sendActivateRequest(json, url, success, fail, installOpenTimeStamp, data)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendActivateRequest(JSONObject json, String url,
                                     Response.Listener<JSONObject> success,
                                     Response.ErrorListener fail,
                                     long installOpenTimestamp,
                                     String fingerprintResult) {
        try {
            // An empty fingerprint result leaves its key out instead of sending an empty value.
            if (!TextUtils.isEmpty(fingerprintResult)) {
                json.put(StringDecoder.decode(""), fingerprintResult);
            }
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + json.toString();
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
            // Called once request() returns, independent of the success listener, so the time is
            // recorded whatever the server answers.
            updateActivateTime(installOpenTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活状态上报
     */
    public void reportActivateStatus(String scene) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // No listeners are attached, so the response and any failure of this post are ignored.
            json.put(StringDecoder.decode(""), true);
            json.put(StringDecoder.decode(""), scene);
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + scene;
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

            JSONObject jsonObject = new JSONObject();
            // Tracking has its own try, so a JSON error here is printed without affecting the
            // request already sent.
            try {
                jsonObject.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
                jsonObject.put(StringDecoder.decode(""), scene);
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新激活时间
     */
    private void updateActivateTime(long activateTime) {
        // Only a changed timestamp is stored and tracked: with 1000 stored, a new 1000 does
        // nothing, while 2000 updates the field and the preference and sends one event with the
        // formatted time.
        if (activateTime != lastActivateTime) {
            lastActivateTime = activateTime;
            prefs.putLong(StringDecoder.decode(""), lastActivateTime);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
                jsonObject.put(StringDecoder.decode(""), DateUtils.format(lastActivateTime, null));
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
