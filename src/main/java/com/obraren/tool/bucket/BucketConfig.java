package com.obraren.tool.bucket;

import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * A/B分桶：按设备的Android ID把设备稳定地分到100个桶之一
 */
public class BucketConfig {

    private static final String KEY = "bucket";
    private static final int BUCKET_COUNT = 100;

    private static final BucketConfig INSTANCE = new BucketConfig();

    private Integer bucketId;

    public static BucketConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 上报分桶时使用的键
     */
    public static String getKey() {
        return KEY;
    }

    public synchronized int getBucketId() {
        if (bucketId == null) {
            String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            bucketId = TextUtils.isEmpty(androidId) ? 0 : Math.abs(androidId.hashCode() % BUCKET_COUNT);
        }
        return bucketId;
    }

    /**
     * 拼入接口地址的分桶值
     */
    public String getValue() {
        return String.valueOf(getBucketId());
    }
}
