/*
 * Process-wide singleton that starts the wheel-coin doubling and third-party doubling requests
 * through WinningDialogNetController. It reports progress only by posting events on the default
 * EventBus. Each request posts a start event before the network call, then a success or failure
 * event from the Volley listener.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    private Context appContext;

    private static volatile WinningDialogController instance;
    /**
     * 网络请求辅助类
     */
    private final WinningDialogNetController netController;

    private WinningDialogController(Context appContext) {
        // The application context is stored instead of the caller's, so the long-lived singleton
        // does not hold on to an Activity.
        this.appContext = appContext.getApplicationContext();
        netController = new WinningDialogNetController(this.appContext);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance. Any context passed
     * after the first call is ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * NetErrorHandler reacts to the Volley error first, then WheelEvent(11) is posted so
     * subscribers see the failure.
     */
    private void handleNetError(VolleyError error) {
        NetErrorHandler.handleNetError(appContext, error);
        EventBus.getDefault().post(new WheelEvent(11));
    }


    /**
     * 转盘金币加倍
     */
    public void requestWheelCoinDouble(long token, int coinNumber, int ratio) {
        // WheelEvent(10) is posted before the request is sent, so subscribers always receive it
        // ahead of the 12 or 11 result event.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelDouble(token, coinNumber, ratio, object -> EventBus.getDefault().post(new WheelEvent(12)), error -> handleNetError(error));
    }


    /**
     * 请求第三方加倍
     */
    public void thirdPartyDouble(String tag) {

        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        // On success it posts ThirdPartyDataEvent(1, null) and discards the response body. On
        // failure it posts ThirdPartyDataEvent(2) without calling handleNetError.
        netController.requestThirdParty(tag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            }
        });

    }


}
