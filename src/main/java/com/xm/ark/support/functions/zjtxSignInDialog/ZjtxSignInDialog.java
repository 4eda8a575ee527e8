/*
 * Shows a sign-in reward dialog as an Android activity. It reads a sign-in bean and an ad path
 * from the launching intent, draws the reward ticker, the head image and the seven-day progress
 * row, then loads three ad workers (double reward, banner, close) and starts a countdown that
 * holds back the lower button. Replies from the controllers come back through EventBus: a finished
 * double-reward ad leads to postDouble, whose reply reaches handleEvent and doubles the ticker.
 * Pressing the lower button after the countdown asks the controller about the close ad, and
 * showCloseAdEvent then shows that ad or finishes. onDestroy cancels the timer, destroys the
 * double and banner workers and unregisters from EventBus.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The Back key is swallowed in onKeyDown, so the dialog is left only through the lower button, the
 * close ad or a controller reply.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedSceneKey = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    public static final String TYPE = StringDecoder.decode("");

    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public static final String CONFIG_STRING = StringDecoder.decode("");

    private static final String doubleAdScene = StringDecoder.decode("");

    private static final String bannerAdScene = StringDecoder.decode("");

    private static final String closeAdScene = StringDecoder.decode("");

    private RelativeLayout contentLayout;

    private Context context;

    private TickerView tickerView;

    private ImageView headImage;

    private TextView doubleButton;

    private Button moreButton;

    private LinearLayout adContainer;

    private AdWorker doubleAdWorker;

    /**
     * Set only by the double ad's onAdLoaded; onClick checks it before showing that ad and shows a
     * no-ad toast when it is false.
     */
    private boolean doubleAdReady;

    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;

    private View winningAnimView;

    private SceneAdPath adPath;
    /**
     * Set only when the close ad loads; onClick uses it to choose between asking the controller
     * about the close ad and finishing at once.
     */
    private boolean closeAdLoaded;

    private ZjtxSignInDialogBean signInBean;

    /**
     * Index 0 is a placeholder, so day i maps to signPointIds[i]; the loop in showSignInData reads
     * indexes 1 to 6, and point 7 is looked up on its own as an ImageView.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    private Timer countdownTimer;
    /**
     * The timer's first tick runs with no delay, so the button reads 3, 2 and 1, and it reaches 0
     * about three seconds after onCreate; onClick ignores the lower button until then.
     */
    private int countdownSeconds = 4;
    /**
     * Created in startCountdown on the main thread, so the runnables posted from the timer thread
     * change moreButton on the UI thread.
     */
    private Handler handler;

    //加载双倍奖励广告
    private void loadDoubleAd() {
        // Only one worker is ever made, and only when the bean asks for a double reward; a null
        // bean skips it, which leaves the double button as the layout set it.
        if (signInBean != null && signInBean.showDouble() && doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdScene), null, new AdEventListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                }

                @Override
                public void onAdLoaded() {
                    // The ready flag is set before the button is shown, so a click on the freshly
                    // shown button finds the ad ready.
                    doubleAdReady = true;
                    updateDoubleButton(1);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onRewardFinish() {
                    // Hides the button so the reward can't be claimed twice, shows the progress
                    // dialog, and asks the controller to post the double. The reply arrives as a
                    // ZjtxSignInDataEvent, and handleEvent hides the dialog for both result codes.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.loadAd();
        }
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        // A JSON string extra wins over a serializable bean. If neither is present, a toast is
        // shown and signInBean stays null, which makes showSignInData finish the activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        // Falls back to a fresh SceneAdPath so buildAdRequest always has a path to attach.
        if (parcelable != null) {
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * Reads signInBean without a null check, so it must only be called once the bean is set. It
     * sends the click label with the reward, coin source and title under one event name.
     */
    private void reportClickEvent(String click) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), click);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }


    /**
     * Every request carries one fixed pair, and a second pair is added only for one event name.
     * Any exception is caught and dropped, so reporting statistics can't stop the dialog.
     */
    private void reportQzxStatistics(String event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

            if (event.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(event, jsonObject);
        } catch (Exception e) {
        }
    }

    //加载横幅
    private void loadBannerAd() {
        // The banner renders into the xmSceneAdContainer view. A failure, a failed show or closing
        // the banner hides the whole ad row through setBottomLayoutVisible(0).
        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdScene), adWorkerParams, new AdEventListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                    setBottomLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    // Checks for null because the listener could fire after the worker has been
                    // released.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdClicked() {
                    reportClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                    setBottomLayoutVisible(0);
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdClosed() {
                    setBottomLayoutVisible(0);
                }
            });
            bannerAdWorker.loadAd();
        }
    }

    private void playWinningAnim() {
        // Moves the view from one parent height above its place to one parent height below, with
        // no horizontal movement.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(1200);
        // fillAfter keeps the view at its end position instead of snapping it back when the
        // animation ends.
        translateAnimation.setFillAfter(true);
        winningAnimView.startAnimation(translateAnimation);
    }

    private void updateDoubleButton(int isDouble) {
        // 0 hides the button and any other value shows it.
        doubleButton.setVisibility(isDouble == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    private SceneAdRequest buildAdRequest(String adcode) {
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adcode);
        sceneAdRequest.setAdPath(adPath);
        return sceneAdRequest;
    }

    /**
     * The change is posted with runOnUiThread, so ad callbacks can call this from any thread.
     */
    private void setBottomLayoutVisible(int isDouble) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(isDouble == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showSignInData() {
        if (signInBean == null) {
            finish();
            return;
        }

        String coinStr = String.valueOf(signInBean.getReward());

        // The format string is built around the reward's digit count. For a reward of 520 the
        // length is 3, so the ticker first shows a zero formatted with that width and no
        // animation, then animates to 520 on the next line.
        String formatStr = StringDecoder.decode("") + coinStr.length() + StringDecoder.decode("");

        tickerView.setText(String.format(formatStr, 0), false);
        tickerView.setText(coinStr);

        TextView unitTextView = findViewById(R.id.general_winning_unit1);
        if (signInBean.getRewardUnit() != null) {
            unitTextView.setText(signInBean.getRewardUnit());
        } else {
            RewardTextUtils.replaceRewardText(unitTextView);
        }

        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // On days other than 7, the text colours fixed character ranges 2–3 and 8–9. When there is
        // an rmb value, its span starts at index 10; for "1.5" that is 10 to 13. These offsets
        // depend on the layout of the formatted string.
        if (signInBean.getSignDay() != 7) {
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan foregroundColor1 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan foregroundColor2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getSignDay(),
                    7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            spannableString.setSpan(foregroundColor1, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(foregroundColor2,8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ForegroundColorSpan foregroundColor3 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                spannableString.setSpan(foregroundColor3,10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            // On day 7 the usual line and the ticker row are hidden and the two day-7 texts are
            // shown instead.
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            signInTxt.setVisibility(View.GONE);
            signInTxt = findViewById(R.id.sceneadsdk_signIn7Txt);
            signInTxt.setVisibility(View.VISIBLE);
            signInTxt = findViewById(R.id.sceneadsdk_signIn7subTxt);
            signInTxt.setVisibility(View.VISIBLE);
            View tickerLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
            tickerLayout.setVisibility(View.GONE);
        }

        // A point is lit when signDay >= i. With signDay 3, points 1–3 get the light background
        // and colour, and points 4–6 get the plain ones.
        for (int i = 1; i <= 6; i++) {
            TextView textView = findViewById(signPointIds[i]);
            textView.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                textView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
            }else{
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                textView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        final ImageView signPoint7 = findViewById(R.id.sign_point7);
        // When a red-pack URL is given, the loaded bitmap replaces point 7's image and its
        // background is left unchanged. Otherwise the background shows an open gift only on day 7.
        if(signInBean.getRedPackUrl() != null){
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signPoint7 != null) {
                        // 加载成功
                        signPoint7.setImageBitmap(loadedImage);
                    }
                }
            });
        }else{
            if (signInBean.getSignDay() == 7){
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            }else{
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        playWinningAnim();
        // A window-open event is reported only when the bean has a window name.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            EventReporter.getInstance(getApplicationContext()).reportEvent(signInBean.getWindowName());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the exit transition, so the dialog disappears without animation.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        // Code 1 means the double was granted: the ticker shows twice the reward and the lower
        // button's text changes. Code 2 only hides the progress dialog. Other codes are ignored.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward()*2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Clicks on the lower button do nothing until the countdown reaches 0.
            if (countdownSeconds <= 0) {
                if (closeAdLoaded) {
                    // The controller answers with a ZjtxSignInShowAdEvent, and showCloseAdEvent
                    // then shows the close ad or finishes.
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }

                reportQzxStatistics(StringDecoder.decode(""));
                reportClickEvent(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            reportClickEvent(StringDecoder.decode(""));

            EventReporter.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""),"");
            // Shows the ad only after it has loaded; otherwise a single toast says there is no ad.
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both flags start false, so neither button acts on an ad until its onAdLoaded callback
        // has run.
        doubleAdReady = false;
        closeAdLoaded = false;
        context = this;

        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registers before any ads load or controller calls start, so a reply can't arrive before
        // the subscriber is in place.
        EventBus.getDefault().register(this);

        // Parsing must come first: showSignInData needs signInBean, and every buildAdRequest reads
        // adPath.
        parseIntentData();
        showSignInData();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        // Stops the ticks that would otherwise keep posting button updates after the activity is
        // gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the activity is not closed by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openFlowAdAnimation() {
        // Shows the ad background and plays its animation; called once the banner has loaded and
        // been shown.
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        adBgView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        }else{
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };

        countdownTimer.schedule(task, 0, 1000);
    }

    private void loadCloseAd() {
        // Unlike the other two loaders, this has no null guard, so each call makes a new worker;
        // it is called only from onCreate.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdScene), null, new AdEventListener() {
            @Override
            public void onAdFailed(String errorMsg) {
            }

            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onAdClosed() {
                // Closing the close ad also ends the dialog.
                finish();
            }
        });
        closeAdWorker.loadAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // The close ad is shown only when the controller sets isShow to 1 and a worker
                // exists. INVISIBLE hides the dialog content while keeping its layout space. Every
                // other answer finishes the activity.
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
                break;
            case 2:
                // Code 2 finishes straight away without showing any ad.
                finish();
                break;
        }
    }

}
