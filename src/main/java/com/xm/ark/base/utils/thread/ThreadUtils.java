package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The SDK's two threads: the UI thread and one global work thread.
 */
public class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static Handler sWorkHandler;

    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("scenesdk-global-work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** @param runNowIfMain run at once when already on the UI thread, else always post */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMain) {
        if (runnable == null) {
            return;
        }
        if (runNowIfMain && isMainThread()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            sUiHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable != null) {
            sUiHandler.removeCallbacks(runnable);
        }
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable != null) {
            getWorkHandler().post(runnable);
        }
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            getWorkHandler().postDelayed(runnable, delayMillis);
        }
    }
}
