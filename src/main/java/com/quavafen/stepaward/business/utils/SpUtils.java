/*
 * Static helpers read and write boolean, int and long values in one SharedPreferences file whose
 * name is decoded once at class load. Each call fetches the preferences through getPrefs from the
 * application returned by Utils.getApp(), so that application must be available before the first
 * call. Writes use apply(), which updates the in-memory values at once and persists them
 * asynchronously, so a read right after a put sees the new value.
 */
package com.quavafen.stepaward.business.utils;

import android.content.SharedPreferences;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;

public class SpUtils {

    public static final String prefsName = StringDecoder.decode("");

    //---------------for boolean----------------
    public static boolean getBoolean2(String key, boolean defaultValue) {
        boolean value = getPrefs().getBoolean(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    private static SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE; Android returns the same cached SharedPreferences object
        // for the same name, so fetching it on each call reuses that instance.
        SharedPreferences sharedPreferences = Utils.getApp().getSharedPreferences(prefsName, 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sharedPreferences;
    }

    public static void putBoolean2(String key, boolean value) {
        // apply() reports no disk failure to the caller.
        getPrefs().edit().putBoolean(key, value).apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reading this key later through getBoolean2 or getLong2 throws ClassCastException, because
     * SharedPreferences checks the stored type.
     */
    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
        for (int i = 0; i < 10; i++) {
        }
    }

    public static long getLong2(String key) {
        // A missing key yields 0, which cannot be told apart from a stored 0.
        long value = getPrefs().getLong(key, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns defaultValue only when the key is absent; a value stored as another type throws
     * ClassCastException.
     */
    public static int getInt2(String key, int defaultValue) {
        int value = getPrefs().getInt(key, defaultValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }
}
