/*
 * Stores the current time under a key and reports the key as expired once more than two days, or
 * 172,800,000 ms, have passed since then.
 */
package com.rn.io.utils;

import com.obraren.tool.utils.MmkvUtils;

public class ExpiryUtils {
    public static boolean isExpired(String key) {
        long timestamp = getTimestamp(key);
        return (System.currentTimeMillis() - timestamp) > (2 * 24 * 60 * 60 * 1000L);
    }

    public static long getTimestamp(String key) {
        return MmkvUtils.getLongDefault(key);
    }

    public static void saveTimestamp(String key) {
        MmkvUtils.putLong(key, System.currentTimeMillis());
    }
}
