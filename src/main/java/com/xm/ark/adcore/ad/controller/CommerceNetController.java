/*
 * Sends the request for commerce configuration and hands the outcome straight to the caller's
 * Volley listeners. The URL is built from a BaseNetController host helper and decoded path
 * strings.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
    private final String lookupKey = StringDecoder.decode("");

    /**
     * The protected constructor limits creation to this package and subclasses;
     * PreferenceConfigManager creates it with the application context.
     */
    protected CommerceNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the function-name segment that BaseNetController uses when composing URLs for this
     * controller.
     */
    @Override
    protected String getFunName() {
        String functionName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return functionName;
    }

    protected void requestCommerceConfig(Response.Listener<JSONObject> resultCallback, Response.ErrorListener errorHandler) {
        // The URL comes from getHostCommerceNew rather than getNewUrl. The request is a POST with
        // no body set here, and its success and failure go directly to the given listeners.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(url)
                .Success(resultCallback)
                .Fail(errorHandler)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
