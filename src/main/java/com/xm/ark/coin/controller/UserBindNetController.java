package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The user-binding calls of the server: user info, login info, WeChat binding, parameter requests.
 */
public class UserBindNetController extends BaseNetController {

    public UserBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void loadUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    public void fetchLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), iconUrl);
            json.put(StringDecoder.decode(""), nickName);
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(getUrl(StringDecoder.decode("")), json, listener, errorListener);
    }

    public void requestWithParams(Map<String, String> params, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        send(getUrl(StringDecoder.decode("")), new JSONObject(params), listener, errorListener);
    }

    private void send(String url, JSONObject json, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
