/*
 * Queues statistics events through a DelayedFlusher and posts them as JSON to a URL chosen by the
 * subclass. sendRequest hands each event, keyed by id, to the dispatcher, and flush asks the
 * dispatcher to flush. send turns one JSON payload into a POST built by newRequestBuilder. Every
 * such request carries a listener that passes the payload it sent back to dispatcher.onData once a
 * success response arrives, so the dispatcher learns which data went out.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.ConnectionConfig;
import unnamed.DelayedFlusher;
import unnamed.StatRequester;

abstract class AbstractStatCacheController extends BaseNetController implements ConnectionConfig, StatRequester {

    /**
     * One dispatcher per controller, given this controller at construction; sendRequest, flush and
     * the success path of every built request all reach it.
     */
    private final DelayedFlusher dispatcher = new DelayedFlusher(this);

    protected AbstractStatCacheController(Context mContext) {
        super(mContext);
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }


    @Override
    public void flush() {
        this.dispatcher.flush();
    }

    @Override
    public void send(JSONObject json) {
        // Method 1 is Volley's POST. The URL is read from getUrl on every call, so a changed host
        // applies to the next send.
        newRequestBuilder().setUrl(getUrl()).setJson(json).setMethod(1).
                setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; ++i) {
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        }).build().request();
    }

    @Override
    public final void sendRequest(String id, JSONObject json) {
        // Final, so subclasses cannot bypass the dispatcher. Events do not go to the network here;
        // they go into the dispatcher under their id.
        this.dispatcher.onEvent(id, json);
    }

    /**
     * StatCacheRequest hands this listener the transformed request payload, not the server reply.
     * It calls this listener before any success listener the caller sets later.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        return new StatCacheRequest.StatCacheRequestBuilder(this.mContext).
                setJsonListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AbstractStatCacheController.this.dispatcher.onData(response);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }
                });
    }

    protected abstract String getUrl();

}
