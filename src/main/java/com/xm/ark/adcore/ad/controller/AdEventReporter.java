/*
 * Lazily creates one shared reporter that forwards ad events and a keyed request to an
 * AdEventNetController built in the constructor. reportEvent passes the event name and payload
 * straight through. requestByKey wraps the key in a one-field JSON body and posts
 * RequestStateEvent values on the default EventBus, so subscribers can follow the request without
 * holding a listener. Only the context given to the first getInstance call is ever used.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestStateEvent;

public class AdEventReporter {
    public static final String tagKey = StringDecoder.decode("");

    /**
     * volatile, so the double-checked locking in getInstance hands a fully constructed object to
     * other threads.
     */
    private static volatile AdEventReporter instance;

    private AdEventNetController reporter;
    private Context appContext;

    private AdEventReporter(Context context) {
        // The field keeps the application context, but the net controller on the next line
        // receives the context exactly as the first caller passed it.
        appContext = context.getApplicationContext();
        reporter = new AdEventNetController(context);
    }

    /**
     * The unsynchronized null check skips locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building an instance. On
     * later calls the context argument is ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        AdEventReporter eventReporter = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return eventReporter;
    }

    public void reportEvent(String event, JSONObject data) {
        reporter.reportEvent(event, data);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts state events 1 (started), 2 (succeeded) and 3 (failed) around the request.
     */
    public void requestByKey(String key) {
        // State 1 is posted synchronously before the body is built. If building the body throws,
        // the JSONException is only printed and neither 2 nor 3 ever follows.
        EventBus.getDefault().post(new RequestStateEvent(1));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), key);
            Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    onSuccess(response);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                public void onSuccess(JSONObject jsonObject) {
                    // onResponse reaches state 2 through this method, and the response body is not
                    // passed on to subscribers.
                    EventBus.getDefault().post(new RequestStateEvent(2));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            };
            Response.ErrorListener errorResponse = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new RequestStateEvent(3));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            };
            // Whether subscribers see 2 or 3 depends on which of the two listeners the net
            // controller invokes.
            reporter.request(params, response, errorResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
