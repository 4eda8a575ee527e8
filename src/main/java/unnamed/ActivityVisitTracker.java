/*
 * Counts how often one Activity class is resumed each day and measures how long pages stay
 * visible, keeping the count in shared preferences. The constructor loads the saved count and day
 * of year, and zeroes the count when the stored day is not today. onPageShown creates a repeating
 * timer the first time the target Activity shows, and it stamps lastShownTime when a session
 * opens. When prevEvent is 0, onPageEntered can flag a pending reset and stop the timer. Each
 * timer tick runs flushStats, which measures time since lastShownTime, saves the counters and
 * posts an EventReportTask to a background executor, then re-arms the session on the UI thread.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.EventReportTask;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * 记录页面访问次数
 *
 * 可定时（通过定时器）更新页面访问时长，在每次Activity 可见时调用
 *
 */
public class ActivityVisitTracker {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_DAILY_COUNT = StringDecoder.decode("");
    public static final String KEY_DAY_OF_YEAR = StringDecoder.decode("");
    /**
     * Activities whose simple name contains any of these substrings are left out of session timing
     * in onPageShown and onPageEntered.
     */
    public static final String[] excludedKeywords = new String[]{};
    private final String targetClassName;
    private CountdownTimer timer;
    private SharePrefenceUtils prefs;
    private int dailyCount;

    /**
     * Wall-clock millis when a counted page became visible; 0 means no session is open, and
     * onPageShown tests for that before it starts timing.
     */
    private long lastShownTime;
    private long elapsedMillis;
    /**
     * Set by onPageEntered so that the next markActivityShown clears lastShownTime to 0 instead of
     * stamping the current time.
     */
    private boolean pendingReset;

    /**
     * Built once, so every timer tick posts the same Runnable to the UI thread.
     */
    private final Runnable uiTask = this::beginSession;

    /**
     * Calendar.DAY_OF_YEAR of the day dailyCount belongs to; only the day number is compared, so
     * the year plays no part.
     */
    private int lastDayOfYear;

    public ActivityVisitTracker(String activityClassName) {
        this.targetClassName = activityClassName;
        lastShownTime = 0;
        elapsedMillis = 0;
        pendingReset = false;
        loadCounters();

    }

    /**
     * A day rollover found here zeroes the count in memory only; it is written back at the next
     * saveCounters.
     */
    private void loadCounters() {
        prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        lastDayOfYear = prefs.getInt(StringDecoder.decode(""));

        int todayDrawOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDayOfYear != todayDrawOfYear) {
            // 跨天
            dailyCount = 0;
            lastDayOfYear = todayDrawOfYear;
        }
    }

    /**
     * Runs after every count change, so the stored day and the stored count always describe the
     * same day.
     */
    private void saveCounters() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), lastDayOfYear);
    }

    private boolean hasTimer() {
        return timer != null;
    }

    /**
     * Integer division truncates, for example 2999 ms gives 2.
     */
    private int getElapsedSeconds() {
        return (int) (elapsedMillis / 1000);
    }

    /**
     * Measures from lastShownTime; while that is 0 the result is the whole current epoch time in
     * millis.
     */
    private long getElapsedMillis() {
        return System.currentTimeMillis() - lastShownTime;
    }

    private boolean containsExcludedKeyword(String text) {
        for (String keyword : excludedKeywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match on the package-qualified canonical name, so a subclass of the target class does
     * not match.
     */
    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(targetClassName);
    }

    /**
     * Both branches zero elapsedMillis. A pending reset leaves lastShownTime at 0 so that the next
     * onPageShown opens a fresh session.
     */
    private void markActivityShown() {
        if (pendingReset) {
            pendingReset = false;
            lastShownTime = 0;
        } else {
            lastShownTime = System.currentTimeMillis();
        }

        elapsedMillis = 0;
    }

    private void beginSession() {
        StringDecoder.decode("");
        markActivityShown();
    }

    /**
     * Order matters: elapsed time is taken first, then the day may roll over without adding a
     * visit, then the counters are saved and reported together.
     */
    private void flushStats() {
        elapsedMillis = getElapsedMillis();
        incrementDailyCount(false);
        saveCounters();
        CommonCachedExecutors.runInThread(new EventReportTask(elapsedMillis, dailyCount));
    }

    /**
     * On the same day the count grows only when isTarget is true. On a new day it becomes 1
     * whatever the flag, e.g. stored day 40, today 41, isTarget false gives dailyCount 1.
     */
    private void incrementDailyCount(boolean isTarget) {
        int todayDrawOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDayOfYear == todayDrawOfYear) {
            if (isTarget) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            lastDayOfYear = todayDrawOfYear;
        }
    }

    public void onActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }

        incrementDailyCount(true);
        saveCounters();
    }

    /**
     * Does nothing until onPageShown has created the timer; for other prevEvent values only
     * elapsedMillis is refreshed.
     */
    public void onPageEntered(Activity activity, int prevEvent) {
        if (!hasTimer()) {
            return;
        }

        elapsedMillis = getElapsedMillis();
        if (prevEvent == 0) {
            if (containsExcludedKeyword(activity.getClass().getSimpleName())) {
                String logMsg = StringDecoder.decode("") + activity.getClass().getSimpleName();
                return;
            } else {
                StringDecoder.decode("");
                pendingReset = true;
                timer.stop();
            }
        }
        String stateMsg = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
    }

    /**
     * The timer is created only once, on the first showing of the target; every later call reuses
     * it.
     */
    public void onPageShown(Activity activity, int prevEvent) {
        // 如果当前行为目标行为
        if (timer == null && isTargetActivity(activity)) {
            // 启动定时器
            timer = new CountdownTimer();
            //延迟1分钟开始第一次，之后每3分钟执行一次
            timer.start(new MainThreadTask(), 1 * 60 * 1000, 3 * 60 * 1000);
            StringDecoder.decode("");
        }
        if (this.hasTimer()) {
            StringDecoder.decode("");
            // A nonzero lastShownTime means a session is already open, so only the elapsed time is
            // refreshed.
            if (lastShownTime != 0) {
                elapsedMillis = getElapsedMillis();
                String busyMsg = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (!containsExcludedKeyword(activityName)) {
                    // 标记该 Activity 是可见的
                    lastShownTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.restart();
                    }
                    StringDecoder.decode("");

                } else {
                    String logMsg = StringDecoder.decode("") + activityName;
                }
            }
        }
    }

    /**
     * Timer callback: the report covers the time since the last stamp, and beginSession then
     * restamps on the UI thread, so the next tick measures from here.
     */
    private class MainThreadTask implements Runnable {
        @Override
        public void run() {
            flushStats();
            ThreadUtils.runInUIThread(uiTask);
        }
    }
}
