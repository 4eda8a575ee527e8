/*
 * Obtains a device fingerprint ID from the FMAgent SDK and hands it to waiting callers. init
 * starts two sources: the SDK event callback stores callbackResult, and a worker-thread call to
 * FMAgent.onEvent stores directResult; each passes through deliverResult, which answers the queued
 * callbacks once for a non-empty ID and sends a report. requestResult answers at once from those
 * results, or from CacheStore text saved under seven days ago; otherwise, when CacheStore holds a
 * nonzero wait, it queues the callback and answers after that delay with whatever exists then.
 * startTime is the base of every elapsed time sent to StatsReporter, and resolved marks that the
 * current queue has been answered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 同盾初始化
 */
public class FingerprintManager {
    public static final String tag = StringDecoder.decode("");

    /**
     * 保存 结果回调的 结果
     */
    public static Pair<String, Integer> callbackResult;

    /**
     * 直接调用的 结果
     */
    public static Pair<String, Integer> directResult;

    /**
     * 初始化同盾 SDK，获取指纹ID
     */
    public static void init(Context context) {
        StringDecoder.decode("");

        // Resets the base for elapsed-time reports to the moment init runs, replacing the value
        // set at class load.
        startTime = SystemClock.elapsedRealtime();


        // Production mode, with the installed-package list and sensors disabled; the callback
        // receives the ID when the SDK produces one.
        TDOption fmOption = new FMAgent.Builder().
                // 是否正式环境,正式环境值为 true,测试环境为 false
                        production(true).
                        disableInstallPackageList().
                        disableSensor().
                // 设置回调函数
                        callback(new FMCallback() {
                    @Override
                    public void onEvent(String s) {
                        StringDecoder.decode("");
                        String logMsg = StringDecoder.decode("") + s;
                        // The second element 0 tags the SDK callback as source; getCachedResult
                        // prefers this pair over directResult, tagged 1.
                        callbackResult = new Pair<>(s, 0);

                        deliverResult(s, 0, startTime);
                        // Only non-empty IDs are saved with a timestamp, which requestResult later
                        // uses for its seven-day fallback.
                        if (!TextUtils.isEmpty(s)) {
                            //  存入缓存
                            CacheStore.saveTextAndTime(s);
                        }
                        // The ID is posted here even when it is empty.
                        BlackPkgNetController controller = new BlackPkgNetController(context);
                        controller.postPkgName(s, null, null);
                        int num2 = Math.floorDiv(12, 10);
                        if (num2 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }).
                        build();


        // 直接丢异步线程
        ThreadUtils.runInGlobalWorkThread(() -> {
            // Both SDK init and the direct query run on a worker thread so init returns at once;
            // the direct result may arrive before or after the callback.
            FMAgent.init(context, fmOption);
            String s = FMAgent.onEvent(context);
            String logMsg = StringDecoder.decode("") + s;
            directResult = new Pair<>(s, 1);

            deliverResult(s, 1, startTime);
        });

        StringDecoder.decode("");
    }

    /**
     * Receives the fingerprint ID, which can be an empty string when requestResult answers without
     * any known result.
     */
    public interface ResultCallback {
        /**
         * tagId 回调
         */
        void onResult(String tagId);
    }

    /**
     * 缓存回调
     */
    private static final List<ResultCallback> pendingCallbacks = new ArrayList<>();

    /**
     * True once the current queue has been answered, so deliverResult and the delayed task in
     * requestResult do not both flush it; every requestResult call resets it first.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);

    /**
     * Last ID handed to callbacks; written here and never read.
     */
    private static String resultValue;

    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * For a non-empty tagId, flushes and clears the queue only if it holds callbacks and is not
     * yet resolved, then sends a report with the source; for any tagId it reports the elapsed time
     * with from, which is 0 for the SDK callback and 1 for the direct query.
     */
    private static void deliverResult(final String tagId, int from, final long startTime) {
        if (!TextUtils.isEmpty(tagId)) {
            // 非空，缓存之
            if (pendingCallbacks.size() > 0 && !resolved.get()) {
                resolved.set(true);
                resultValue = tagId;
                for (ResultCallback callback : pendingCallbacks) {
                    callback.onResult(tagId);
                }
                pendingCallbacks.clear();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long l1 = elapsedRealtime - startTime;
                StatsReporter.reportBoolIntLong(false, -1, l1);
                String logMsg = StringDecoder.decode("") + tagId + StringDecoder.decode("") + from;
            }
            // Runs for each non-empty ID from either source, so one init can send two reports.
            ReportNetController controller = new ReportNetController(AdCoreSdk.getApplication());
            controller.sendReport(tagId, from);
        }
        long l1 = SystemClock.elapsedRealtime() - startTime;
        StatsReporter.reportLongInt(false, l1, from);
        int num2 = Math.floorDiv(12, 10);
        if (num2 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null callback only marks resolved and returns. Otherwise the answer comes from memory
     * first, then from CacheStore text saved less than 604,800,000 ms (7 × 24 × 3600 × 1000) ago,
     * then from a delayed check.
     */
    public static void requestResult(ResultCallback callback) {
        String s = StringDecoder.decode("") + callback;
        resolved.set(false);
        if (callback == null) {
            resolved.set(true);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String cachedResult = getCachedResult();
        if (TextUtils.isEmpty(cachedResult)) {
            long lastTime = CacheStore.getLastTime();
            // 7 天内的缓存有效
            if (System.currentTimeMillis() - lastTime < 604800000L) {
                cachedResult = CacheStore.getCachedText();
                String logMsg = StringDecoder.decode("") + cachedResult;
            } else {
                StringDecoder.decode("");
            }
        }
        // The wait stored by reportDuration; 0 means no delayed answer is scheduled.
        long cachedDuration = CacheStore.getCachedLong();
        String logMsg = StringDecoder.decode("") + cachedDuration;
        // Queued only when no result is known and a wait is set; with no result and a wait of 0
        // the else branch answers at once with the empty string.
        if (TextUtils.isEmpty(cachedResult) && cachedDuration != 0) {
            pendingCallbacks.add(callback);
            // 延时等待后回调已获取的结果
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                if (!resolved.get() && pendingCallbacks.size() >= 1) {
                    resolved.set(true);
                    String result = getCachedResult();
                    resultValue = result;
                    for (ResultCallback callback1 : pendingCallbacks) {
                        callback1.onResult(result);
                    }
                    String logMsg1 = StringDecoder.decode("") + result + StringDecoder.decode("") + pendingCallbacks.size();
                    pendingCallbacks.clear();

                    long l = SystemClock.elapsedRealtime() - startTime;
                    StatsReporter.reportBoolIntLong(false, -1, l);
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                } else {
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            }, cachedDuration);
        } else {
            // cachedResult here may come from memory, from the seven-day cache, or be empty.
            resolved.set(true);
            resultValue = cachedResult;
            // 直接回调
            callback.onResult(cachedResult);
            String logMsg2 = StringDecoder.decode("") + cachedResult;
            long l = SystemClock.elapsedRealtime() - startTime;
            StatsReporter.reportBoolIntLong(false, -1, l);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 回调总时长
     */
    public static void reportDuration(long duration) {
        // Stores the duration that later requestResult calls pass to runInGlobalWorkThreadDelay as
        // the wait before answering queued callbacks.
        String logMsg = StringDecoder.decode("") + duration;
        CacheStore.putCachedLong(duration);

        int num2 = Math.floorDiv(12, 10);
        if (num2 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the ID from callbackResult, else from directResult, else an empty string; a hit also
     * reports the elapsed time together with its source tag.
     */
    private static String getCachedResult() {
        if (callbackResult != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Integer integer = callbackResult.second;
            long l1 = elapsedRealtime - startTime;
            StatsReporter.reportBoolIntLong(true, integer, l1);
            String first = callbackResult.first;

            int num2 = Math.floorDiv(12, 10);
            if (num2 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return first;
        } else if (directResult != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Integer integer = directResult.second;
            long l1 = elapsedRealtime - startTime;
            StatsReporter.reportBoolIntLong(true, integer, l1);
            String first = directResult.first;

            int num2 = Math.floorDiv(12, 10);
            if (num2 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return first;
        }
        for (int i = 0; i < 10; i++) {
        }
        return "";
    }
}
