package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * The time corrected by the server's clock (set from the last user-info answer).
 */
public class TimeCompat {

    private static volatile long sOffset;

    /** @param serverTime the server's current time in ms */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
