/*
 * Counts an event per call for one day after a stored start time, persisting the count through
 * SpUtils and reporting it to AdCoreSdk. saveLastTime writes the start time only once. isWithinDay
 * compares elapsed time against 24 hours and latches false in withinDayFlag, after which
 * logDailyEvent stops counting for the life of the process. The stored count is loaded on the
 * first increment and written back on every increment.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.utils.DebugLog;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

public class DailyLimiter {

    static final String logTag = StringDecoder.decode("");

    private static final String launchKey = StringDecoder.decode("");
    // 存储次数的key
    private static final String countKey = StringDecoder.decode("");
    // 存储上次时间的key
    private static final String timeKey = StringDecoder.decode("");

    private static int launchCount = 0;
    // 次数
    private static int dailyCount = 0;

    // 是否在一天之内
    private static boolean withinDayFlag = true;

    /**
     * When the window has closed, it only logs and returns. Otherwise it increments and reports
     * the new count as a string under report type 13.
     */
    public static void logDailyEvent() {
        if (!isWithinDay()) {
            DebugLog.logDebug(logTag, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        incrementDailyCount();
        // 上报次数
        AdCoreSdk.reportData(13, String.valueOf(dailyCount));
        DebugLog.logDebug(logTag, StringDecoder.decode("") + dailyCount);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static void incrementDailyCount() {
        // Zero means not yet loaded in this process, so the stored value is read first. For
        // example, a stored 4 becomes 5, which is then written back and reported.
        if (dailyCount == 0) {
            dailyCount = SpUtils.getInt2(countKey, 0);
        }
        dailyCount++;
        SpUtils.putInt2(countKey, dailyCount);
        DebugLog.logDebug(logTag, StringDecoder.decode("") + dailyCount);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * A stored value of 0 means unset, so only the first call records the current time and later
     * calls leave it untouched.
     */
    public static void saveLastTime() {
        final long lastTime = SpUtils.getLong2(timeKey);
        if (lastTime != 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // 未保存过时间时保存当前时间
        SpUtils.putLong2(timeKey, System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {

        }
    }

    private static boolean isWithinDay() {
        // Once false, the static flag is never set back to true, so the check keeps failing until
        // the process restarts.
        if (!withinDayFlag) {
            for (int i = 0; i < 10; i++) {

            }
            return false;
        }
        final long lastTime = SpUtils.getLong2(timeKey);
        // With no start time saved yet, the event counts as within the day.
        if (lastTime == 0) {
            withinDayFlag = true;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // 86400000 ms is 24 hours. For example, with a start at 10:00, a call at 09:59 the next
        // day is inside the window, and a call at 10:00 is not.
        final boolean result = System.currentTimeMillis() - lastTime < 86400000L;
        withinDayFlag = result;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Delegates to saveLastTime, so an already stored start time is not moved.
     */
    public static void refreshLastTime() {
        saveLastTime();
    }

}
