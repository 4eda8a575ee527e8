/*
 * Reward video worker built on BaseAdWorker. When the countdown finishes, it requests a reward
 * video through createTTAdNative. A successful load stores the ad and builds an interaction
 * listener that forwards show, click, close, completion, error, verify and skip events to
 * adListener and the floating tip controller. It then reports onAdLoaded. Load errors call
 * loadNext and record a failure stat. doShow attaches the listener and shows the ad, and
 * getAdvertisersInformation reads the loaded ad's internal data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoWrapper extends BaseAdWorker {

    /**
     * Set only by a successful load; while it is null, doShow does nothing and readMediaExtraInfo
     * throws a NullPointerException.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in the same load callback as rewardVideoAd and attached again before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, listener, params, requestId);
    }

    @Override
    protected boolean isVideo() {

        return true;
    }

    @Override
    protected String getBidToken() {

        // 7 is the reward video ad type
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
    }

    /**
     * A listener implementing IAdListener2 receives the code and message wrapped in ErrorInfo. A
     * plain IAdListener gets the no-argument callback, so the details are dropped. With a null
     * listener nothing happens.
     */
    private void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The show is skipped without any callback before a load has succeeded or when no activity
        // is given.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readMediaExtraInfo();
    }

    @Override
    protected void onCountdownFinished() {
        TTAdNative adNative = createTTAdNative();
        // Loading starts here rather than in a separate load method, using the same slot that
        // getBidToken builds.
        adNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs first, so the next source is tried; the stat joins the code and
                // message with a decoded string.
                loadNext();
                loadFailStat(code + StringDecoder.decrypt("") + message);
            }

            // Both cache callbacks are empty, so success is reported when the ad loads, not when
            // it is cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoAd = ttRewardVideoAd;

                // The ad's media extra info is passed to applyRequestIds before any listener is
                // attached.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoWrapper.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params, or is an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // Any playback error hides the tip, records a stat and reports show
                        // failure with code -500.
                        VideoAdFloatController.getIns(application).hideTip();

                        showFailStat(StringDecoder.decrypt(""));
                        notifyShowFailed(-500, StringDecoder.decrypt(""));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {
                        // Only a verified reward triggers onStimulateSuccess; the amount, name and
                        // error arguments are ignored.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    // onAdLoaded comes last, after the ad, download listener and interaction
                    // listener are all in place.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Reads a declared field of the ad's runtime class by a decoded name and makes it accessible.
     * It then calls a no-argument declared method on that field's value and casts the result to
     * JSONObject. A missing field or method, a null field value, or a result of another type
     * throws, and the error reaches the caller of getAdvertisersInformation.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decrypt(""));
        field.setAccessible(true);
        Object object = field.get(rewardVideoAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decrypt(""));
        return (JSONObject) method.invoke(object);
    }
}
