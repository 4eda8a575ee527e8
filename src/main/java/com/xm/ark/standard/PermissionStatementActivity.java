/*
 * Activity shown as a top-of-screen banner holding the permission statement text. Its window lets
 * touches pass to what lies beneath, and it takes its text from the intent extra. It closes itself
 * when a PermissionEvent is posted on EventBus, which PermissionStatementLauncher.cancel does
 * after each permission result.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {

    private static final String TAG = StringDecoder.decode("");

    /**
     * The launcher builds its extra key with its own decode call rather than this constant. Both
     * must yield the same text for the message to arrive.
     */
    public static final String EXTRA_MESSAGE = StringDecoder.decode("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Finishes when an outside touch is reported, yet still passes the event on to the default
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE sends touches to the windows below. NOT_TOUCH_MODAL lets outside touches
        // through, and WATCH_OUTSIDE_TOUCH asks for ACTION_OUTSIDE notifications.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full width, content height and pinned to the top centre, so the window sits as a strip
        // across the top of the screen.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.sceneadsdk_permission_statement);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ((TextView)findViewById(R.id.text)).setText(message);
        }
        // Registered after the views are set up and unregistered in onDestroy. Only events posted
        // while it is registered close the banner.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * MAIN delivery makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Marker event with no payload; its arrival is the whole signal.
     */
    public static class PermissionEvent extends BaseEvent {}

}
