/*
 * Shows a full-screen sign-in reward dialog as an activity, filled from a QzxSignInDialogBean and
 * an ad path that the launching intent carries. One of three layouts is rendered: a three-day
 * sign, a new user, or a returning user. Three ad workers run alongside it: a rewarded ad for
 * double rewards, a banner, and an ad shown on close. A rewarded-ad finish posts a double request
 * through SignInDialogController, and the result comes back as a SignInDataEvent on the main
 * thread through EventBus. A one-second countdown keeps the "more" button inactive for its first
 * few ticks.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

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
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which readIntentExtras looks for the serialized QzxSignInDialogBean;
     * whoever starts this activity must put the bean under this key.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    private static final String unusedPlacement = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    // 双倍奖励的广告位
    private static final String doubleAdPosition = StringDecoder.decode("");
    /**
     * Placement for the banner that loadBannerAd requests and shows inside the xmSceneAdContainer
     * view.
     */
    private static final String bannerAdPosition = StringDecoder.decode("");

    /**
     * Set to this activity in onCreate, so the casts to BaseActivity for showDialog and hideDialog
     * always hold; it is null before onCreate runs.
     */
    private Context context;
    /**
     * Stays null when the intent has no bean; renderDialog then finishes the activity and
     * loadDoubleAd skips loading.
     */
    private QzxSignInDialogBean signInBean;

    /**
     * Each of the three workers is built at most once by its load method and destroyed in
     * onDestroy.
     */
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;

    /**
     * Never null once readIntentExtras has run, and applyAdPath copies it onto every ad request,
     * so the intent must be read before any ad is loaded.
     */
    private SceneAdPath adPath;

    /**
     * Holds the ads; the banner listener hides it through setAdLayoutVisible(0) when the banner
     * closes or fails.
     */
    private LinearLayout adLayout;

    private TickerView rewardTicker;
    private TextView doubleButton;
    private Button moreButton;

    /**
     * Becomes true only in the double ad's onAdLoaded; both double buttons show the ad only when
     * this is true, and otherwise they toast.
     */
    private boolean doubleAdLoaded;
    /**
     * When false, the close button finishes the activity at once instead of showing the close ad.
     */
    private boolean closeAdLoaded;

    /**
     * The timer ticks on its own thread, uiHandler moves each tick onto the main thread, and
     * countdown goes down by one per tick from 4. The more button acts only when countdown is 0 or
     * below.
     */
    private Timer countdownTimer;
    private int countdown = 4;
    private Handler uiHandler;

    /**
     * Loads the rewarded ad for double rewards, but only when the bean asks for the double option
     * and no worker exists yet.
     */
    private void loadDoubleAd() {
        if (signInBean == null || !signInBean.isShowDouble()) {
            return;
        }
        if (doubleAdWorker != null) {
            return;
        }

        SceneAdRequest adRequest = new SceneAdRequest(doubleAdPosition);
        applyAdPath(adRequest);

        // Null params, unlike the banner, so no container view is handed to this worker; it is
        // shown later with show(this) from a click.
        doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                doubleAdLoaded = true;
                // Passing 1 makes both the double button and the three-day sign button visible now
                // that an ad can be shown.
                updateDoubleButton(1);
            }

            @Override
            public void onAdFailed(String message) {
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
                // Hides both buttons so the reward can't be claimed twice, shows the waiting
                // dialog, and posts the double request. handleEvent later hides the dialog when
                // the matching SignInDataEvent arrives.
                updateDoubleButton(0);
                ((BaseActivity) context).showDialog();
                SignInDialogController.getIns(context).postDouble();
            }
        });

        doubleAdWorker.loadAd();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no bean, a toast is shown and signInBean stays null; renderDialog finishes the
        // activity in that case.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        // Falls back to an empty SceneAdPath so that applyAdPath never sets a null path on a
        // request.
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        }else{
            adPath = new SceneAdPath();
        }
    }

    /**
     * Picks the layout from the bean. A nonzero three-day value shows the three-day sign views.
     * Otherwise the 30-day views are shown, split by isNewUser == 1 into the new-user and
     * returning-user variants.
     */
    private void renderDialog() {

        QzxSignInDialogBean signInfo = signInBean;
        if (signInfo ==null){
            finish();
            return;
        }

        final ImageView headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        // Image loads are asynchronous; the target view is captured as final so the callback can
        // set the bitmap whenever it finishes.
        ImageLoader.getInstance().loadImage(signInfo.getHeadImage(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (null != headImage) {
                    headImage.setImageBitmap(loadedImage);
                }
            }
        });

        String  rewardMoney = String.valueOf(signInfo.getReward());
        // The ticker is first set, with the false flag, to a value built from the reward's digit
        // count and 0 (a reward of 120 gives a count of 3), then to the real amount on the next
        // line.
        rewardTicker.setText(String.format(StringDecoder.decode("") + rewardMoney.length() + StringDecoder.decode(""),0), false);
        rewardTicker.setText(rewardMoney);

        // Only this branch makes the close button visible and wires the three-day sign button to
        // onClick.
        if (signInfo.getHasSign3DayWithDay()!=0){
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            final TextView sign = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView daySignTitle = (TextView)findViewById(R.id.sceneadsdk_3daySign_title);
            int color = Color.parseColor(StringDecoder.decode(""));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);


            String rawString = String.format(StringDecoder.decode(""),signInfo.getHasSign3DayWithDay());
            SpannableString spannableString = new SpannableString(rawString);
            // Colours only the character at index 3, so the formatted text needs at least four
            // characters or setSpan throws.
            spannableString.setSpan(foregroundColorSpan,3,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sign.setText(spannableString);
            daySignTitle.setText(signInfo.getSign3DayTitle());


            final ImageView rewardImage = (ImageView) findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean's sign3DayFormat is a format string; the day count is substituted into it
            // to build the reward image URL.
            final String rewardImageUrl = String.format(signInfo.getSign3DayFormat(),signInfo.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(rewardImageUrl, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (null != rewardImage) {
                        rewardImage.setImageBitmap(loadedImage);
                    }
                }
            });

        }else{
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // Only isNewUser == 1 counts as a new user; any other value takes the returning-user
            // branch.
            if (signInfo.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ticker_linner_layout);

                // This cast needs the ticker layout's parent to give it margin layout params;
                // setMargins takes pixels, so the top margin is 3 px.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0,3,0,0);
                linearLayout.setLayoutParams(layoutParams);

                String rewardTitle = signInfo.getRewardTitle();
                ((TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(rewardTitle);

                final ImageView rewardImage = (ImageView) findViewById(R.id.sceneadsdk_reward_image);
                String rewardImageUrl = signInfo.getRewardImageUrl();
                ImageLoader.getInstance().loadImage(rewardImageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (null != rewardImage) {
                            rewardImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                String signInTitle = signInfo.getSignInTitle();
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(signInTitle);

                String tipText = signInfo.getTipText();
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(tipText));

                int redPackNumber = signInfo.getRedPackNumber();
                TextView tipTitle = (TextView) findViewById(R.id.sceneadsdk_redPageNumber);

                // A red-pack count of 0 hides the label entirely instead of showing a zero.
                if (redPackNumber != 0) {
                    tipTitle.setText(StringDecoder.decode("") + redPackNumber);
                    tipTitle.setVisibility(View.VISIBLE);
                } else {
                    tipTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reports one event keyed by a fixed name. Its tags are the given event name, the reward,
     * coinFrom and fromTitle from the bean, so signInBean must be set before this is called.
     */
    private void reportClick(String eventName) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put(StringDecoder.decode(""), eventName);
        tags.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        tags.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        tags.put(StringDecoder.decode(""), signInBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), tags);
    }

    /**
     * A null or empty eventName is replaced by a default. Statistics are sent only for the
     * three-day or new-user layouts, and the three-day value wins when both apply. Every exception
     * is swallowed so that reporting never interrupts a click or onCreate.
     */
    private void requestStatistics(String tag, String eventName) {
        if (eventName ==null || eventName.isEmpty()){
            eventName = StringDecoder.decode("");
        }

        try {
            if (signInBean.getHasSign3DayWithDay() !=0 || signInBean.getIsNewUser() == 1){
                JSONObject params = new JSONObject();
                if (signInBean.getHasSign3DayWithDay() !=0){
                    params.put(StringDecoder.decode(""),StringDecoder.decode(""));
                }else if (signInBean.getIsNewUser() == 1){
                    params.put(StringDecoder.decode(""),StringDecoder.decode(""));
                }
                // The event name goes into the params only for this one tag; for other tags only
                // the layout marker is sent.
                if (tag.equals(StringDecoder.decode(""))){
                    params.put(StringDecoder.decode(""),eventName);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(tag,params);
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Unlike the double ad, the banner is shown as soon as it loads, inside the container passed
     * through AdWorkerParams.
     */
    private void loadBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        ViewGroup bannerContainer = findViewById(R.id.xmSceneAdContainer);
        params.setBannerContainer(bannerContainer);

        SceneAdRequest adRequest = new SceneAdRequest(bannerAdPosition);
        applyAdPath(adRequest);

        bannerAdWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
            @Override
            public void onAdClosed() {
                // A closed banner, a failed load and a failed show all collapse the ad layout, so
                // no empty space is left.
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdLoaded() {
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(QzxSignInDialog.this);
                }
            }

            @Override
            public void onAdFailed(String message) {
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdClicked() {
                reportClick(StringDecoder.decode(""));
            }

            @Override
            public void onAdShowFailed() {
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });

        bannerAdWorker.loadAd();
    }

    /**
     * A value of 0 hides the ad layout with GONE, and any other value shows it. runOnUiThread lets
     * ad callbacks call this from any thread.
     */
    private void setAdLayoutVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Both the double button and the three-day sign button follow the same flag: 0 hides both, and
     * any other value shows both. The button text is reset on every call.
     */
    private void updateDoubleButton(int visibility) {
        doubleButton.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);

        doubleButton.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(visibility != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The task runs at once and then every 1000 ms. Traced from 4, the ticks give 3, 2, 1 and 0,
     * so about three seconds after start the final text is set and the timer cancels itself.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        // Created here, during onCreate on the main thread, so its posts run on the main looper
        // where moreButton can be touched.
        uiHandler = new Handler();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown -= 1;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };

        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * Returns an empty span for null or empty text. Otherwise only the first match is coloured,
     * and its start is found with indexOf on the matched text.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(text);

        SpannableString spannableString = new SpannableString(text);

        if (matcher.find()) {
            String number = matcher.group();
            int start = text.indexOf(number);
            int end = start + number.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Every exit path, including the close-ad callbacks, comes through here, and passing 0, 0 to
     * overridePendingTransition turns off the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The worker is created once, but loadAd runs on every call. A shown close ad ends the
     * activity through onAdClosed or onAdShowFailed instead of the close button doing it.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);

            closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }
            });
        }

        closeAdWorker.loadAd();
    }

    /**
     * EventBus delivers this on the main thread. Both handled cases hide the waiting dialog that
     * onRewardFinish showed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                // In the three-day layout, a toast reports the doubled reward and the sign button
                // is hidden; in the others, the ticker shows reward × 2 (50 becomes 100) and the
                // more button text changes.
                if (signInBean.getHasSign3DayWithDay() !=0 ){
                    String replyMonkey = String.format(StringDecoder.decode(""), signInBean.getReward() * 2,RewardTextUtils.getRewardUnit2());
                    ToastUtils.makeText(context, replyMonkey, Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }else{
                    rewardTicker.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                // Case 2 hides the button and shows a fixed toast only in the three-day layout;
                // the other layouts just lose the dialog.
                if (signInBean.getHasSign3DayWithDay() !=0 ){
                    String replyMonkey = StringDecoder.decode("");
                    ToastUtils.makeText(context, replyMonkey, Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are ignored until the countdown reaches 0. Statistics go out before finish, and
        // the click report follows it.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                reportClick(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClick(StringDecoder.decode(""));
            EventReporter.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            // The double ad is shown only once it has loaded; otherwise the no-ad tip is toasted
            // and nothing else happens.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // Wraps jumpUrl into a launch JSON for LaunchHelper. A failure while building or
            // launching is ignored, and the activity still finishes below.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject parameters = new JSONObject();
                parameters.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);

                JSONObject param = new JSONObject();
                param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                param.put(StringDecoder.decode(""), parameters);
                LaunchHelper.handleLaunchJson(context, param.toString());
            } catch (Exception ignore) {
            }
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Same show-or-toast rule as the double button, but statistics are sent whether or not
            // an ad was shown.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if(v.getId() == R.id.sceneAdSdk_close){
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // If the close ad is ready, it is shown and its own callbacks finish the activity;
            // otherwise the activity finishes here.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
        // Runs after every branch, including the ignored more-button clicks, for Sensors Data
        // click tracking together with @SensorsDataInstrumented.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before renderDialog, which uses rewardTicker. The intent is read before
        // the ad loads, because applyAdPath reads adPath.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);

        doubleAdLoaded = false;
        context = this;

        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface numberTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(numberTypeface);

        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView rewardUnit = (TextView) findViewById(R.id.general_winning_unit1);
        RewardTextUtils.replaceRewardText(rewardUnit);

        // Registered before the double ad can post a request, so the SignInDataEvent reply reaches
        // handleEvent.
        EventBus.getDefault().register(this);

        readIntentExtras();
        renderDialog();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();
        requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Releases all three ad workers, stops the timer thread so no more posts reach moreButton,
        // and unregisters from EventBus to match onCreate.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back consumed, the dialog can only be left through its buttons or through ad
        // callbacks that call finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
