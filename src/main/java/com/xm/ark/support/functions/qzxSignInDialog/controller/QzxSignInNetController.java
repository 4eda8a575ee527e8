/*
 * Posts a single statistics event as a JSON object straight onto the base class request queue,
 * without using requestBuilder. The body nests one block holding the SDK request header, the
 * caller's extra ad data, the Android ID and the event code, and sets two more top-level fields to
 * zero.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void postStatistics(String eventCode, JSONObject adExtraData, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        // A JSONException while filling the body is swallowed, so nothing is queued and neither
        // listener is called.
        try {
            String url = StringDecoder.decode("");
            // When AdCoreSdk reports net mode off, a second decoded URL replaces the first.
            if (AdCoreSdk.isNetModeOff()) {
                url = StringDecoder.decode("");
            }
            JSONObject jsonRequest = new JSONObject();
            JSONObject basicObj = new JSONObject();
            basicObj.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader());
            basicObj.put(StringDecoder.decode(""), adExtraData);
            basicObj.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            basicObj.put(StringDecoder.decode(""), eventCode);
            jsonRequest.put(StringDecoder.decode(""), basicObj);
            jsonRequest.put(StringDecoder.decode(""), 0);
            jsonRequest.put(StringDecoder.decode(""), 0);
            // Volley sends a JsonObjectRequest with a non-null body as POST; caching is turned off
            // so each event reaches the server instead of a cached reply.
            JsonObjectRequest request = new JsonObjectRequest(url, jsonRequest, listener, errorListener);
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
        }
    }
}
