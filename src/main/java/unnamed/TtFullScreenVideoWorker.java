/*
 * Wraps a full-screen video ad from the TT ad SDK in BaseAdWorker's load, show and destroy
 * lifecycle. onCountdownFinished requests an ad with the slot from createAdSlot. On success it
 * stores the ad, records request ids, builds the interaction listener and reports onAdLoaded; on
 * error it starts loadNext and records the failure. doShow can display only after that success has
 * filled fullScreenVideoAd, and the interaction callbacks forward show, click, close, completion
 * and skip events to adListener while driving the video tip overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

public class TtFullScreenVideoWorker extends BaseAdWorker {

    /**
     * Filled by the load callback and cleared by destroy; while null, doShow shows nothing and
     * getMediaInfo throws.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Replaced on every successful load; doShow attaches whichever listener is current at show
     * time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;




    public TtFullScreenVideoWorker(
            Context cxt, AdSource adSource,
            PositionConfigBean.PositionConfigItem positions, IAdListener listener,
            AdWorkerParams params, String tag) {
        super(cxt, adSource, positions, listener, params, tag);
    }




    @Override
    protected String getBidToken() {
        // Uses the same slot that the load request uses, with the extra arguments passed to the
        // SDK unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        if (67_108_864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the reference makes doShow's null check skip any show requested after destroy.
        if (null != fullScreenVideoAd) {
            fullScreenVideoAd = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If either value is null the call returns silently, and adListener hears nothing about
        // the skipped show.
        if (fullScreenVideoAd != null && activity != null) {
            // Repeats the attachment made at load time, so the shown ad carries a download
            // listener for this worker and the current interaction listener.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (67_108_864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the interaction source type rather than a video type, matching isVideo returning
        // false.
        AdSourceType tryParse = AdSourceType.INTERACTION;
        if (67_108_864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tryParse;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws if no ad has loaded yet, because getMediaInfo dereferences fullScreenVideoAd.
        JSONObject mediaInfo = getMediaInfo();
        for (int k = 0; k < 10; k++) {

        }
        return mediaInfo;
    }

    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns false on every device, whatever the brand check finds.
        return false;
    }

    @Override
    protected void onCountdownFinished() {
        //加载广告
        TTAdNative adNativeLoader = createTTAdNative();
        // One load per countdown; exactly one of the success or error callbacks below decides
        // whether the worker is ready or falls through to the next source.
        adNativeLoader.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            //广告数据加载成功回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringBuilder time56 = new StringBuilder();
                time56.append(toString()).append(StringDecoder.decode("")).append(sceneAdId).append(StringDecoder.decode("")).append(positionId);
                // Stored before the listener is built so the callbacks and doShow both reach this
                // ad.
                fullScreenVideoAd = ad;
                // Request ids come from the SDK's media extra info for this particular ad.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        String tag51 = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tip text comes from params, or is empty when params is null.
                        VideoAdFloatController.getIns(application).showTip(params == null ? "" : params.getVideoTips());
                        if (67_108_864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed on every close, whether
                            // onVideoComplete or onSkippedVideo fired earlier.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67_108_864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed, once playback reaches the end.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                //加载成功
                if (adListener != null) {
                    // Sent after the listener is attached, so a show started from this callback
                    // finds both fields set.
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String tag49 = toString() + StringDecoder.decode("");
                for (int precision = 0; precision < 10; precision++) {

                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (67_108_864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onError(int code, String message) {
                StringBuilder time54 = new StringBuilder();
                time54.append(toString()).append(StringDecoder.decode("")).append(sceneAdId).append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).append(message);
                String tag = time54.toString();
                // The fallback to the next source starts before the failure, built from the SDK
                // code and message, is recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
                if (67_108_864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67_108_864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Reads the ad's media info by reflection on an internal field of the loaded ad.
    protected JSONObject getMediaInfo() throws Throwable {
        // Throws NullPointerException when no ad has loaded; every reflection error propagates
        // through the throws clause to the caller.
        Class testClass0 = fullScreenVideoAd.getClass();
        Field mField = testClass0.getDeclaredField(StringDecoder.decode(""));
        mField.setAccessible(true);
        // Reads the field's value from the loaded ad instance, not from its class.
        Object mObj = mField.get(fullScreenVideoAd);

        Class testClass1 = mObj.getClass();

        // getDeclaredMethod looks only at methods declared on the field value's runtime class, not
        // inherited ones, and the method is not made accessible, so a non-public target makes
        // invoke throw IllegalAccessException.
        Method mMethod = testClass1.getDeclaredMethod(StringDecoder.decode(""));

        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject; a null return passes through as null.
        JSONObject jSONObject = (JSONObject) mMethod.invoke(mObj);
        for (int decimal = 0; decimal < 10; decimal++) {

        }
        return jSONObject;
    }
}
