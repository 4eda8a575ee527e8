/*
 * Helpers for the sensors analytics code. They normalise the device manufacturer against a fixed
 * list, copy or case-insensitively merge JSONObject keys, and build app and device profile objects
 * for SensorsDataTracker. The report methods read identifiers from AdCoreSdk and AppUtils at call
 * time: reportAppInfo sets profile properties, while reportDeviceInfo appends them. The two select
 * helpers choose between two ints by a type code.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    /**
     * 厂商集合
     **/
    private static final List<String> manufacturers = new ArrayList<String>() {
        {
            // Canonical spellings. matchManufacturer returns the list entry itself, so the
            // reported casing follows this list.
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    /**
     * 匹配厂商
     **/
    public static String matchManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null Build.MANUFACTURER becomes a decoded fallback; otherwise surrounding whitespace
        // is trimmed before matching.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String m : manufacturers) {
                    // Case-insensitive match: a value equal to an entry apart from case returns
                    // that entry. Otherwise the trimmed value itself is returned.
                    if (m.equalsIgnoreCase(manufacturer)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return m;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manufacturer;
    }

    /**
     * 拷贝JSONObject
     **/
    public static void copyJson(JSONObject mOb, JSONObject nOb) {
        // A null source copies nothing. A null target makes put throw inside the try, where the
        // exception is swallowed. Keys already in nOb are overwritten, and a failure part-way
        // leaves the keys copied so far.
        if (mOb == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            Iterator iterator = mOb.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                nOb.put(key, mOb.get(key));
            }

        } catch (Exception ex) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 合并JSONObject
     **/
    public static void mergeJson(JSONObject mOb, JSONObject nOb) {
        try {
            Iterator iterator = mOb.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // For each source key, at most one target key equal to it ignoring case is removed
                // first. Merging {"Name":1} into {"name":0} therefore leaves only {"Name":1}, and
                // an empty source key skips the removal.
                Iterator niterator = nOb.keys();
                while (niterator.hasNext()) {
                    String nkey = (String) niterator.next();
                    if (!TextUtils.isEmpty(key)
                            && key.toLowerCase().equals(nkey.toLowerCase())) {
                        nOb.remove(nkey);
                        break;
                    }
                }
                // The source value wins, and target keys absent from mOb stay. A null mOb throws
                // at keys() and is swallowed, so nothing is merged.
                nOb.put(key, mOb.get(key));

            }
        } catch (Exception ex) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 上报应用数据
     **/
    public static void reportAppInfo() {
        JSONObject inObject = new JSONObject();
        try {
            // The product id, channel and app name go through profileSet. A JSONException skips
            // that call entirely, since profileSet sits inside the try.
            inObject.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
            inObject.put(StringDecoder.decode(""), AdCoreSdk.getChannelName());
            inObject.put(StringDecoder.decode(""), AppUtils.getAppName());
            SensorsDataTracker.getInstance().profileSet(inObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报设备数据
     **/
    public static void reportDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            // Each id is written under two keys. Unlike reportAppInfo, profileAppend runs even
            // when a put failed, with whatever fields were set.
            deviceInfo.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
            deviceInfo.put(StringDecoder.decode(""), AdCoreSdk.getPrdid());
            deviceInfo.put(StringDecoder.decode(""), AdCoreSdk.getChannelName());
            deviceInfo.put(StringDecoder.decode(""), AdCoreSdk.getChannelName());
            deviceInfo.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            deviceInfo.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().profileAppend(deviceInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    // type 为 0 或 2 时取 a，否则取 b
    public static int selectValue(int type, int a, int b) {
        // selectValue(2, 5, 9) returns 5, and selectValue(1, 5, 9) returns 9.
        if (type == 0 || type == 2) {
            b = a;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    // type 为 0 或 2 时取 b，否则取 a
    public static int selectAlternate(int type, int a, int b) {
        // Mirror of selectValue: selectAlternate(0, 5, 9) returns 9, and selectAlternate(3, 5, 9)
        // returns 5.
        if (type == 0 || type == 2) {
            a = b;
        }
        for (int i = 0; i < 10; i++) {
        }
        return a;
    }

}
