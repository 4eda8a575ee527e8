/*
 * Starts a withdrawal for the current user and reports its progress on the default EventBus,
 * through one process-wide instance built lazily by getIns with double-checked locking. withdraw
 * posts WithdrawEvent code 1 before the request is sent. On a response it posts code 2 with the
 * parsed WithdrawBean and shows the bean's message as a short toast. On a Volley error it passes
 * the error to NetErrorHandler and posts code 3, so subscribers see a start event followed by
 * either a success or a failure event.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawController {

    /**
     * Volatile so that threads reading the field outside the lock see a fully constructed
     * instance.
     */
    private static volatile WithdrawController instance;

    private WithdrawNetController netController;

    private Context appContext;

    private WithdrawController(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // or other short-lived context passed in.
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored
     * once the instance exists.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public void withdraw() {
        String userIdentify = AdCoreSdk.getUserIdentify();
        // Code 1 is posted before the request is queued, so it always precedes the code 2 or 3
        // event for the same call.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                // When the server returns an empty or null message, the success event is still
                // posted but no toast is shown.
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastUtils.makeText(appContext, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
