/*
 * Fetches a WeChat task by id and opens a mini program from the reply. getAndExecWxTask asks
 * WechatTaskNetController for the task. On success it builds a header JSON holding the current
 * time and a signature, passes it to SecureVerifier, and splices its text between fields of the
 * reply to form the page path. It then hands the mini-program id from the reply plus that path to
 * WechatUtils. Request failures are ignored, and a JSON error only prints a stack trace.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    /**
     * volatile so that the double-checked lock in getIns publishes a fully built instance to other
     * threads.
     */
    private static volatile WechatTaskController instance;

    private final WechatTaskNetController netController;

    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an activity alive.
     */
    private Context appContext;

    public WechatTaskController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    /**
     * Only the first caller's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    public void getAndExecWxTask(String openTaskId) {
        netController.requestWxTask(openTaskId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String userName = response.optString(StringDecoder.decode(""));
                try {
                    JSONObject jsonObject = NetSeverUtils.getPheadJson(appContext);
                    // The time is added before signRequest runs, so it is part of the object being
                    // signed.
                    jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());

                    String sign = EncodeUtils.signRequest(jsonObject);
                    jsonObject.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(jsonObject);
                    String jsonStr  = jsonObject.toString();
                    String path = response.optString(StringDecoder.decode("")) +
                            StringDecoder.decode("")
                            + jsonStr +
                            StringDecoder.decode("")
                                    + response.optString(StringDecoder.decode(""));
                    WechatUtils.launchMiniProgram(appContext, userName, path,
                            true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}
