/*
 * Network layer for the welfare sign-in page: requestSign builds a GET request to the URL from
 * getUrl with an empty JSON body and hands the outcome to the Volley listeners that SignController
 * supplies.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 *  封装当前环境的网络请求逻辑
 */
public class SignNetController extends BaseNetController {
    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestSign(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError){
        String url = getUrl(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        // Unlike the dialog controller, this method does not catch exceptions from building or
        // sending, so they propagate to the caller.
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(onSuccess)
                .Fail(onError)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
