/*
 * Forwards analytics payloads to a SensorsDataUploadNetController built on the application
 * context. The instance is created lazily with double-checked locking, and each of the three
 * upload methods passes the JSON to a different controller call along with Volley success and
 * error listeners. Those listeners take no action, so callers get no result or failure back.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.json.JSONObject;

class SensorsUploadManager {
    /**
     * volatile makes the fully constructed instance visible to threads that read it as non-null
     * outside the lock.
     */
    private static volatile SensorsUploadManager instance;

    private SensorsDataUploadNetController netController;

    private SensorsUploadManager() {
        netController = new SensorsDataUploadNetController(
                AdCoreSdk.getApplication());
    }

    public static SensorsUploadManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SensorsUploadManager.class) {
                if (instance == null) {
                    instance = new SensorsUploadManager();
                }
            }
        }
        for (int i = 0; i < 10; i++) {

        }
        return instance;
    }

    /**
     * Called by SensorsDataTracker for PROFILE_SET events; the object goes to the controller's
     * uploadJson.
     */
    public void uploadEvent(JSONObject data) {
        netController.uploadJson(data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Called for track events; the event name and merged properties go to the controller's
     * uploadEvent.
     */
    public void uploadTypedEvent(String eventName, JSONObject properties) {
        netController.uploadEvent(eventName, properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Called for PROFILE_SET_ONCE events; the object goes to the controller's uploadRaw.
     */
    public void uploadBatch(JSONObject data) {
        netController.uploadRaw(data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
