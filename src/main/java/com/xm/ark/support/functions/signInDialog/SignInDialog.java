/*
 * Shows a sign-in reward popup that puts the reward in a ticker and then builds either a seven-day
 * sign-in track or a three-day cash track, chosen by the sign3WithCount value read from the
 * intent. onCreate binds the views, reads the bean and ad path, builds the chosen view and then
 * starts the ad workers, which all share the same ad path. Ad callbacks ask SignInDialogController
 * for server work. The results come back as EventBus events handled on the main thread, which
 * update the ticker, hide the loading dialog or decide on the close ad. Leaving goes through the
 * close ad when one has loaded; otherwise the activity simply finishes.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String LOG_TAG = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra keys read by readIntentParams. When both are present, the CONFIG_STRING extra
     * (the bean as JSON text) wins over this serialized bean.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");


    /**
     * Ad position ids; buildRequest turns each one into the request for its worker.
     */
    private static final String DOUBLE_AD_POS_ID = StringDecoder.decode("");
    private static final String BANNER_AD_POS_ID = StringDecoder.decode("");
    private static final String CLOSE_AD_POS_ID = StringDecoder.decode("");
    private static final String VIDEO_AD_POS_ID = StringDecoder.decode("");

    private SceneAdPath adPath;

    private SignInDialogBean signInBean;

    private TickerView tickerView;

    private ImageView headImage;

    private RelativeLayout contentLayout;

    private TextView doubleBtn;

    private TextView videoAdBtn;

    private Button moreBtn;

    private View winningAnimView;

    private LinearLayout adLayout;

    private AdWorker doubleAdWorker;

    private AdWorker bannerAdWorker;

    private AdWorker videoAdWorker;

    /**
     * Set only by the double ad's onAdLoaded; the double button shows the ad only when this is
     * true and the worker is non-null.
     */
    private boolean doubleAdLoaded;

    /**
     * Set only by the video ad's onAdLoaded and checked in the same way by the video button.
     */
    private boolean videoAdLoaded;

    private AdWorker closeAdWorker;
    /**
     * Decides whether a close click asks the controller about a close ad or just finishes.
     */
    private boolean closeAdLoaded;

    private Context context;

    /**
     * Index 0 is a filler so that signPointIds[i] is the view for day i. Days 1 to 6 are numbered
     * text points, and index 7 is the gift image handled on its own.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Points for days 1 and 2 of the three-day track; day 3 is the gift image iv_sign_3day_point3.
     */
    private int[] signCountPointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};

    private Timer countdownTimer;
    /**
     * Seconds left before the more button accepts a close. It stays 0 when no countdown is
     * started, as in the three-day view, so the button works at once there.
     */
    private int countdownSeconds = 0;
    /**
     * Days signed in the three-day track. Values 1 to 3 select the three-day view and enable
     * reportSign; 0, values above 3, or a failed parse keep the seven-day behaviour.
     */
    private int sign3WithCount = 0;
    /**
     * Created inside startCountdown, on the thread that builds the view, so timer ticks can post
     * label updates back to it.
     */
    private Handler handler;

    /**
     * 开始广告倒计时
     */
    private void startCountdown() {
        // The task's first run happens immediately, so the value becomes 3 at 0 ms, 2 at 1 s, 1 at
        // 2 s and 0 at 3 s. At that point the button gets its final label and the timer is
        // cancelled, so a close click is accepted after about three seconds.
        countdownSeconds = 4;

        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The decrement happens on the timer thread, while the label change is posted
                // through the handler because views may only be touched on the main thread.
                countdownSeconds--;
                handler.post(this::updateCountdown);
            }

            private void updateCountdown() {
                if (countdownSeconds <= 0) {
                    moreBtn.setText(StringDecoder.decode(""));

                    //取消倒计时
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreBtn.setText(countdownSeconds + StringDecoder.decode(""));
                }
            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Loads the double-reward ad once, only for the seven-day view and only when the bean allows
     * doubling. When the reward video finishes, the button is hidden, a loading dialog is shown
     * and the controller posts the double request. Its answer arrives as a SignInDataEvent in
     * handleEvent, which hides the dialog again.
     */
    private void initDoubleAdWorker() {
        if (hasSign3Count()) {
            return;
        }

        if (doubleAdWorker == null && signInBean != null && signInBean.showDouble()) {
            SceneAdRequest adRequest = buildRequest(DOUBLE_AD_POS_ID);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    // The double button becomes visible only here, so it never appears before
                    // there is an ad to play.
                    setHintVisible(1);
                }

                @Override
                public void onRewardFinish() {
                    setHintVisible(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.loadAd();
        }
    }

    /**
     * Type 0 hides the ad area and any other value shows it. The change goes through
     * runOnUiThread, so ad callbacks may call this from any thread.
     */
    private void setAdLayoutVisible(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * True for 1, 2 or 3 signed days. Both 0 and 4 give false and fall back to the seven-day flow.
     */
    private boolean hasSign3Count() {
        return sign3WithCount > 0 && sign3WithCount <= 3;
    }

    /**
     * Loads the video ad once for both views, although only showSign3CountView makes its button
     * visible. Its reward hides that button on the main thread and asks the controller for the
     * three-times award, whose result arrives as a SignInJddDataEvent in showJddAward.
     */
    private void initVideoAdWorker() {
        if (videoAdWorker != null) {
            return;
        }
        SceneAdRequest adRequest = buildRequest(VIDEO_AD_POS_ID);

        videoAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
            }

            @Override
            public void onRewardFinish() {
                runOnUiThread(() -> hideVideoAdBtn());
                SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
            }

            private void hideVideoAdBtn() {
                videoAdBtn.setVisibility(View.GONE);
            }

        });

        videoAdWorker.loadAd();
    }

    /**
     * Takes the bean from the JSON string extra first and the serializable extra second. With
     * neither, only a toast appears and signInBean stays null, which makes initView finish the
     * activity.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable _Path = intent.getParcelableExtra(StringDecoder.decode(""));
        // Falls back to a fresh SceneAdPath, so buildRequest always has a path to attach.
        if (_Path != null) {
            adPath = (SceneAdPath) _Path;
        } else {
            adPath = new SceneAdPath();
        }

        // Any failure here, including a null bean, is swallowed and leaves sign3WithCount at 0,
        // which selects the seven-day view.
        try {
            //签到3天
            sign3WithCount = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {
        }
    }

    private void startWinningAnim() {
        // Slides the highlight view vertically from one parent height above to one below over 1.2
        // s. fillAfter keeps it at the end position instead of snapping back.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        winningAnimView.startAnimation(animation);
    }

    /**
     * 显示签到
     */
    private void showSignInView() {
        // Builds the seven-day view: the header, the progress text, six day points and the gift
        // image, then starts the more-button countdown.
        View signInView = findViewById(R.id.sceneadsdk_signIn);
        signInView.setVisibility(View.VISIBLE);

        // The success header is shown when the bean allows doubling; otherwise the plain sign
        // header is used.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView textView = findViewById(R.id.sceneadsdk_signInTxt);
        // Days other than 7 show progress out of 7 plus an optional rmb amount; day 7 uses its own
        // text. The span offsets are fixed character positions, so they line up only while the
        // formatted text keeps the layout they were picked for. The rmb span starts at 11 and
        // covers exactly the rmb string's length, for example 11 to 15 for a four-character
        // amount.
        if (signInBean.getSignDay() != 7) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(
                    String.format(Locale.CHINA, StringDecoder.decode(""),
                            signInBean.getSignDay(), 7, (signInBean.getRmb() == null) ? StringDecoder.decode("") : (StringDecoder.decode("") + signInBean.getRmb() + StringDecoder.decode(""))
                    ));
            spannableString.setSpan(foregroundColorSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(foregroundColorSpan2, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(
                    String.format(Locale.CHINA, StringDecoder.decode(""), 7)
            );
            spannableString.setSpan(foregroundColorSpan, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        }

        // Points up to signDay are lit: with signDay 4, points 1 to 4 get the light background and
        // colour, and points 5 and 6 the plain ones.
        for (int i = 1; i <= 6; i++) {
            TextView point = findViewById(signPointIds[i]);
            point.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        ImageView giftView = findViewById(R.id.sign_point7);
        // A red-pack URL replaces the local gift artwork. The bitmap is set asynchronously, only
        // when loading completes. Without a URL, the gift shows opened on day 7 and closed before
        // that.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }
                }

            });

        } else {
            if (signInBean.getSignDay() == 7) {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }

        // The countdown starts only from here, so the three-day view never has one.
        startCountdown();

    }

    /**
     * Loads the close ad once. Its loaded flag gates the close paths, and closing the shown ad
     * finishes the activity.
     */
    private void initCloseAdWorker() {
        if (closeAdWorker != null) {
            return;
        }
        SceneAdRequest adRequest = buildRequest(CLOSE_AD_POS_ID);

        closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });

        closeAdWorker.loadAd();
    }

    private void reportSign(String btnName, String location) {
        // Reports only in the three-day flow. The JSON with the day count, button name and
        // location is wrapped into a launch string and handed to LaunchHelper.
        if(sign3WithCount  <= 0 || sign3WithCount > 3 ){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sign3WithCount);
            jsonObject.put(StringDecoder.decode(""), btnName);
            jsonObject.put(StringDecoder.decode(""), location);
            String json = String.format(StringDecoder.decode(""), jsonObject.toString());
            LaunchHelper.handleLaunchJson(this, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one fixed property, plus a second one for one particular event type. Any exception is
     * swallowed, so statistics failures never reach the dialog.
     */
    private void requestQzxStatistics(String eventType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (eventType.equals(StringDecoder.decode(""))) {
                properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(eventType, properties);
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Finishes at once without a bean. onCreate still goes on to call the ad init methods
        // afterwards, and initDoubleAdWorker checks the bean for null itself.
        if (signInBean == null) {
            finish();
            return;
        }

        // The first setText uses a pattern built from the reward's character count (3 for a reward
        // of 120) filled with 0, giving the ticker a starting value of matching width. The second
        // call then sets the real reward.
        String rewardStr = String.valueOf(signInBean.getReward());
        tickerView.setText(String.format(StringDecoder.decode("") + rewardStr.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardStr);
        TextView danweiTx = findViewById(R.id.general_winning_unit1);
        // The bean's own reward unit is used when present; otherwise RewardTextUtils fills in the
        // unit text.
        if (signInBean.getRewardUnit() != null) {
            danweiTx.setText(signInBean.getRewardUnit());
        } else {
            RewardTextUtils.replaceRewardText(danweiTx);
        }

        // This is the same 1 to 3 range as hasSign3Count and picks which of the two layouts
        // becomes visible.
        if (sign3WithCount > 0 && sign3WithCount <= 3) {
            showSign3CountView();
        } else {
            showSignInView();
        }

        startWinningAnim();

        // The window exposure event is sent only when the bean names a window.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            EventReporter.getInstance(getApplicationContext()).reportEvent(signInBean.getWindowName());
        }

    }

    /**
     * 显示签到3天的View
     */
    private void showSign3CountView() {
        // Builds the three-day view: it reports the exposure, shows the video button with the
        // reward unit, sets the title by day count, styles the two day points and pulses the gift.
        reportSign(StringDecoder.decode(""), "");
        View signIn_3count = findViewById(R.id.sceneadsdk_signIn_3count);
        signIn_3count.setVisibility(View.VISIBLE);

        // Day 3 is the completed state: the success header, a different title, a final more-button
        // label and a visible close button wired to onClick.
        headImage.setImageResource(sign3WithCount == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);

        videoAdBtn.setVisibility(View.VISIBLE);
        String rewardUnit;
        // The reward unit comes from the global scene params when they exist; otherwise a default
        // label is used.
        if (AdCoreSdk.getSceneParams() != null) {
            rewardUnit = AdCoreSdk.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = StringDecoder.decode("");
        }

        videoAdBtn.setText(String.format(StringDecoder.decode("")
                ,TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));

        TextView signTitleTx = findViewById(R.id.sceneadsdk_signInTxt);
        String text;
        if (sign3WithCount == 3) {
            text = StringDecoder.decode("");
            signTitleTx.setText(Html.fromHtml(text));


            //底部按钮显示
            moreBtn.setText(StringDecoder.decode(""));

            View closeBtn = findViewById(R.id.iv_dialog_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this);

        } else {
            text = String.format(StringDecoder.decode(""), sign3WithCount);
            // Days 1 and 2 use a smaller title with the day count formatted in.
            signTitleTx.setTextSize(13);
            signTitleTx.setText(Html.fromHtml(text));

        }

        //初始化第1到第2天打点的样式
        for (int i = 0; i < signCountPointIds.length; i++) {
            // With sign3WithCount 2 both points are lit; with 1 only the first is. Exceptions are
            // caught per point, so one failure does not stop the rest of the loop.
            TextView point = findViewById(signCountPointIds[i]);
            point.setText(String.valueOf(i + 1));
            try {
                if (sign3WithCount >= (i + 1)) {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageView giftImg = findViewById(R.id.iv_sign_3day_point3);
        // The gift shows the opened red pack on day 3 and the unopened award otherwise. It pulses
        // between 0.9 and 1.2 scale around its centre, reversing every 300 ms without end.
        giftImg.setBackgroundResource(sign3WithCount == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        Animation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        giftImg.setAnimation(animation);

    }

    private void reportClick(String part) {
        // Sends a click event carrying the clicked part plus the bean's reward, coin source and
        // title. It reads signInBean directly.
        HashMap<String, String> args = new HashMap<>();
        args.put(StringDecoder.decode(""), part);
        args.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        args.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        args.put(StringDecoder.decode(""), signInBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), args);
    }

    /**
     * Loads the banner into the xmSceneAdContainer view and shows it as soon as it loads, together
     * with the background animation. A load failure, a show failure or a close hides the ad area.
     */
    private void initBannerAdWorker() {
        if (bannerAdWorker != null) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        View container = findViewById(R.id.xmSceneAdContainer);
        adWorkerParams.setBannerContainer((ViewGroup) container);
        SceneAdRequest adRequest = buildRequest(BANNER_AD_POS_ID);

        bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // This null check matters because onDestroy clears the field and a late callback
                // may still arrive.
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(SignInDialog.this);
                    openFlowAdAnimation();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdClicked() {
                reportClick(StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdShowFailed() {
                setAdLayoutVisible(0);
            }
        });

        bannerAdWorker.loadAd();
    }

    /**
     * Type 0 hides the double button and any other value shows it. The call is ignored in the
     * three-day view, where that button is not used.
     */
    private void setHintVisible(int type) {
        if (hasSign3Count()) {
            return;
        }
        doubleBtn.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));
    }


    private SceneAdRequest buildRequest(String posId) {
        // Every worker's request carries the same adPath from readIntentParams.
        SceneAdRequest adRequest = new SceneAdRequest(posId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 after super.finish removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {

            case 1:
                if (hasSign3Count()) {
                    return;
                }

                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));

                moreBtn.setText(StringDecoder.decode(""));
                break;

            case 2: {
                //hideDialog
                ((BaseActivity) context).hideDialog();
                break;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each button id is checked separately, and the Sensors click tracking runs at the end for
        // every click.
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On day 3 the more button reports, launches a fixed target and finishes, without
            // going through the close ad.
            if (sign3WithCount == 3) {
                reportSign(StringDecoder.decode(""), StringDecoder.decode(""));

                String launchJson = StringDecoder.decode("");
                LaunchHelper.handleLaunchJson(SignInDialog.this, launchJson);
                finish();

            } else {
                // Otherwise the click acts only once the countdown has reached 0. If a close ad
                // has loaded, the controller is asked whether to show it and answers with a
                // SignInShowAdEvent; if not, the activity finishes.
                if (countdownSeconds <= 0) {
                    if (closeAdLoaded) {
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    requestQzxStatistics(StringDecoder.decode(""));
                    reportClick(StringDecoder.decode(""));
                    reportSign(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        // The double button reports the click, then plays the ad if it has loaded; otherwise it
        // shows the no-ad tip.
        if (id == R.id.sceneAdSd_double_btn) {
            reportClick(StringDecoder.decode(""));

            EventReporter.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }

        // The video button reports its sign event whether or not the ad could be shown.
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportClick(StringDecoder.decode(""));

            EventReporter.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }

            reportSign(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        //签到获取5元提现后的关闭按钮
        if (id == R.id.iv_dialog_close_btn) {
            // The day-3 close button takes the same close-ad path as the more button.
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSign(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound first because initView uses them. The intent is read before initView
        // and the ad workers because both depend on signInBean, sign3WithCount and adPath.
        // EventBus is registered before any worker starts, so the subscribers are in place before
        // callbacks can trigger controller requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;

        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);

        // The ticker's font is loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        videoAdBtn = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdBtn.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        EventBus.getDefault().register(this);
        readIntentParams();
        initView();
        initDoubleAdWorker();
        initBannerAdWorker();
        initCloseAdWorker();
        initVideoAdWorker();
        requestQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Destroys and clears each ad worker and cancels the countdown, so no timer tick posts to
        // the finished activity. Unregistering stops events from reaching it.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
            closeAdWorker = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can only be left through its buttons or the
        // close ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 广告背景开启动画
     */
    public void openFlowAdAnimation() {
        // Called when the banner loads: it shows the ad background and plays its entrance
        // animation.
        final View flowBgView = findViewById(R.id.sceneAdSd_ad_bg);
        flowBgView.setVisibility(View.VISIBLE);
        Animation an = AnimationUtils.loadAnimation(SignInDialog.this, R.anim.sceneadsdk_ad_bg_anim);
        flowBgView.startAnimation(an);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent signShowAdEvent) {
        if (signShowAdEvent == null) {
            return;

        }

        if (signShowAdEvent.getWhat() == 1) {
            if (signShowAdEvent.getData().getIsShow() == 1 && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent signJddDataEvent) {
        if (signJddDataEvent == null) return;

        switch (signJddDataEvent.getWhat()) {
            case 2:
                SignInJddAwardBean bean = signJddDataEvent.getData();
                if (bean == null) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                } else {
                    int coinCount = bean.getCoinCount();
                    if (sign3WithCount == 3) {
                        ToastUtils.showSingleToast(SignInDialog.this, String.format(StringDecoder.decode(""), coinCount));
                    } else {
                        tickerView.setText(String.valueOf(signInBean.getReward() + coinCount));
                    }
                }
                break;

            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
