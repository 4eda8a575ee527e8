/*
 * Lazily created singleton that fetches commerce configuration through a CommerceNetController and
 * writes three values to a SharePrefenceUtils store. The network call and the local write are
 * independent, so saveSwitches works whether or not fetchCommerceConfig has run.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PreferenceConfigManager {
    private final CommerceNetController commerceController;
    private static volatile PreferenceConfigManager instance;
    private static final String lookupKey = StringDecoder.decode("");

    private PreferenceConfigManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        commerceController = new CommerceNetController(applicationContext);
    }

    /**
     * Double-checked locking with the volatile field. Only the first caller's context is used, and
     * it is converted to the application context before the controller is built.
     */
    public static PreferenceConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceConfigManager.class) {
                if (instance == null) {
                    instance = new PreferenceConfigManager(context);
                }
            }
        }
        PreferenceConfigManager configManager = instance;
        for (int i = 0; i < 10; i++) {
        }
        return configManager;
    }

    /**
     * Results go straight to the caller's listeners, with no parsing or caching in this class.
     */
    public void fetchCommerceConfig(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        commerceController.requestCommerceConfig(response, error);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Opens the store through AdCoreSdk's application, not the context given to getInstance. It
     * writes the two flags and the timestamp under separate keys. currentTime is stored as passed
     * and is not read from the clock here.
     */
    public void saveSwitches(boolean showHistoryHotSearch, boolean showTopicTabs, long currentTime) {
        SharePrefenceUtils memory = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        memory.putBoolean(StringDecoder.decode(""), showHistoryHotSearch);
        memory.putBoolean(StringDecoder.decode(""), showTopicTabs);
        memory.putLong(StringDecoder.decode(""), currentTime);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
