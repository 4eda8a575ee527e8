package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 广告全局配置请求
 */
public class GlobalConfigNetController extends BaseNetController {

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestGlobalConfig(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        requestBuilder()
                .Url(getNewUrl(StringDecoder.decode("")))
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
