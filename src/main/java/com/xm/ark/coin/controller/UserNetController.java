/*
 * Sends user-related requests through BaseNetController. Each method builds the URL from a command
 * via getUrl, fills a JSON body, and hands URL, body, listeners and HTTP method to the request
 * builder. Any exception while building the body or the request is caught and printed, and in that
 * case neither listener is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @功能简介: 用户相关接口
 */
public class UserNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base class hook that returns this controller's function name.
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return funName;
    }

    public void postUserInfo(int uid, int channel, String nickname, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String cmd = StringDecoder.decode("");
        String url = getUrl(cmd);

        try {
            // The user id, channel and nickname go into the body of a PUT; a JSONException from
            // put lands in the catch below, and the request is never sent.
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), uid);
            json.put(StringDecoder.decode(""), channel);
            json.put(StringDecoder.decode(""), nickname);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    public void getAccountInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String cmd = StringDecoder.decode("");
        String url = getUrl(cmd);
        try {
            // Sent as a GET with an empty JSON object as its body; the listeners receive the raw
            // response.
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public void postActionRecord(int eventId, int money, String newcomerDate, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String cmd = StringDecoder.decode("");
        String url = getUrl(cmd);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), eventId);
            // Money is added only when positive, so a zero or negative amount leaves the field out
            // instead of sending it; the event id and newcomerDate are put in every body.
            if (money > 0) {
                json.put(StringDecoder.decode(""), money);
            }
            json.put(StringDecoder.decode(""), newcomerDate);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
