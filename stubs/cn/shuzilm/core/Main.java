// Stand-in for ShuMeng's device-ID SDK entry (cn.shuzilm.core.Main, a private SDK).
// IDs answer from what Android gives: the Android ID; the OAID it cannot read, so it answers "".
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public final class Main {

    private static final Map<String, String> CONFIG = new HashMap<>();

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
