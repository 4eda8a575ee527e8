/*
 * An Android activity that shows a reward-won popup. It reads a GeneralWinningDialogBean from its
 * launch intent, binds it to the views (rolling number ticker, unit labels, close control,
 * more-rewards button, tips), and starts up to four AdWorkers: a rewarded double ad, a flow ad
 * placed in the page, a close ad, and an ad loaded once the double ad shows. A single onClick
 * branches on the view id and, for the more button, on the bean's jump type. When the double ad's
 * reward finishes, showDialog() is called and a doubling request goes out by one of three routes.
 * Results come back through a listener or through EventBus handlers on the main thread, which hide
 * the dialog and update the ticker.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Registered with EventBus in onCreate and unregistered in onDestroy. The back key is swallowed,
 * so the popup closes only through finish() calls from clicks, ad callbacks or events.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedText = StringDecoder.decode("");
    /**
     * loadTitleImage compares the bean's title image value with this constant. On a match it shows
     * the title image as the layout provides it, without loading anything.
     */
    private static final String builtInTitleImage = StringDecoder.decode("");

    private RelativeLayout contentLayout;
    private ImageView newUserView;
    private TextView doubleButtonView;
    private TextView numAnimView;
    private Button moreButton;
    private TickerView tickerView;
    private ImageView closeView;
    private TextView closeCountDownView;
    /**
     * Seconds left before the close control appears. The timer thread decrements it and the main
     * thread reads it through handler. Example: starting at 3, the close button shows after about
     * 3 seconds.
     */
    private int countDown = 3;
    /**
     * Created while the activity is built on the main thread, so runnables posted here run on the
     * main thread.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so that onDestroy can remove the exact instance scheduled in onCreate.
     */
    private Runnable showMoreButtonRunnable = () -> showMoreButton();
    private Context context;
    /**
     * Set only by the double ad's onAdLoaded. A double-button click shows the ad only when this is
     * true.
     */
    private boolean doubleAdLoaded;
    /**
     * Set only by the close ad's onAdLoaded. The close button and more-button types 1 and 3 use it
     * to choose between showing that ad and finishing.
     */
    private boolean closeAdLoaded;
    /**
     * Result of calculateOpenSimulateClick, computed when the close ad loads. It gates the gift
     * animation for jump type 3.
     */
    private boolean simulateClickOpen;
    private GeneralWinningDialogBean dialogBean;
    private Timer countDownTimer;
    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker afterDoubleAdWorker;
    private AdWorker flowAdWorker;
    private SceneAdPath adPath;
    private LinearLayout adLayout;
    private View winningAnimView;
    private TextView rewardTipView;
    private TextView tipsView;
    private CommonRewardGiftView giftView;
    /**
     * Peeked from DoubleRequestSaver in onCreate. It is used only when the bean carries no
     * third-party double JSON.
     */
    private IGeneralDialogDoubleRequest doubleRequest;

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a JSON string, parsed with fastjson. It takes precedence
     * over CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a Serializable object, read only when the string extra is
     * absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");


    public static final int DOUBLE_CODE = 10004;


    /**
     * The bean must be parsed before any binding or ad loading, because every later step reads
     * dialogBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        initView();
        // Registered before the null check, so finishing early still reaches onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);
        parseIntentData();
        // With no usable bean the activity finishes at once, and no views are bound and no ads are
        // loaded.
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a unit from the bean, both unit labels go through RewardTextUtils. With one,
        // only the first label receives the bean's text.
        if (dialogBean.getRewardUnit() == null) {
            RewardTextUtils.replaceRewardText((TextView) findViewById(R.id.general_winning_unit1));
            RewardTextUtils.replaceRewardText((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            TextView rewardUnitView = findViewById(R.id.general_winning_unit1);
            rewardUnitView.setText(dialogBean.getRewardUnit());
        }
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogBean.getTips()));
        }

        // Binding comes before ad loading so the close countdown, ticker and ad layout visibility
        // are set before any ad callback can arrive.
        bindDialogData();
        loadDoubleAd();
        loadFlowAd();
        loadCloseAd();

        // A positive delay hides the more button and schedules the runnable to show it. The
        // runnable shows the button even if updateMoreButton hid it. Zero or a negative value
        // leaves the visibility that updateMoreButton set.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreButtonRunnable, delayDisplayMoreBtnTime);
        }
        // Read after the ads start loading. It is only needed later, in the double ad's
        // onRewardFinish, which fires after a user click.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * Fills dialogBean and adPath from the intent. The string extra wins over the serializable
     * one, and when neither is present a toast is shown and dialogBean stays null. Any exception
     * is swallowed; if parsing throws, dialogBean stays null and onCreate finishes.
     */
    private void parseIntentData() {
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }

            // Falls back to a new SceneAdPath, so applyAdPath has a non-null path whenever this
            // step is reached.
            Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
            if (path != null) {
                adPath = (SceneAdPath) path;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Looks up the views and routes the close, double and more clicks to onClick. It creates
     * countDownTimer here, so updateCloseCountDown can schedule on it later.
     */
    private void initView() {
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface tf = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode(""));
        tickerView.setTypeface(tf);
        closeCountDownView = findViewById(R.id.sceneAdSdk_count_down_close);
        closeView = findViewById(R.id.sceneAdSdk_close);
        closeView.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserView = findViewById(R.id.sceneAdSdk_newUser);
        doubleButtonView = findViewById(R.id.sceneAdSd_double_btn);
        doubleButtonView.setOnClickListener(this);
        numAnimView = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);
    }

    /**
     * Slides the view vertically from one parent height above to one parent height below over 1200
     * ms, with no horizontal movement. Example: in an 800 px parent it moves from -800 to +800 px.
     * setFillAfter keeps it at the end position.
     */
    private void startWinningAnimation() {
        if (winningAnimView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        winningAnimView.startAnimation(translateAnimation);
    }

    /**
     * A null url hides the title image. The built-in value shows the layout's own image. Any other
     * value shows the view and loads the url with ImageLoader, setting the bitmap when loading
     * completes.
     */
    private void loadTitleImage(String url) {
        ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
        if (url == null) {
            titleImage.setVisibility(View.GONE);
        } else if (url.equals(builtInTitleImage)) {
            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .loadImage(url, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (titleImage != null) {
                                titleImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
        }
    }

    /**
     * Only the value 1 changes the layout. It hides the background and head image and zeroes the
     * margins of the background and top space, so the content moves up. Any other value leaves the
     * layout as inflated.
     */
    private void updateHeadImage(int closeHeadImage) {
        if (closeHeadImage == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            ImageView bgView = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bgView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            bgView.setLayoutParams(params);

            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams topSpaceParams = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
            topSpaceParams.setMargins(0, 0, 0, 0);
            topSpace.setLayoutParams(topSpaceParams);
        }
    }

    /**
     * Null or empty text hides the tip view; otherwise the tip view shows the text.
     */
    private void setTipText(String showTip) {
        TextView showTipsView = findViewById(R.id.sceneadsdk_show_tip);
        if (showTip == null || showTip.isEmpty()) {
            showTipsView.setVisibility(View.GONE);
        } else {
            showTipsView.setText(showTip);
            showTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 hides the new-user tag and 1 shows it. Any other value leaves the tag as inflated. With 1,
     * and when RewardTextUtils reports the reward range, a clickable HTML text is also shown.
     */
    private void updateNewUserTag(int newUser) {
        if (newUser == 0) {
            newUserView.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserView.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserView.setVisibility(View.VISIBLE);

            if (RewardTextUtils.isInRewardRange()) {
                TextView text = findViewById(R.id.user_private);
                text.setVisibility(View.VISIBLE);
                text.setText(Html.fromHtml(StringDecoder.decode("")));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Appends the product id to a prefix and substitutes the result into a
                        // launch JSON template. The template is handled with the application
                        // context, so the link does not depend on this activity staying alive.
                        String adId = StringDecoder.decode("") + AdCoreSdk.getPrdid();
                        String data = StringDecoder.decode("").replace(StringDecoder.decode(""), adId);
                        LaunchHelper.handleLaunchJson(GeneralWinningDialog.this.getApplicationContext(), data);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    /**
     * Only 0 hides the ad layout; any other value shows it. The change goes through runOnUiThread,
     * so the flow ad callbacks can call it; on the main thread it runs at once.
     */
    private void updateAdLayout(int isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow == 0) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void updateMoreButton(int isShowMoreBtn, String moreBtnText) {
        if (isShowMoreBtn == 1) {
            // A null or empty button text falls back to a built-in label.
            moreButton.setText((moreBtnText == null || moreBtnText.isEmpty()) ?
                    StringDecoder.decode("") : moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * bindDialogData passes the reward amount here, so a reward of -1 hides the whole ticker row.
     */
    private void updateTickerVisibility(int realReward) {
        if (realReward == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 hides both the countdown and the close button, because the second if-chain has no branch
     * for it. 0 shows the close button at once. 1 starts a countdown. Other values change nothing.
     */
    private void updateCloseCountDown(int closeType) {
        if (closeType == -1) {
            closeCountDownView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }
        if (closeType == 0) {
            closeCountDownView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            closeCountDownView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            // Shows the starting value before the first tick, which comes only after one second.
            closeCountDownView.setText(String.format(StringDecoder.decode(""), countDown));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. Only the view update is posted to the main thread
                    // through handler.
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 3: the ticks give 2, then 1, then 0. At 0 the text hides,
                            // the close button shows and the timer is cancelled, so no more ticks
                            // run.
                            if (countDown <= 0) {
                                closeCountDownView.setVisibility(View.GONE);
                                closeView.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                closeCountDownView.setText(String.format(StringDecoder.decode(""), countDown));
                            }
                        }
                    });
                }
            };
            // First run after 1000 ms, then every 1000 ms.
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Without a close position no worker is created and closeAdLoaded stays false, so the close
     * and more buttons fall back to finish().
     */
    private void loadCloseAd() {
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }

        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        applyAdPath(adRequest);

        closeAdWorker = new AdWorker(this, adRequest
                , null, new AdEventListener() {
            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + s;
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Closing this ad ends the popup. Paths that show the close ad therefore rely on
                // this callback to finish the activity.
                finish();
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
                // The simulate-click decision is made only once the ad it would show is ready.
                simulateClickOpen = calculateOpenSimulateClick();
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        closeAdWorker.loadAd();
    }

    /**
     * Applies only to jump type 3 with simulate-click config. costTimes is the current count minus
     * the threshold, and it must be positive and, unless the period is 0, a multiple of the
     * period. Example: current 7, threshold 3 gives 4, which is true for period 2 or 0 and false
     * for period 3; current 3 gives 0, which is false. On true it also relabels the more button.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 &&
                dialogBean.getSimulateClick() != null) {
            int costTimes = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            if (costTimes > 0 && (everyNumTimes == 0 || costTimes % everyNumTimes == 0)) {
                moreButton.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    private void loadDoubleAd() {
        if (dialogBean == null || dialogBean == null) {
            return;
        }
        // Creates the worker only when the double button is enabled and no worker exists yet. The
        // double button's visibility is set only by updateDoubleState.
        if (dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);

            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The follow-up ad starts loading while the rewarded ad plays, so it can be
                    // shown when this ad closes.
                    loadAfterDoubleAd();
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + s;
                }

                @Override
                public void onAdClosed() {
                    // Shows the follow-up ad if one was created, without checking that it has
                    // loaded.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdLoaded() {
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        // The bean value is passed, so 1 makes the double button and the
                        // multiplier tag visible.
                        updateDoubleState(dialogBean.getIsShowDoubleBtn());
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                // Hides the double button so the reward cannot be doubled twice, then calls
                // showDialog(). The shown code hides that dialog again only in requestDouble's
                // listener and the WheelEvent and ThirdPartyDataEvent handlers.
                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateDoubleState(0);

                    showDialog();
                    // Route priority: third-party JSON first, then the saved double request, then
                    // the wheel-coin double with coin detail id, business type and detail type.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDouble();
                    } else {
                        WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.loadAd();
        }
    }

    /**
     * Does nothing without a follow-up position. Each call replaces the previous worker, and the
     * worker is created with no params and no listener.
     */
    private void loadAfterDoubleAd() {
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        applyAdPath(adRequest);

        afterDoubleAdWorker = new AdWorker(this, adRequest);
        afterDoubleAdWorker.loadAd();
    }

    private void loadFlowAd() {
        if (dialogBean == null) {
            return;
        }
        // Creates the worker only when the bean enables ads and no flow worker exists. The ad
        // renders into xmSceneAdContainer through the banner container param.
        if (dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            ViewGroup container = findViewById(R.id.xmSceneAdContainer);
            params.setBannerContainer(container);

            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(""));

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + s;
                    // Failure, closing and show failure all hide the ad layout, so no empty ad
                    // area stays on screen.
                    updateAdLayout(0);
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    updateAdLayout(0);
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateAdLayout(0);
                }

                @Override
                public void onAdLoaded() {
                    if (flowAdWorker != null) {
                        // Shows the ad as soon as it loads and then animates its background in.
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            flowAdWorker.loadAd();
        }
    }

    /**
     * Branches on the clicked view. The more button branches further on the bean's jump type, and
     * types other than -1 through 4 do nothing. The click is tracked in every case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            /** 关闭按钮 **/
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                // With a loaded close ad, the content is made invisible rather than finished, and
                // the close ad's onAdClosed finishes the activity later.
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            // The launch JSON and the report run in both close cases, after the choice between ad
            // and finish.
            LaunchHelper.handleLaunchJson(this, StringDecoder.decode(""));
            reportEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            /** 更多奖励按钮 **/
            if (dialogBean.getMoreBtnJumpType() == -1) {
                /** 1. 不需要跳转，关闭弹窗 **/
                String btnContent = dialogBean.getMoreBtnText();
                // Jump type -1 reports the button text under the bean's source title and closes.
                EventReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + btnContent, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                /** 2. 跳转到插屏广告 **/
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeAdWorker != null) {
                    // Jump type 1 shows the close ad and, when the bean has one, a tip toast. This
                    // path does not hide the content or finish; it ends when the ad closes.
                    closeAdWorker.show(this);
                    //如果有提示，显示提示
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                /** 3. 执行微信任务 **/
                String btnContent = dialogBean.getMoreBtnText();
                // Jump type 0 runs getAndExecWxTask, reports and closes.
                WechatTaskController.getIns(getApplicationContext())
                        .getAndExecWxTask(StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
                EventReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + btnContent, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                /** 4. 关闭弹窗 **/
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                /** 5. 模拟点击广告 **/
                if (simulateClickOpen && closeAdLoaded && closeAdWorker != null) {
                    // Jump type 3 plays the gift animation over the page, and the close ad shows
                    // when the animation ends. Without the flag or a loaded ad it just closes.
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                /*** 6. 隐式跳转 **/
                String btnContent = dialogBean.getMoreBtnText();
                // Jump type 4 reports, hands a launch JSON to LaunchHelper and closes.
                EventReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + btnContent, "");
                LaunchHelper.handleLaunchJson(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            /** 翻倍按钮 **/
            reportEvent(StringDecoder.decode(""));
            // The double-button click is reported twice, once through reportEvent and once with
            // extras, before the loaded check.
            EventReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Without a loaded ad the popup stays open and shows the no-ad tip toast.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(GeneralWinningDialog.this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    /**
     * Adds the reward, coin source and source title from the bean to every event, then reports
     * them under a single event name. It requires a non-null dialogBean.
     */
    private void reportEvent(String event) {
        Map<String, String> maps = new HashMap<>();
        maps.put(StringDecoder.decode(""), event);
        maps.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        maps.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        maps.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), maps);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Timer.cancel may be called again here after the countdown already cancelled it; a
        // repeated cancel has no effect.
        AdCoreSdk.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        // Destroys the double and flow workers and drops the saved double request. It also removes
        // the pending more-button runnable so it cannot run after destruction.
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreButtonRunnable);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the popup open until one of its own controls or events
        // closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including those from ad callbacks and events, closes without an exit
        // animation.
        overridePendingTransition(0, 0);
    }

    /**
     * what 12 hides the dialog and shows the doubled amount. what 11 only hides the dialog. Other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        if (wheelEvent == null) {
            return;
        }
        int what = wheelEvent.getWhat();
        if (what == 12) {
            ((BaseActivity) context).hideDialog();
            // A third-party after-double string takes precedence over the computed amount.
            if (dialogBean.getThirdParthDoubleAfter() != null) {
                tickerView.setText(dialogBean.getThirdParthDoubleAfter());
            } else {
                // multiple is a string and is parsed here, so a non-numeric value throws
                // NumberFormatException. Example: reward 50 with multiple "2" shows 100.
                int multiple = Integer.parseInt(dialogBean.getMultiple());
                tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
            }
        } else if (what == 11) {
            ((BaseActivity) context).hideDialog();
        }
    }

    /**
     * what 1 updates the ticker the same way as the WheelEvent handler. what 2 closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            ((BaseActivity) context).hideDialog();
            if (dialogBean.getThirdParthDoubleAfter() != null) {
                tickerView.setText(dialogBean.getThirdParthDoubleAfter());

            } else {
                int multiple = Integer.parseInt(dialogBean.getMultiple());
                tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
            }
        } else if (event.getWhat() == 2) {
            finish();
        }
    }

    /**
     * Applies the bean to the views in a fixed order: close countdown, new-user tag, tip, head
     * image, title image, more button, ticker, reward tip, then ad layout and ticker visibility,
     * then the animation and window report.
     */
    private void bindDialogData() {
        if (dialogBean == null) {
            finish();
            return;
        }
        updateCloseCountDown(dialogBean.getCloseType());
        updateNewUserTag(dialogBean.getNewUser());
        setTipText(dialogBean.getShowTip());
        updateHeadImage(dialogBean.getHasHideHeadImage());
        loadTitleImage(dialogBean.getHasShowTitleImage());
        updateMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
        // Both operands check the same value, so the third-party text is used whenever it is
        // non-null.
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            //设置真实的金币数
            tickerView.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            // The ticker first receives a string built from the format with the text's character
            // count and 0, with false as the second argument, and then the real text. Example: the
            // text "1,200" has length 5.
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            String reward = String.valueOf(dialogBean.getReward());
            // The same two-step set uses the reward's decimal text. Example: reward 120 gives
            // length 3.
            tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);
        }

        // A reward tip swaps the first unit label for the second and shows the tip beside it.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.VISIBLE);
            rewardTipView.setText(dialogBean.getRewardTip());
        }

        updateAdLayout(dialogBean.getIsShowAd());
        updateTickerVisibility(dialogBean.getReward());

        startWinningAnimation();


        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            EventReporter.getInstance(getApplicationContext()).reportEvent(dialogBean.getWindowName());
        }
    }


    /**
     * 0 hides the double button and the multiplier tag; any other value shows both. The texts are
     * set and the tag animation starts in either case.
     */
    private void updateDoubleState(int isShow) {
        doubleButtonView.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
        doubleButtonView.setText(StringDecoder.decode(""));
        numAnimView.setVisibility(isShow != 0 ? View.VISIBLE : View.GONE);
        numAnimView.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation set = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        numAnimView.startAnimation(set);
    }


    /**
     * Called only from the flow ad's onAdLoaded, right after the ad is shown.
     */
    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        adBg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    /**
     * On success, a destroyed activity is left untouched. Otherwise the dialog is hidden and the
     * awarded amount replaces the ticker text. On failure only the dialog is hidden, and the
     * ticker keeps the pre-double value.
     */
    private void requestDouble() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int award) {
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (tickerView != null) {
                    tickerView.setText(String.valueOf(award));
                }
            }

            @Override
            public void onFail(String errorMessage) {
                hideDialog();
            }
        });

    }

    /**
     * All four ad requests carry the same path taken from the intent.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    private void showGiftAnimation() {
        // The gift view is created once and reused. It is added to the decor view at MATCH_PARENT
        // size (-1), so it covers the whole window.
        if (giftView == null) {
            giftView = new CommonRewardGiftView(this);
            ((ViewGroup) getWindow().getDecorView()).addView(giftView, -1, -1);
        }
        // The close ad is shown only after the gift animation reports completion.
        giftView.openGiftAnimation(() -> {
            showCloseAd();
        });
    }

    private void showCloseAd() {
        // Shows the ad even if it has not loaded; only a missing worker is skipped.
        if (closeAdWorker != null) {
            closeAdWorker.show(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // what 1 with isShow 1 shows the close ad and hides the content, and the ad's close
        // callback then finishes. Any other isShow, or what 2, finishes at once.
        if (event.getWhat() == 1) {
            if (event.getData().getIsShow() == 1) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        } else if (event.getWhat() == 2) {
            finish();
        }
    }
}
