/*
 * Shows a full-screen reward dialog that displays a coin amount, counts down a time limit and
 * shows a banner ad. A caller starts it through open, which packs the coin amount, the time and a
 * SceneAdPath into the Intent, and onCreate reads them back with the same keys. onCreate must set
 * adPath before it calls loadAd, because the ad request and the "more" button both read it. The ad
 * listener hides the ad area when the ad closes or fails, and onDestroy releases the AdWorker and
 * stops the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the close button and the "more" button share one handler,
 * onClick, which onCreate registers on both.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    private static final String unusedTag = StringDecoder.decode("");
    /**
     * Extra key for the coin amount, written by open and read with getIntExtra in onCreate; both
     * sides must use this constant.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    /**
     * Extra key for the countdown length in milliseconds, written by open and read with
     * getLongExtra in onCreate.
     */
    public static final String USER_TIME = StringDecoder.decode("");
    /**
     * Scene identifier passed with adPath into the SceneAdRequest built in loadAd.
     */
    private static final String adScene = StringDecoder.decode("");

    private LinearLayout adContainer;
    private TickerView tickerView;
    private TextView tipTextView;
    /**
     * Countdown length taken from the Intent; the timer only starts when it is greater than zero.
     */
    private long userTimeMillis;
    /**
     * Deadline on the elapsedRealtime clock, so it is not affected by changes to the wall-clock
     * time.
     */
    private long endTimeMillis;
    private CountDownTimer countDownTimer;
    /**
     * Created lazily by loadAd; the null check there stops a second load, and onDestroy destroys
     * it.
     */
    private AdWorker adWorker;
    /**
     * Never null after onCreate reads the Intent, because a missing extra is replaced with a new
     * SceneAdPath.
     */
    private SceneAdPath adPath;

    /**
     * Ticks once per second for time milliseconds and writes the remaining time into tipTextView
     * on each tick.
     */
    private void startCountDown(long time) {

        endTimeMillis = SystemClock.elapsedRealtime() + time;
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                //转换成时分秒
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds; the hour count is not wrapped, so 25 hours shows as 25.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                // Locale.CHINA fixes the number formatting regardless of the device locale; the
                // pattern receives hours, minutes and seconds in that order.
                tipTextView.setText(String.format(Locale.CHINA, StringDecoder.decode(""),
                        hours, minutes, seconds));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFinish() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        };
        // The first onTick fires right away, so the label updates before a full second passes;
        // onDestroy cancels the timer.
        countDownTimer.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * runOnUiThread applies the change at once on the UI thread and otherwise posts it there, so
     * ad callbacks on any thread can call this safely.
     */
    private void setAdContainerVisibility(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visible);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadAd() {
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner renders into xmSceneAdContainer, while the visibility calls act on
            // adContainer (sceneAdSdk_ad_linner_layout).
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            // Uses adPath, so it depends on onCreate assigning it before loadAd runs.
            SceneAdRequest loadAdParams = new SceneAdRequest(adScene, adPath);
            adWorker = new AdWorker(this, loadAdParams, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {

                    // The field is assigned only after the AdWorker constructor returns, so a
                    // callback fired during construction would still see null here.
                    if (adWorker != null) {
                        //广告一加载就去展示
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClicked() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // When the user closes the ad, its area is removed from the layout so no blank
                    // space remains.
                    setAdContainerVisibility(View.GONE);
                    if (67108864 > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {

                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + errorMsg;
                    // A load failure also hides the ad area, leaving only the coin amount and the
                    // countdown visible.
                    setAdContainerVisibility(View.GONE);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The same hiding happens when the ad loaded but could not be shown.
                    setAdContainerVisibility(View.GONE);
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            // Starts an asynchronous load; the result comes back only through the listener above,
            // and a successful load shows the ad at once.
            adWorker.loadAd();
        }
    }

    /**
     * Static entry point for callers; FLAG_ACTIVITY_NEW_TASK lets it launch from a non-Activity
     * context such as the application context.
     */
    public static void open(Context context, int getCoin, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, getCoin);
        intent.putExtra(USER_TIME, time);
        // The SceneAdPath travels as a Parcelable under the same key that onCreate reads with
        // getParcelableExtra.
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close button simply ends the activity; onDestroy then releases the ad and the timer.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Builds a JSON page request with a nested params object holding the entrance and
            // source from adPath; a JSONException is caught and printed, so a bad value cannot
            // crash the click.
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                params.put(StringDecoder.decode(""), adPath.getActivitySource());
                json.put(StringDecoder.decode(""), params);
                AdCoreSdk.openPage(JddFirstDialog.this, json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, so every click on a registered view is reported to Sensors
        // analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);


        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipTextView = findViewById(R.id.sceneadsdk_show_tip);
        //设置数字字体
        Typeface customFont = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(customFont);

        TextView tvUnit = findViewById(R.id.general_winning_unit1);
        // Replaces the text of the unit label next to the coin amount, using RewardTextUtils.
        RewardTextUtils.replaceRewardText(tvUnit);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent, so the ticker then shows "0".
            int getCoin = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(getCoin));
            userTimeMillis = intent.getLongExtra(USER_TIME, 0);
            // With no positive time no timer is created, so tipTextView keeps its layout text and
            // countDownTimer stays null.
            if (userTimeMillis > 0) {
                startCountDown(userTimeMillis);
            }
            Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
            if (path != null) {
                // The cast assumes the Parcelable is a SceneAdPath; the fallback keeps later
                // getActivityEntrance and getActivitySource calls from hitting null.
                adPath = (SceneAdPath) path;
            } else {
                adPath = new SceneAdPath();
            }

        } else {
            finish();
        }
        // Runs after adPath is assigned, because loadAd builds its request from adPath.
        loadAd();
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad worker and cancels the timer so that neither callbacks nor onTick reach
        // views after the activity is destroyed.
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


}
