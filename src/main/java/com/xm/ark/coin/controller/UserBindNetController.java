package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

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
        return "/api/user";
    }

    public void loadUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(getUrl("/info"), new JSONObject(), listener, errorListener);
    }

    public void fetchLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(getUrl("/login"), new JSONObject(), listener, errorListener);
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put("iconUrl", iconUrl);
            json.put("nickName", nickName);
            json.put("openId", openId);
            json.put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(getUrl("/bindWx"), json, listener, errorListener);
    }

    public void requestWithParams(Map<String, String> params, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        send(getUrl("/params"), new JSONObject(params), listener, errorListener);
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
