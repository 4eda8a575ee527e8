/*
 * Sends a statistics event in the same request shape as the other uploaders, posted as JSON
 * through NetWorker's Volley queue. The body holds the request header, a
 * product-id-plus-Android-ID string, the augmented caller params and the function name, and it is
 * wrapped with two zero fields. getUrl switches between the test and official addresses on the
 * service's isTest flag. Failures inside execUpload are caught and dropped.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String funcName, JSONObject params) {
        IModuleSceneAdService moduleSceneAdService = getService();
        int i = 0;

        try {
            JSONObject requestJSON = new JSONObject();
            JSONObject body = new JSONObject();


            // getRequestHeader is called once per upload, and the same object is both put into the
            // body and read for a single value.
            JSONObject reqHeaders = moduleSceneAdService.getRequestHeader();

            body.put(StringDecoder.decode(""), reqHeaders);
            body.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));

            // params is the caller's own object and is changed here, so the added keys stay on it
            // after the call returns.
            params.put(StringDecoder.decode(""), true);
            if (reqHeaders != null) {
                params.put(StringDecoder.decode(""), reqHeaders.optString(StringDecoder.decode("")));
            }
            body.put(StringDecoder.decode(""), params);
            body.put(StringDecoder.decode(""), funcName);

            requestJSON.put(StringDecoder.decode(""), body);
            requestJSON.put(StringDecoder.decode(""), 0);
            requestJSON.put(StringDecoder.decode(""), 0);

            // The request is only queued here. Volley sends it asynchronously, and with null
            // listeners nothing observes the outcome.
            NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, getUrl(), requestJSON, null, null));


        } catch (Exception e) {
            // do nothing
        }

        for (; i < 10; i++) {}

    }

    /**
     * The service mode is read on each call, so a switch to test mode applies from the next
     * upload.
     */
    public String getUrl() {
        if (getService().isTest()) {
            for (int i = 0; i < 10; i++) {}
            return TEST_URL;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return OFFICIAL_URL;
        }
    }

}
