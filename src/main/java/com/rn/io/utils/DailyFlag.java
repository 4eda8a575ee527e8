/*
 * Keeps the day of the year last recorded in MMKV storage, so callers can tell whether today
 * differs from it, and holds an in-memory switch that setEnabled writes and getFlag reads.
 */
package com.rn.io.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvUtils;

import java.util.Calendar;

public class DailyFlag {
    private static final String dayKey = StringDecoder.decode("");
    private static boolean enabled = false;
    private static boolean flag = false;
    private static String cachedValue = null;

    public static boolean isNewDay() {
        // Only the day of the year is compared, so the same date a year later does not count as
        // new, while the default 0 always differs because DAY_OF_YEAR starts at 1.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int savedDay = MmkvUtils.getInt(dayKey, 0);
        return savedDay != today;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static void recordToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        MmkvUtils.putInt(dayKey, today);
    }

    public static boolean getFlag() {
        return enabled;
    }
}
