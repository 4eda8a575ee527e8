package com.quavafen.stepaward;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.function.Supplier;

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
        return read(() -> prefs().getString(key, defValue), defValue);
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        return read(() -> prefs().getInt(key, defValue), defValue);
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        return read(() -> prefs().getLong(key, defValue), defValue);
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        return read(() -> prefs().getFloat(key, defValue), defValue);
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        return read(() -> prefs().getBoolean(key, defValue), defValue);
    }

    private Prefs prefs() {
        return reflector(Prefs.class, realObject);
    }

    private static <T> T read(Supplier<T> value, T defValue) {
        try {
            return value.get();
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
