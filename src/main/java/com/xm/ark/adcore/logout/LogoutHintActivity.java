/*
 * Shows a logout notice as one of two screens, chosen by a boolean flag and a timestamp read from
 * preferences. The in-progress screen can switch to a cancel-confirmation screen and back.
 * Confirming the cancel sends a config request: on success it clears the stored cancel state and
 * closes this page, and on failure it shows a toast. The exit buttons on both screens reset the
 * operation state and close every activity. startLogoutHint is the entry point: on the UI thread
 * it prepares logging, runs an optional hook and then launches this activity in a new task.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.PreferenceConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DateUtils;

/**
 * 注销提示页面
 */
public class LogoutHintActivity extends BaseActivity {

    /**
     * 注销中的引导页面
     */
    private View loggingOutView;
    /**
     * 由注销中跳转到取消注销的引导页面
     */
    private View cancelConfirmView;
    /**
     * 注销完成页面
     */
    private View loggedOutView;

    @Override
    public void onBackPressed() {
        //在注销页面按返回不做处理
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id and
        // would otherwise get nulls.
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void initView() {
        // The three containers are cached in fields because the click handlers later swap their
        // visibility.
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView tvLoggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLoggedOutTitle = findViewById(R.id.tv_logouted_title);
        // Only the InfoClear style replaces the two titles and the tip text. Any other style keeps
        // the layout's own text.
        if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLoggingOutTitle.setText(StringDecoder.decode(""));
            tvLoggedOutTitle.setText(StringDecoder.decode(""));
            TextView tvTips = findViewById(R.id.tv_cancel_desc);
            tvTips.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tvTips);
        }
        TextViewUtils.setTextMedium(tvLoggingOutTitle);
        TextViewUtils.setTextMedium(tvLoggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        // Both exit buttons lead to resetAndExit. The cancel button opens the confirmation view,
        // whose back button returns to the in-progress view and whose OK button starts the
        // request.
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            onLoggingOutExitClick(v);
        });
        TextView tvBtnCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvBtnCancel.setText(StringDecoder.decode(""));
        }
        tvBtnCancel.setOnClickListener(v -> {
            onCancelLogoutClick(v);
        });
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            showLoggingOutView(v);
        });
        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> {
            onCancelOkClick(v);
        });
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            onLoggedOutExitClick(v);
        });

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(),
                StringDecoder.decode(""));
        // The flag defaults to false when it is absent, so with no stored state the completed
        // screen is shown.
        boolean isLoggingOut = sharePrefenceUtils.getBoolean(StringDecoder.decode
                (""), false);
        long time = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        // Only one container is made visible here. Its description is built as a prefix, the
        // stored time formatted by DateUtils, then style-dependent text.
        if (isLoggingOut) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer s = new StringBuffer();
            s.append(StringDecoder.decode(""));
            s.append(DateUtils.format(time, StringDecoder.decode("")));
            if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                s.append(StringDecoder.decode(""));
                // The newline splits the style-specific text into two lines inside the same
                // TextView.
                s.append("\n");
                s.append(StringDecoder.decode(""));
            } else {
                s.append(StringDecoder.decode(""));
                s.append("\n");
                s.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(s);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer s = new StringBuffer();
            s.append(StringDecoder.decode(""));
            s.append(DateUtils.format(time, StringDecoder.decode("")));
            if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                s.append(StringDecoder.decode(""));
            } else {
                s.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(s);
        }
    }

    /**
     * 退出注销页面
     */
    @SensorsDataInstrumented
    private void onLoggingOutExitClick(View v) {
        // Shares resetAndExit with the completed screen's exit button. Click tracking is reported
        // after the exit work has run.
        resetAndExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 注销完成页面点击退出
     */
    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View v) {
        resetAndExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 取消注销，显示引导页面
     */
    @SensorsDataInstrumented
    private void onCancelLogoutClick(View v) {
        // Uses INVISIBLE rather than GONE, so the hidden view keeps its layout space while the two
        // views swap.
        loggingOutView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示正在注销引导页面
     */
    @SensorsDataInstrumented
    private void showLoggingOutView(View v) {
        loggingOutView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 取消注销引导页点击确定
     */
    @SensorsDataInstrumented
    private void onCancelOkClick(View v) {
        // Tracking is reported right after the request is sent, not after it completes.
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 请求接口，成功后重置状态并关闭页面，失败时提示
     */
    private void requestLogout() {
        // The prompt state is cleared before the request is sent, so it stays cleared even if the
        // request fails.
        ActivityPromptManager.getInstance().setPromptState(false, false);
        PreferenceConfigManager.getInstance(this)
                .fetchCommerceConfig(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        onLogoutSuccess(response);

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    private void onLogoutSuccess(final JSONObject response) {
                        // Clears the saved cancel state (false, false, 0), closes only this page,
                        // then resets the stopped flag and dismisses with true. resetAndExit
                        // instead passes false and closes all activities.
                        OperationManager.getInstance().saveCancelState(
                                false, false, 0L);
                        finish();
                        OperationManager.getInstance().setAppStopped(false);
                        OperationManager.getInstance().handleDismiss(true);

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        for (int i = 0; i < 10; i++) {

                        }
                        // On failure the page stays open with its views unchanged, so the user can
                        // press OK again to retry.
                        Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

        for (int i = 0; i < 10; i++) {

        }
    }

    private void resetAndExit() {
        // Resets the stopped flag and dismisses with false before closing.
        // ActivityUtils.finishAllActivities then closes every open activity, not just this page.
        OperationManager.getInstance().setAppStopped(false);
        OperationManager.getInstance().handleDismiss(false);
        ActivityUtils.finishAllActivities();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 在主线程显示注销提示页面
     */
    public static void startLogoutHint(final Context context) {
        // Posts the work to the UI thread, so callers may invoke this from any thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Logging is configured before the hook runs and before the activity starts.
                prepareLogout(context);
                // Asks the configured hook type for a fresh instance, casts it to
                // IBeforeLogoutHint and runs it.
                try {
                    ((IBeforeLogoutHint) AdCoreSdk.getSceneParams().getBeforeLogoutHint()
                            .newInstance()).run();

                } catch (Exception e) {
                    // Any exception is printed and swallowed, including one caused by a null hook
                    // type or a failed cast, so the activity still launches below.
                    e.printStackTrace();
                    e.getMessage();

                }
                Intent intent = new Intent(context, LogoutHintActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
                // Android refuses to start an activity from such a context without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                for (int i = 0; i < 10; i++) {

                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void prepareLogout(Context context) {
        // Makes debug logging follow the SDK's debug setting.
        AdCoreSdk.setDebugLogEnabled(AdCoreSdk.isDebug());
        for (int i = 0; i < 10; i++) {

        }
    }
}
