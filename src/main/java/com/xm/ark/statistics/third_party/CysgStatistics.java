/*
 * Uploads a statistics event as a JSON POST through NetWorker's shared Volley request queue.
 * execUpload puts the service's request header, an id built from the product id and the device's
 * Android ID, the caller's params and the function name into a body object. It then nests that
 * body in an outer object with two zero-valued fields and sends it to the address getUrl picks.
 * Any exception while building or queueing is swallowed, so a failed upload never reaches the
 * caller.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String funcName, JSONObject params) {
        IModuleSceneAdService moduleSceneAdService = getService();

        try {
            JSONObject requestJSON = new JSONObject();
            JSONObject body = new JSONObject();


            // When reqHeaders is null, org.json's put removes that key rather than storing it, and
            // the header read below is skipped.
            JSONObject reqHeaders = moduleSceneAdService.getRequestHeader();

            body.put(StringDecoder.decode(""), reqHeaders);
            // Joins the product id and the Android ID with a decoded separator into one
            // identifying string.
            body.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));

            // Changes the caller's params object in place. It adds a boolean flag and, when
            // headers exist, one header value read with optString, which yields an empty string if
            // the key is missing.
            params.put(StringDecoder.decode(""), true);
            if (reqHeaders != null) {
                params.put(StringDecoder.decode(""), reqHeaders.optString(StringDecoder.decode("")));
            }
            body.put(StringDecoder.decode(""), params);
            body.put(StringDecoder.decode(""), funcName);

            requestJSON.put(StringDecoder.decode(""), body);
            requestJSON.put(StringDecoder.decode(""), 0);
            requestJSON.put(StringDecoder.decode(""), 0);

            // Fire-and-forget: both the response and error listeners are null, so the server reply
            // and any network error are ignored.
            NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, getUrl(), requestJSON, null, null));


        } catch (Exception e) {
            // do nothing
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns TEST_URL when the service reports test mode, otherwise OFFICIAL_URL. Both are
     * decoded once, when the class loads.
     */
    public String getUrl() {
        if (getService().isTest()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return TEST_URL;
        } else {
            for (int i = 0; i < 10; i++) {}
            return OFFICIAL_URL;
        }
    }

}
