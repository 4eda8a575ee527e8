/*
 * Loads and shows one full-screen video ad through the TTAdSdk library for a BaseAdWorker,
 * reporting it to the framework as a reward video. Bid tokens and load requests both come from
 * buildAdSlot. onCountdownFinished starts the asynchronous load. Its success callback stores the
 * ad in fullScreenAd, builds interactionListener to forward SDK events to adListener, then signals
 * onAdLoaded. doShow and getAdvertisersInformation depend on that load having succeeded first:
 * doShow does nothing without an ad, and the reflection read needs fullScreenAd to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoLoader extends BaseAdWorker {

    /**
     * Set only by a successful load callback; null until then, which makes doShow a no-op.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Built together with fullScreenAd in the load callback and attached to the ad both at load
     * time and again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Builds the request slot shared by token fetching and loading, so both describe the same
     * position, size, deep-link support and vertical orientation.
     */
    private AdSlot buildAdSlot(){
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A bid response is attached only when bidAdm has content; otherwise the slot is a plain
        // request for positionId.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The base-class hook runs after the fixed settings and before build(), so it sees and can
        // extend the fully configured builder.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        for (int i = 0; i < 10; i++) {}
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        // Requests the bidding token for a freshly built slot, so the token reflects the current
        // positionId and bidAdm.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),
                true,
                8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidToken;
    }

    // reads the loaded ad's media extra through reflection
    protected JSONObject getMediaExtra() throws Throwable {
        // getDeclaredField searches only the ad object's exact runtime class, not its
        // superclasses, so a field declared higher up causes NoSuchFieldException.
        Class<?> tfsva = fullScreenAd.getClass();
        Field advermap = tfsva.getDeclaredField(StringDecoder.decode(""));
        // Needed because the field may be non-public; without it get() throws
        // IllegalAccessException.
        advermap.setAccessible(true);
        Object ors = advermap.get(fullScreenAd);
        Class<?> orsty = ors.getClass();
        // Looks up a zero-argument method on the field value's runtime class. Its result must be a
        // JSONObject, or the cast throws ClassCastException.
        Method orsreply = orsty.getDeclaredMethod(StringDecoder.decode(""));
        // Any reflection failure propagates as a Throwable to the caller of
        // getAdvertisersInformation.
        JSONObject mediaExtra = (JSONObject) orsreply.invoke(ors);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mediaExtra;
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the loaded ad and an activity are required; if either is missing, nothing is shown
        // and no callback fires.
        if (null != fullScreenAd && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));// 下载监听，包含回调

            // Reattaches the listener created at load time so that show events reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // Shows the ad under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports REWARD_VIDEO to the framework even though the ad loaded here is a full-screen
        // video.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the media extra read by reflection; it can be null only if the reflected method
        // returns null.
        JSONObject mediaExtra = getMediaExtra();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mediaExtra;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onCountdownFinished() {
        // A new slot per load picks up the current bidAdm, so a bid response set after an earlier
        // load is still used.
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTTAdNative();
        // The result arrives asynchronously through the listener below, so fullScreenAd is not yet
        // set when this method returns.
        adNative.loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        String tag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;

                        // Advances to the next source before recording the failure, passing the
                        // code and message combined into one string.
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        loadFailStat(code + StringDecoder.decode("") + message);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // The cache callbacks take no action, so the ad counts as ready as soon as
                        // onFullScreenVideoAdLoad runs, before caching finishes.
                        String tag = toString() + StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        String tag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        // Storing the ad first lets doShow and getMediaExtra work once listeners
                        // learn of the load.
                        fullScreenAd = ad;
                        // Passes the ad's media extra map to the base class, which pulls request
                        // identifiers from it.
                        applyRequestIds(fullScreenAd.getMediaExtraInfo());
                        fullScreenAd.setDownloadListener(new AdDownloadListener(RewardVideoLoader.this));
                        // A fresh listener is created for each loaded ad, and it forwards every
                        // SDK event to adListener only when adListener is non-null.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                String tag = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                                if (null != adListener) {
                                    adListener.onAdShowed();
                                }
                                // The video tip text comes from params, or is empty when params is
                                // null.
                                VideoAdFloatController.getIns(application)
                                        .showTip(null != params ? params.getVideoTips() : "");
                                for (int i = 0; i < 10; i++) {}
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                String tag = StringDecoder.decode("");
                                if (null != adListener) {
                                    adListener.onAdClicked();
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                String tag = StringDecoder.decode("");
                                if (null != adListener) {
                                    // onRewardFinish runs on every close, before onAdClosed,
                                    // including when the video was skipped.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }

                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                String tag = StringDecoder.decode("");
                                if (null != adListener) {
                                    adListener.onVideoFinish();
                                }
                                // The tip shown in onAdShow is hidden only from this callback.
                                VideoAdFloatController.getIns(application)
                                        .hideTip();
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                String tag = StringDecoder.decode("");

                                if (null != adListener) {
                                    adListener.onSkippedVideo();
                                }

                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        };
                        // Listener registration comes before onAdLoaded, so a show triggered from
                        // within onAdLoaded already has its callbacks in place.
                        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                        if (null != adListener)
                            adListener.onAdLoaded();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
