/*
 * Shows a blocking page telling the user the app has stopped operating. start may be called from
 * any thread: it posts to the UI thread and adds FLAG_ACTIVITY_NEW_TASK, which Android needs when
 * starting from a non-Activity context such as the application. onCreate reads a title and detail
 * text from shared preferences and shows them, the detail in a WebView. The back key is disabled,
 * so the exit button, which finishes every activity, is the way out. onDestroy clears the stopped
 * flag held by OperationManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

public class AppStopOperationActivity extends BaseActivity {

    private String title;
    private String detail;

    public static void start(final Context context) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, AppStopOperationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Left empty so the back key cannot dismiss the notice.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        // Exiting finishes every activity through ActivityUtils, not just this one. The Sensors
        // call records the click for analytics.
        findViewById(R.id.operation_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishAllActivities();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Title and detail are read from shared preferences each time the page is created, not
        // from the intent, which start fills with no extras.
        SharePrefenceUtils preference = new SharePrefenceUtils(AdCoreSdk.getApplication(),
                StringDecoder.decode(""));
        title = preference.getString(StringDecoder.decode(""));
        detail = preference.getString(StringDecoder.decode(""));

        FakeBoldTextView operationTitle = findViewById(R.id.operation_title);
        operationTitle.setText(title);
        WebView webView = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The detail is loaded with null base and history URLs. The Sensors helper is given the
        // same arguments so its tracking sees the same content.
        webView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView,null, detail, mimeType, encoding, null);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag here makes isAppStopped report false once the page is destroyed.
        OperationManager.getInstance().setAppStopped(false);
        super.onDestroy();
    }
}
