package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报请求
 */
public class AdEventNetController extends BaseNetController {

    public AdEventNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上报一个事件,结果不回调
     */
    public void reportEvent(String event, JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), event);
            params.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(params, null, null);
    }

    public void request(JSONObject params, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        requestBuilder()
                .Url(getNewUrl(StringDecoder.decode("")))
                .Json(params)
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
