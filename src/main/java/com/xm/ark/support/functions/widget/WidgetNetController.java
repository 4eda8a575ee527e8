/*
 * Fetches the widget configuration from the server through BaseNetController's request builder,
 * passing the caller's Volley success and error listeners straight through.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag = this.getClass().getSimpleName();

    @Override
    protected String getFunName() {
        // Overrides the base class hook with this controller's function name.
        String s = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    WidgetNetController(Context c) {
        super(c);
    }

    void requestConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The endpoint is resolved by the base class's getUrl.
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The request is a GET with an empty JSON object, and the listeners are passed on
            // unchanged.
            requestBuilder().Url(url).Json(json).Success(success).Fail(error).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
