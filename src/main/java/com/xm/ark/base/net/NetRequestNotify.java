/*
 * Delivers the outcome of a request to an ICommonRequestListener on the UI thread. Each method
 * wraps the callback in a Runnable and hands it to ThreadUtils.runInUIThread, so listeners can
 * touch views even when the result arrives on a background thread. A null listener is ignored
 * without error.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {
    /**
     * The listener is taken as a raw type, so any ICommonRequestListener can receive the failure
     * message regardless of its success type.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // msg is captured by value when the Runnable is created, and onFail is called
                    // with it later on the UI thread.
                    requestListener.onFail(msg);
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The generic T ties the delivered value to the listener's declared type. t is passed through
     * as given, including null.
     */
    public static <T> void success(final ICommonRequestListener<T> requestListener, final T t) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(t);
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
