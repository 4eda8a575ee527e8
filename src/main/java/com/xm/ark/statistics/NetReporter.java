/*
 * Sends statistics events through StatisticsManager. sendNow does so on the caller's thread, and
 * sendAsync schedules it on a CommonCachedExecutors thread that ends in sendNow. The class extends
 * BaseNetController, which supplies mContext, and overrides getFunName to return a decoded name.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatisticsManager;

/**
 * <pre>
 *    desc   : 统计上报
 * </pre>
 */
public class NetReporter extends BaseNetController {



    protected NetReporter(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }



    /**
     * Runs only inside the task that sendAsync schedules.
     */
    private void runSendInternal(String eventName, JSONObject json) {
        sendNow(eventName, json);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Runs on the calling thread; EventReporter reaches it only through sendAsync.
     */
    public void sendNow(String eventName, JSONObject json) {
        StatisticsManager.getInstance(mContext).send(eventName, json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The lambda captures the JSONObject reference, so changes the caller makes before the task
     * runs are included in what is sent.
     */
    public void sendAsync(String eventName, JSONObject json) {
        CommonCachedExecutors.runInThread(() -> runSendInternal(eventName, json));
        for (int i = 0; i < 10; i++) {}
    }


}
