/*
 * Builds and sends the POST requests behind WinningDialogController's doubling actions. Each
 * method packs its arguments into a JSON body and sends it through the base request builder to a
 * URL from getUrl. Results reach the caller only through the Volley listeners passed in.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {


    /**
     * Resolved once when the class loads, then reused by every requestWheelDouble call.
     */
    private static final String wheelDoublePath = StringDecoder.decode("");

    private static final String lookupKey = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestWheelDouble(
            final long token,
            final int coinNumber,
            final int ratio,
            final Response.Listener<JSONObject> successLis,
            final Response.ErrorListener failLis) {
        String url = getUrl(wheelDoublePath);

        // An exception while building the body or request is printed and swallowed, so neither
        // listener runs in that case.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), coinNumber);
            json.put(StringDecoder.decode(""), token);
            json.put(StringDecoder.decode(""), ratio);
            this.requestBuilder().Url(url).Json(json).Success(successLis).Fail(failLis).Method(Request.Method.POST).build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    void requestThirdParty(
            final String tag,
            final Response.Listener<JSONObject> successLis,
            final Response.ErrorListener failLis) {

        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), tag);
            // Here an exception is dropped without a stack trace, so a failure before sending
            // leaves the caller with no callback and no log.
            this.requestBuilder().Url(url).Json(json).Success(successLis).Fail(failLis).Method(Request.Method.POST).build().request();
        }catch (Exception ignored){
        }
    }
}
