package com.quavafen.stepaward;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's SharedPreferences (robolectric.properties): the app's keys are hidden strings, which all read as "", so
 * values of different types meet under one key; a read of another type gives the caller's default (as the MMKV
 * stand-in does) instead of a ClassCastException that no real key would meet.
 */
@Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
public class ShadowSharedPreferencesImpl {
    @RealObject
    private Object realObject;

    @Implementation
    protected String getString(String key, String defValue) {
        try {
            return reflector(Prefs.class, realObject).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        try {
            return reflector(Prefs.class, realObject).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        try {
            return reflector(Prefs.class, realObject).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        try {
            return reflector(Prefs.class, realObject).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        try {
            return reflector(Prefs.class, realObject).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @ForType(className = "android.app.SharedPreferencesImpl")
    interface Prefs {
        @Direct
        String getString(String key, String defValue);

        @Direct
        int getInt(String key, int defValue);

        @Direct
        long getLong(String key, long defValue);

        @Direct
        float getFloat(String key, float defValue);

        @Direct
        boolean getBoolean(String key, boolean defValue);
    }
}
