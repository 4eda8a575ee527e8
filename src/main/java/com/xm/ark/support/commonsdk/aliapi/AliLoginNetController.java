/*
 * Builds POST requests to the commerce host through the inherited request builder: one asks for a
 * login sign with no JSON body, the other sends an auth code and user id to bind an account. Each
 * URL joins the host, a fixed segment and one path constant through NetSeverUtils.getUrl. The
 * caller's Volley listeners receive the JSONObject response or the error.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    /**
     * Each path constant is evaluated once at class load and reused for every request.
     */
    private static final String aliLoginPath = StringDecoder.decode("");
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    public void getAiLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), aiLoginSignPath);
        // Json(null) attaches no JSON body, and the result comes back through the given listeners,
        // not as a return value.
        requestBuilder().Url(url).Json(null).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void bindAli(String authCode, String aliUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject();
        // A null authCode or aliUserId makes put remove that key instead of throwing, so the field
        // is simply absent from the body.
        try {
            object.put(StringDecoder.decode(""), authCode);
            object.put(StringDecoder.decode(""), aliUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);
        requestBuilder().Url(url).Json(object).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
