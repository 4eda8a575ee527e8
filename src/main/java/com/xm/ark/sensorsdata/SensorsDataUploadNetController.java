/*
 * Sends analytics JSON as POST requests to a commerce host, using the request builder inherited
 * from BaseNetController. Each upload method wraps the caller's payload in a fresh params object
 * and builds a request with a 2500 ms timeout, 3 retries and backoff multiplier 1.0. Success and
 * failure go to the caller's Volley listeners. uploadEvent encrypts the payload with AESUtils
 * first, while uploadRaw and uploadJson embed it unchanged. No per-request state is kept, so one
 * instance can send several uploads.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {
    private static final String apiName = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    /**
     * Override of the base controller hook; it returns a fixed decoded string that is the same on
     * every call.
     */
    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }


    /**
     * 上报单个事件，事件数据加密后发送
     */
    public void uploadEvent(String eventName, JSONObject obj,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // The URL is the base controller's commerce host combined with a fixed decoded path.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            // With a null obj, only the event name is sent. With a payload, the AES-encrypted text
            // goes under one key, alongside a boolean true under another.
            if (obj != null) {
                String enc = AESUtils.encrypt(obj.toString());
                params.put(StringDecoder.decode(""), enc);
                params.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption or a put fails, the plain JSONObject is put instead, so the event
            // still goes out unencrypted. Keys written before the failure stay in params.
            try {
                params.put(StringDecoder.decode(""), obj);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // Debug builds only: formats an unencrypted copy of the event name and payload with
        // JSONUtils. The result is not used for the request.
        if (AdCoreSdk.isDebug() && obj != null) {
            try {
                JSONObject childParams = new JSONObject();
                childParams.put(StringDecoder.decode(""), eventName);
                childParams.put(StringDecoder.decode(""), obj);
                JSONUtils.formatJson(childParams.toString());
            } catch (Exception ignored) {
            }
        }

        // Volley adds timeout × multiplier to the timeout on each retry, so with 1.0 the attempts
        // wait 2500, 5000, 10000 and 20000 ms, up to 4 attempts in all.
        int mSocketTimeout = 2500;

        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(mSocketTimeout,
                        3, 1.0f);

        // The request is handed off here rather than awaited. The listener or errorListener fires
        // later with the response or with the final failure after retries.
        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener).
                        Method(Request.Method.POST).build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void uploadRaw(JSONObject obj,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject params = new JSONObject();
        try {
            // Unlike uploadEvent, the payload is embedded as-is next to a boolean true, with no
            // encryption step.
            params.put(StringDecoder.decode(""), true);
            params.put(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every call, not only in debug builds, and its return value is discarded.
        JSONUtils.formatJson(params.toString());

        int mSocketTimeout = 2500;
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(mSocketTimeout,
                        3, 1.0f);

        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


    }

    /**
     * 上报任意数据
     */
    public void uploadJson(JSONObject obj,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject params = new JSONObject();
        try {
            // The payload is the only field. A null obj leaves params empty, because org.json's
            // put with a null value removes the key.
            params.put(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(params.toString());

        int mSocketTimeout = 2500;
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(mSocketTimeout,
                        3, 1.0f);

        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

}
