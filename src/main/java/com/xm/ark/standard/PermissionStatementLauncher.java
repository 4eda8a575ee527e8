/*
 * Delays the start of PermissionStatementActivity by 500 ms on the main looper, so a permission
 * result that arrives sooner cancels it before anything is shown. cancel drops the pending start
 * and also posts PermissionEvent to close a banner already on screen. scheduleLaunch calls cancel
 * first, so at most one start is pending.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;

public class PermissionStatementLauncher {
    private final int launchWhat = 1;
    private Handler handler;
    private String pendingMessage;

    public PermissionStatementLauncher() {
        handler = new MessageHandler(Looper.getMainLooper());
    }

    /**
     * With nothing pending, removeMessages does nothing, and the posted event still closes any
     * open banner.
     */
    public void cancel() {
        handler.removeMessages(launchWhat);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
    }

    /**
     * pendingMessage is read only when the message fires, so a second call within 500 ms replaces
     * both the delay and the text. For example, calls at 0 ms and 300 ms show one banner at 800 ms
     * with the second text.
     */
    public void scheduleLaunch(String message) {
        cancel();
        this.pendingMessage = message;
        Message postMe = handler.obtainMessage(launchWhat);
        handler.sendMessageDelayed(postMe, 500);

    }


    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == launchWhat) {
                Context context = AdCoreSdk.getApplication();
                Intent intent = new Intent();
                // NEW_TASK is needed because the start comes from the application context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(StringDecoder.decode(""), pendingMessage);
                context.startActivity(intent);
            }
        }
    }


}
