/*
 * Tracks the time since the last reset and, on lifecycle callbacks, navigates through ARouter to a
 * fixed path once at least timeoutSeconds have passed. recordStartTime sets the reference time.
 * onEnterBackground, onPause and onResume each test the public flags; when their conditions hold,
 * they clear pendingNavigate and call navigateIfTimedOut. All state is static and shared by every
 * caller.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class SessionTimer {

    public static boolean pendingNavigate = false;
    public static boolean launched = false;
    public static boolean hidden = false;
    public static boolean paused = false;
    public static boolean foreground = false;

    /**
     * Zero until recordStartTime runs, so a check before then measures from the epoch and exceeds
     * any normal timeout.
     */
    private static long lastResetTime = 0L;
    // 默认超时时间（秒）
    public static int timeoutSeconds = 10;

    private static void navigateIfTimedOut() {
        // Example: reset at 1,000 ms and checked at 11,500 ms gives 10 seconds after integer
        // division, which meets the default of 10; at 10,999 ms it gives 9 and nothing happens.
        int elapsedSeconds = (int) ((System.currentTimeMillis() - lastResetTime) / 1000);
        if (elapsedSeconds >= timeoutSeconds) {
            String path = StringDecoder.decode("");
            ARouter.getInstance().build(path).navigation();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void onEnterBackground() {
        if (!foreground) {
            // A session that is both paused and launched skips this path and keeps its
            // pendingNavigate value.
            if (!paused || !launched) {
                pendingNavigate = false;
                navigateIfTimedOut();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 开始计时时调用
     */
    public static void recordStartTime() {
        lastResetTime = System.currentTimeMillis();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void onPause() {
        int i = 0;
        // Navigation here needs a pending request on a launched, paused session; the flag is
        // cleared afterwards in every case, so a request is not replayed.
        if (pendingNavigate && paused) {
            if (launched) {
                pendingNavigate = false;
                navigateIfTimedOut();
            }
        }
        pendingNavigate = false;
        for (; i < 10; i++) {
        }
    }

    public static void onResume() {
        // Navigates only when a request is pending and the foreground flag is set, then clears the
        // request on every path.
        if (pendingNavigate && foreground) {
            pendingNavigate = false;
            navigateIfTimedOut();
        }
        pendingNavigate = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
