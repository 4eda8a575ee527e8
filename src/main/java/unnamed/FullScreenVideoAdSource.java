/*
 * Loads a full-screen video ad through the TTAdSdk and turns its callbacks into the shared
 * IAdListener events of the base worker. When the inherited countdown ends, onCountdownFinished
 * builds an ad slot, requests the ad, stores it and attaches an interaction listener that forwards
 * show, click, skip, completion and close. doShow then plays the stored ad, so it only has an
 * effect after a successful load. The same slot builder also feeds the bidding token request, and
 * advertiser details are read by reflection from the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAdSource extends BaseAdWorker {

    /**
     * Set only by the load success callback and null until then, so showing and reading advertiser
     * details both need a finished load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built on each successful load and attached again in doShow, so playback reports through the
     * callbacks from the latest load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdSource(
            Context application,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams, String bidAdm) {
        super(application, adSource, positionConfigItem, adListener, adWorkerParams,
                bidAdm);

    }

    /**
     * Shared by the token request and the real load so both describe the same slot: this
     * position's code id, a 500 by 500 accepted express size, deep links allowed and vertical
     * orientation. A non-empty bidAdm turns the request into a bid load, and
     * configureAdSlotBuilder runs after these defaults.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureAdSlotBuilder(builder);
        return builder.build();
    }

    @Override
    protected String getBidToken() {
        // Builds a fresh slot on every call rather than reusing one.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }


    // Reads the advertiser details from the ad's internal object via reflection
    protected JSONObject readAdvertiserJson() throws Throwable {
        // Looks up a declared field on the loaded ad's runtime class, reads it with access checks
        // turned off, then calls a no-argument declared method on that value and casts the result
        // to JSONObject. A missing member or a different return type is thrown to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object source = field.get(fullScreenVideoAd);
        return (JSONObject) source.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(source);
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or a host activity nothing is shown and no callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // The download and interaction listeners are set again just before playback, which
            // uses the game gift bonus scene and a null third argument.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            //设置广告互动监听回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure is passed on to the base class.
        return readAdvertiserJson();
    }

    @Override
    protected void onCountdownFinished() {
        // Each call creates a new native loader and, on success, replaces any earlier stored ad.
        AdSlot adSlot = buildAdSlot();

        //                声明TTAdNative对象
        TTAdNative mTTAdNative = createTTAdNative();
        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String msg = this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // The next source is tried first, then the error code and message are recorded
                // together as one failure text.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                String msg = this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                fullScreenVideoAd = ttFullScreenVideoAd;
                // Request ids come from the new ad's media extra info before any listener is set.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdSource.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String msg2 = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // The floating tip uses the worker params' video tips, or an empty string
                        // when there are no params.
                        VideoAdFloatController.getIns(application).showTip(params!=null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");

                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");

                        // Every close reports a finished reward before the close itself, so
                        // listeners always see both, in that order.
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }



                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");

                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Completion hides the floating tip raised in onAdShow.
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Loaded is reported only after the listeners are attached, so a host that shows
                // at once still gets every event.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String msg = this.toString() + StringDecoder.decode("");
            }

            // Both cache callbacks do nothing here; readiness is reported through onAdLoaded.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
