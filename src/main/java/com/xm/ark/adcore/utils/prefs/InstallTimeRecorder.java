/*
 * Stores launch timestamps through a SharedPreferences-style helper. initFirstLaunchTime writes
 * the current time only when the stored value is zero or below, so the first recorded launch
 * survives later calls. recordLaunchTime overwrites its entry on every call.
 */
package com.xm.ark.adcore.utils.prefs;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 应用启动时间 辅助记录
 */
public class InstallTimeRecorder {
    /**
     * 尚未记录时，记录第一次启动时间
     *
     * @param context 上下文
     */
    public static void initFirstLaunchTime(Context context) {
        SharePrefenceUtils preferences = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstLaunchTime = preferences.getLong(StringDecoder.decode(""));
        // A stored value of zero or below is treated as not yet recorded, so only the first
        // qualifying call writes.
        if (firstLaunchTime <= 0) {
            preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 记录应用最后一次启动时间
     *
     * @param context 上下文
     */
    public static void recordLaunchTime(Context context) {
        SharePrefenceUtils preferences = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // Overwritten unconditionally, so the entry always holds the most recent call's time in
        // milliseconds since the epoch.
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {}
    }


}
