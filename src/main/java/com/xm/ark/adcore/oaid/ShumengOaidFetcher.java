/*
 * Wraps a one-shot asynchronous OAID lookup through a third-party SDK behind OaidCallback, with a
 * main-thread timeout racing the SDK result. start arms a 3-second timeout, configures the SDK,
 * and after 200 ms queries it on a worker thread. Whichever comes first, the timeout or the
 * result, decides what the callback receives.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class ShumengOaidFetcher {

    /**
     * Set to null by onTimeout, so a result that arrives after the timeout is dropped.
     */
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    public ShumengOaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        // OaidHelper treats 500 as retryable when the network is up.
        callback.OnError(500);
        String message = StringDecoder.decode("");
        callback = null;
    }

    public void start(final Context context, String appkey) {

        // 数盟初始化
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> onTimeout();
        // 3s超时
        timeoutHandler.postDelayed(timeoutRunnable, 3000);

        // The timeout is armed before init, so slow SDK setup counts against the 3 s budget.
        Main.init(context, appkey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        // The query runs 200 ms later off the main thread, while the timeout still counts from its
        // earlier post.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String result) {
                        // 已拿到结果，取消超时回调
                        if (timeoutHandler != null) {
                            // Cancelling here keeps onTimeout from also firing after a result has
                            // arrived.
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                            timeoutRunnable = null;
                            timeoutHandler = null;
                        }
                        String message;
                        // An empty result and three fixed sentinel strings count as failure and
                        // are reported as -1.
                        if (TextUtils.isEmpty(result) || StringDecoder.decode("").equals(result)
                                || StringDecoder.decode("").equals(result)
                                || StringDecoder.decode("").equals(result)) {
                            message = StringDecoder.decode("") + result;
                            if (callback != null) callback.OnError(-1);
                        } else {
                            message = StringDecoder.decode("") + result;
                            if (callback != null) callback.OnOAIDAvalid(result);
                        }
                    }
                });
            }
        }, 200);

    }

    /**
     * OnError can come on the main looper with 500 from the timeout, or from the SDK listener with
     * -1; OnOAIDAvalid comes only from the listener.
     */
    public interface OaidCallback {
        void OnError(int errorCode);

        void OnOAIDAvalid(@NonNull String oaid);
    }
}
