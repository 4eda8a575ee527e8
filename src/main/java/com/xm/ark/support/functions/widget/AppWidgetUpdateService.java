/*
 * Service behind the app widgets that handles widget click commands and keeps the widgets
 * refreshed. Each onStartCommand reads the click type and target from the extras, reports an event
 * and log, and starts the target activity or, if asked, the app's launch activity. It then makes
 * sure message 1 is queued; that message refreshes all NewAppWidget instances every three seconds
 * until onDestroy removes it.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");

    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * Message 1 re-posts itself with a 3000 ms delay after each refresh, forming a loop that lasts
     * as long as the service; no other what value is acted on.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.refreshAllWidgets(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3 * 1000);
            }
        }
    };

    private void handle3x1Click(String activityName, boolean startDefaultLaunchActivity) {

        EventReporter.getInstance(this).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
        startTarget(activityName, startDefaultLaunchActivity);
    }

    /**
     * Same steps as handle3x1Click, differing only in the event pair and log text reported before
     * the target starts.
     */
    private void handle1x1Click(String activityName, boolean startDefaultLaunchActivity) {

        EventReporter.getInstance(this).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
        startTarget(activityName, startDefaultLaunchActivity);
    }

    /**
     * 打开点击的目标页面，没有目标时按需打开应用的默认启动页
     */
    private void startTarget(String activityName, boolean startDefaultLaunchActivity) {
        Intent intent = null;
        if (activityName != null && !activityName.isEmpty()) {
            intent = new Intent().setClassName(this, activityName);
        } else if (startDefaultLaunchActivity) {
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (intent != null) {
            // A service context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Dropping the pending message 1 ends the refresh loop; otherwise the handler would keep
        // refreshing widgets after the service is gone.
        refreshHandler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");

        // a sticky restart delivers a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivityFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = bundle.getBoolean(
                    EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            if (TYPE_1X1_CLICK.equals(type)) {
                handle1x1Click(targetActivityFullName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handle3x1Click(targetActivityFullName, startDefaultLaunchActivity);
            }
        }

        // The check keeps repeated start commands from queuing a second loop, which would double
        // the refresh rate.
        if (!refreshHandler.hasMessages(1)) {
            refreshHandler.sendEmptyMessage(1);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
