package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file.
 */
public class SharePrefenceUtils {

    private final SharedPreferences mPreferences;

    public SharePrefenceUtils(Context context, String name) {
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        try {
            return mPreferences.getString(key, defValue);
        } catch (ClassCastException e) {
            // another type is stored under this key
            return defValue;
        }
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return mPreferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            // another type is stored under this key
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        try {
            return mPreferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            // another type is stored under this key
            return defValue;
        }
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        try {
            return mPreferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            // another type is stored under this key
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
