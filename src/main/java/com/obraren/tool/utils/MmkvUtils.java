package com.obraren.tool.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvUtils {

    private static MMKV mmkv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    /**
     * @param key 键
     * @param object 存储的值
     */
    public static void putInt(String key, Integer object) {
        mmkv.encode(key, object);
    }

    /**
     * @param key 存储的键
     * @return 返回该键对应的值
     */
    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static int getIntDefault(String key) {
        return getInt(key, 0);
    }

    /**
     * @param key 存储的键
     * @param value 存储的值
     */
    public static void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static long getLongDefault(String key) {
        return getLong(key, 0);
    }

    /**
     * @param key 键
     * @param object 存储的值
     */
    public static void putString(String key, String object) {
        mmkv.encode(key, object);
    }

    /**
     * @param key 存储的键
     * @return 返回该键对应的值
     */
    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static String getStringDefault(String key) {
        return getString(key, "");
    }

    /**
     * @param key 键
     * @param value 存储的值
     */
    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static float getFloatDefault(String key) {
        return getFloat(key, 0f);
    }

    /**
     * @param key 键
     * @param value 存储的值
     */
    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static double getDoubleDefault(String key) {
        return getDouble(key, 0d);
    }

    /**
     * @param key 存储的键
     * @param object 存储的值
     */
    public static void putBoolean(String key, boolean object) {
        mmkv.encode(key, object);
    }

    /**
     * @param key 存储的键
     * @return 返回该键对应的值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean getBooleanDefault(String key) {
        return getBoolean(key, false);
    }

    /**
     * @param key 存储的键
     * @param value 存储的值
     */
    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return mmkv.decodeParcelable(key, clazz);
    }
}
