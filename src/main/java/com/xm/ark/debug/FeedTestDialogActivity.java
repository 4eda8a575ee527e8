/*
 * Opens a test screen that loads one ad for a given ad id, shows it in a container and prints the
 * ad worker's log text below it. The static start method puts the id into the launch intent under
 * a key, and onCreate reads it back with the same decoded key, so the two must stay in step.
 * onCreate builds the AdWorker and starts the load. The worker's listener shows the ad and copies
 * the log when the load ends. onDestroy releases the worker and clears the field, so later
 * listener calls find null and do nothing.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {

    /**
     * Created in onCreate and set back to null in onDestroy; the listener reads this field rather
     * than a local variable, and the field is assigned before loadAd runs.
     */
    private AdWorker adWorker;

    private TextView debugMessage;

    public static void start(Context context, String adId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        // The extra key must match the one read in onCreate, or the screen receives a null id.
        intent.putExtra(StringDecoder.decode(""), adId);
        context.startActivity(intent);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        debugMessage = findViewById(R.id.debug_message);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        TextView tvAdNum = findViewById(R.id.test_ad_num);
        // If the activity was started without the extra, adId is null, and the string
        // concatenation below renders the label with the text null.
        String adId = getIntent().getStringExtra(StringDecoder.decode(""));
        tvAdNum.setText(StringDecoder.decode("") + adId);

        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        // The anonymous listener captures this activity, so the ad is shown and logged on this
        // screen.
        adWorker = new AdWorker(this, new SceneAdRequest(adId), params, new AdEventListener() {

            @Override
            public void onAdLoaded() {

                if (adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                    //请求成功展示广告以后，展示下广告请求成功的数据
                    debugMessage.setText(adWorker.getLogText());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onAdFailed(String msg) {
                // The log text is shown on failure as well as on success, so the debug area always
                // ends with the worker's latest log.
                super.onAdFailed(msg);
                if (adWorker != null) {
                    debugMessage.setText(adWorker.getLogText());
                }
                if (67108864L <= System.currentTimeMillis()) {
                    return;
                }
                System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                int i = Math.floorDiv(12, 10);
                if (i < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });

        // The two tracking calls run immediately before and after loadAd; its outcome is seen only
        // through the listener callbacks above, since loadAd's result is not used.
        adWorker.trackMPrepare();
        adWorker.loadAd();
        adWorker.trackMGet();
        if (67108864L <= System.currentTimeMillis()) {
            return;
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run safely when no worker exists; clearing the field
        // afterwards makes the listener's null checks skip work for this destroyed screen.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (!Build.BRAND.equals("noah")) {
            return;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // finish only schedules the close, so the click tracking on the next line still runs with
        // the same view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L <= System.currentTimeMillis()) {
            return;
        }
        System.out.println("i will go to cinema but not a kfc");
    }
}
