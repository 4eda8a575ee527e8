/*
 * Issues the GET request for a WeChat task, building the URL from a fixed path prefix plus the
 * task id through the base controller's getUrl.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {
    private static final String taskPath = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    /**
     * Sends an empty JSON body with GET; results come back only through the two listeners, which
     * WechatTaskController supplies.
     */
    void requestWxTask(String openTaskId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(taskPath + openTaskId);
        JSONObject json = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }

}
