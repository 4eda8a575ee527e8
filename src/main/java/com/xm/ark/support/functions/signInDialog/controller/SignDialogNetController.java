/*
 * Builds the three sign-in dialog network calls on top of BaseNetController. Each method resolves
 * a URL through getUrl, attaches an empty JSON body and the caller's Volley listeners, and sends
 * the request through the shared request builder. postJddAward and postDouble send POST, while
 * postShowAd sends GET with the block type appended to its path. Results reach callers only
 * through the passed listeners, which SignInDialogController supplies and turns into EventBus
 * events.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 *  封装当前环境的网络请求逻辑
 */
public class SignDialogNetController extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");

    public SignDialogNetController(Context context) {
        super(context);

    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }



    /**
     * 请求签到三次奖励
     */
    void postJddAward(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        // Any exception thrown while building or sending the request is caught and discarded, so
        // in that case neither listener is invoked.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(onSuccess)
                    .Fail(onError)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }



    /**
     * 发送双倍金币
     */
    public void postDouble(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(onSuccess)
                    .Fail(onError)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }

    /**
     * @param blockType 广告块类型，拼接在请求地址后
     */
    public void postShowAd(int blockType, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        // The second getUrl argument is a decoded prefix followed by the decimal block type, so
        // block type 3 ends that segment with "3".
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + blockType);
        try {
            JSONObject json = new JSONObject();
            // This call uses GET, unlike the two POST calls above, but it still passes the empty
            // JSON object to the builder.
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(onSuccess)
                    .Fail(onError)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }
}
