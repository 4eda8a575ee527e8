package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可取消、可重置的倒计时:每隔 interval 回调 {@link #onTick(long)},到时回调 {@link #tick(long)}
 */
public abstract class CountDownTimerBase {

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long millisLeft;
            synchronized (CountDownTimerBase.this) {
                if (cancelled) {
                    return;
                }
                millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            }
            if (millisLeft <= 0) {
                tick(0);
                return;
            }
            onTick(millisLeft);
            handler.postDelayed(this, Math.min(millisLeft, countdownInterval));
        }
    };

    public CountDownTimerBase(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public synchronized CountDownTimerBase start() {
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(step);
        handler.post(step);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(step);
    }

    /**
     * 取消并从头计时
     */
    public synchronized CountDownTimerBase reset() {
        cancel();
        return start();
    }

    /**
     * @param millisUntilFinished 剩余时间
     */
    public void onTick(long millisUntilFinished) {
    }

    /**
     * 计时结束
     */
    public void tick(long millisUntilFinished) {
    }
}
