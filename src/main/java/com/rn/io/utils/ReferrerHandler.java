package com.rn.io.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.StatisticsTracker;
import com.obraren.tool.utils.MmkvUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次激活后上报一次启动来源（referrer）
 */
public class ReferrerHandler {

    private static final String KEY_HANDLED = StringDecoder.decode("");

    public static void handleReferrer(Activity activity) {
        if (activity == null || MmkvUtils.getBoolean(KEY_HANDLED, false)) {
            return;
        }
        Uri referrer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? activity.getReferrer() : null;
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), referrer == null ? "" : referrer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.track2(StringDecoder.decode(""), json);
        MmkvUtils.putBoolean(KEY_HANDLED, true);
    }
}
