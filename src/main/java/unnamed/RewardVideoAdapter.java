/*
 * Adapts KsAdSDK reward-video ads to the ad core's listener callbacks. When the parent's countdown
 * ends, it requests an ad through runIfSdkReady and keeps the first ad returned. It then reports
 * the load, or on failure calls loadNext and records the failure. doShow links the ad's playback
 * events to adListener and plays the ad in portrait. It depends on an earlier successful load and
 * otherwise reports a show failure with code -100. getAdvertisersInformation also reads the stored
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <pre>
 *     desc   : 快手激励视频
 *
 * </pre>
 */
public class RewardVideoAdapter extends KsRewardBiddingLoader {

    /**
     * Ad from the most recent successful load, null until one arrives. doShow and
     * getAdvertisersInformation both depend on it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdapter(Context ctx,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String appId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void onCountdownFinished() {
        // The load goes through the parent's runIfSdkReady rather than being called directly, so
        // that method decides whether and when it runs.
        runIfSdkReady(this::loadRewardVideo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadRewardVideo() {
        // buildScene from the parent supplies the request. The result arrives later through this
        // listener, not as a return value.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                String message = StringDecoder.decode("") + errorCode
                        + StringDecoder.decode("") + errorMessage;
                // loadNext is called before loadFailStat records the error code and message joined
                // into one string.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + errorMessage);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                StringDecoder.decode("");
                // Only the first entry is used. A null list, an empty list or a null first element
                // is handled like a load error.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    rewardVideoAd = adList.get(0);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // Needs a loaded ad that the SDK still reports as enabled, plus a non-null activity.
        // Otherwise no listener is set and code -100 goes to notifyShowFailed.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd so that every playback event
            // during this show reaches adListener.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // Dismissal always reports reward finish and then close, in that order,
                        // whether or not onRewardVerify fired.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    for (int k = 0; k < 10; k++) {
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    String message = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                    // A playback error is both recorded by showFailStat and passed to the
                    // listener, with the SDK code as the error code and the extra value as message
                    // text.
                    showFailStat(code + StringDecoder.decode("") + extra);
                    notifyShowFailed(code, StringDecoder.decode("") + extra);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    for (int k = 0; k < 10; k++) {
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRewardVerify() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // Reward verification from the SDK is forwarded as onStimulateSuccess, the
                        // callback through which the reward is granted.
                        adListener.onStimulateSuccess();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStep) {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");

                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    String message = StringDecoder.decode("") + extraRewardType;
                    // Only extra reward type 1 is forwarded, and only to listeners that implement
                    // IAdListener2, which receive an empty bean. Other types reach no listener.
                    if (extraRewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new EmptyBean());
                        }
                    } else {
                        String otherMessage = StringDecoder.decode("") + extraRewardType + StringDecoder.decode("");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // When mutedConfig is 0, the SDK's default sound setting stays. When it is 1, sound is
            // off. Any other non-zero value turns sound on; for example, 2 gives !(false), which
            // is true.
            if (mutedConfig != 0) {
                playConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection and casts it to AdInfo. It throws
        // if no ad is loaded (rewardVideoAd.getClass() on null), if the field does not exist, or
        // if the value is not an AdInfo.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports that this source supports eCPM calculation.
        return true;
    }

    /**
     * IAdListener2 listeners receive an ErrorInfo with the code and message. Plain listeners get
     * onAdShowFailed without details, and with no listener nothing is reported.
     */
    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
