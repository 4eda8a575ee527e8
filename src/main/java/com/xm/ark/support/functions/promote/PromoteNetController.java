/*
 * Builds and sends the POST request that fetches one promotion link, leaving the reply to the
 * caller's listeners. The JSON body carries the product id from the scene ad service and the
 * promotion id under decoded keys. The URL comes from getUrl on the endpoint field, and getFunName
 * overrides the base class hook.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 促活网络请求
 */

public class PromoteNetController extends BaseNetController {
    String endpoint = StringDecoder.decode("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求促活链接
     *
     * @param id            促活项id
     * @param listener      请求成功回调
     * @param errorListener 请求失败回调
     */
    protected void getPromoteLink(int id, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        String url = getUrl(endpoint);
        try {
            JSONObject request = new JSONObject();
            request.put(StringDecoder.decode(""), ModuleService.getService(IModuleSceneAdService.class).getPrdId());
            request.put(StringDecoder.decode(""), id);
            requestBuilder()
                    .Url(url)
                    .Json(request)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // An exception while building the body or request is only printed, so neither listener
            // fires and the caller of getLink gets no result for that id.
            e.printStackTrace();
        }
    }
}
