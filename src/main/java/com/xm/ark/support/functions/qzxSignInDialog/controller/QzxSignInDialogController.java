/*
 * Shared controller that sends one statistics event and reports its progress over EventBus as
 * WheelEvent posts. requestQzxStatistics posts a WheelEvent with code 1 before the request, then
 * code 3 with a null argument when a reply arrives or code 2 when Volley reports an error.
 * Subscribers therefore see a start event and then one outcome once the request has been queued.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {
    private static String tag = StringDecoder.decode("");
    private Context appContext;
    private static volatile QzxSignInDialogController instance;
    private QzxSignInNetController netController;


    /**
     * Both the stored context and the network controller use the application context, so the
     * singleton keeps no Activity alive.
     */
    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (null == instance) {
            synchronized (QzxSignInDialogController.class) {
                if (null == instance) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * adExtraData is passed unchanged into the request body, and the response content is ignored
     * beyond signalling success.
     */
    public void requestQzxStatistics(String prefetchBuriedPoint, final JSONObject adExtraData) {
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(prefetchBuriedPoint, adExtraData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
