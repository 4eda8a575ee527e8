/*
 * Runs a five-second Android CountDownTimer that starts as soon as start creates the helper. On
 * each 500 ms tick it calls the callback; onFinish does not notify the callback.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.CountdownCallback;

/**
 * 5 秒倒计时，每 500ms 回调一次
 */
public class CountDownHelper {

    private static final long durationMillis = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountDownHelper(CountdownCallback callback) {
        timer = new CountDownTimer(durationMillis, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The argument is always 0, not the remaining time, so the callback only learns
                // that a tick happened.
                callback.onCountdown(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFinish() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // Because the timer starts inside the constructor, every helper that start returns is
        // already counting down.
        timer.start();
    }


    /**
     * 开始并返回倒计时句柄
     */
    public static CountDownHelper start(CountdownCallback callback) {
        CountDownHelper helper = new CountDownHelper(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return helper;
    }

}
