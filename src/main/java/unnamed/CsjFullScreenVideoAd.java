/*
 * Adapts a full-screen video ad from the TTAdSdk library to the BaseAdWorker lifecycle. When the
 * countdown finishes, onCountdownFinished requests an ad for the slot from createAdSlot. A
 * successful load stores the ad and builds a listener that forwards show, click, close, complete
 * and skip events to adListener. A failed load calls loadNext and records a failure statistic.
 * doShow later attaches that listener and presents the ad, so it does nothing until a load has
 * succeeded; getAdvertisersInformation reads advertiser JSON out of the same loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;


// 穿山甲 -- 全屏视频
public class CsjFullScreenVideoAd extends BaseAdWorker {
    /**
     * Null until onFullScreenVideoAdLoad assigns it; doShow skips showing while it is null, and
     * fetchAdvertisersJson needs it non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Rebuilt on each successful load and attached again by doShow before every show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        // The bidding token is requested for the same slot that onCountdownFinished loads with, so
        // the bid and the load describe one placement.
        String hhhhhtoken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hhhhhtoken;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or a host activity nothing is shown, and none of the interaction
        // callbacks fire.
        if (fullScreenVideoAd != null && activity != null) {
            // Re-attaching right before the show makes sure this show's events reach the listener
            // built for the current ad.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure propagates out as a Throwable, matching this method's throws
        // clause.
        JSONObject mtAdvertiserV2 = fetchAdvertisersJson();

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return mtAdvertiserV2;
    }

    @Override
    protected boolean isVideo() {
        // Always reports true, so the base class treats this worker as a video ad.
        Boolean returnTrigger = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnTrigger;
    }

    /**
     * The load is asynchronous: the callbacks below run later, and the ad becomes showable only
     * once onFullScreenVideoAdLoad has stored it.
     */
    @Override
    protected void onCountdownFinished() {
        // 加载广告
        createTTAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                StringBuilder sb = new StringBuilder();
                sb.append(toString())
                        .append(StringDecoder.recodeS(""))
                                .append(sceneAdId)
                            .append(StringDecoder.recodeS(""))
                                .append(positionId)
                            .append(StringDecoder.recodeS(""))
                                .append(code)
                            .append(StringDecoder.recodeS(""))
                                .append(msg);

                // On error the worker first hands over to the next source, then records the
                // failure with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.recodeS("") + msg);


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringBuilder sb = new StringBuilder();
                sb.append(toString())
                        .append(StringDecoder.recodeS(""))
                        .append(sceneAdId)
                        .append(StringDecoder.recodeS(""))
                        .append(positionId);


                // Stored before anything else, since doShow, fetchAdvertisersJson and the lines
                // below all read this field.
                fullScreenVideoAd = ad;

                // The SDK's media extra info for this ad is passed to applyRequestIds on the base
                // class.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events of the loaded ad are reported through an AdDownloadListener
                // bound to this worker.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CsjFullScreenVideoAd.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.recodeS(""))
                                .append(sceneAdId)
                                .append(StringDecoder.recodeS(""))
                                .append(positionId);

                        // adListener may be null, so each callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The float tip shows the video tips from params, or an empty string when
                        // params is null; onVideoComplete hides it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");

                        int xcXfeI = 0;
                        while (xcXfeI < 10) {
                            xcXfeI += 1;
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.recodeS(""));

                        if (adListener != null) {
                            adListener.onAdClicked();

                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {

                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.recodeS(""));


                        if (adListener != null) {
                            // On close, reward finish is reported before closed, so listeners see
                            // both, in that order, for every close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.recodeS(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once the video plays to the end.
                        VideoAdFloatController.getIns(application).hideTip();

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.recodeS(""));

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                // The listener is attached before onAdLoaded is signalled, so it is already in
                // place if the caller shows the ad from that callback.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                StringBuilder sb = new StringBuilder();
                sb.append(toString())
                        .append(StringDecoder.recodeS(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 反射读取广告对象的内部字段，再调用其方法取得广告主信息
    protected JSONObject fetchAdvertisersJson() throws Throwable {
        // Reads a field declared on the ad's runtime class, calls a no-argument method declared on
        // that field's value, and casts the result to JSONObject. getDeclaredField and
        // getDeclaredMethod search only the class itself, not its superclasses, so a missing field
        // or method throws NoSuchFieldException or NoSuchMethodException. A result of another type
        // throws ClassCastException.
        final Class<?> kotlin = fullScreenVideoAd.getClass();
        org.json.JSONObject mtAdvertiserV2;
        {
            Field field = kotlin.getDeclaredField(StringDecoder.recodeS(""));
            // Turns off access checks so that reading a non-public field does not throw
            // IllegalAccessException.
            field.setAccessible(true);
            Object removeVal = field.get(fullScreenVideoAd);
            final Class<?> staticItem = removeVal.getClass();
            // Passing no parameter types matches only a declared method that takes no arguments.
            Method method = staticItem.getDeclaredMethod(StringDecoder.recodeS(""));
            JSONObject omgMt = (org.json.JSONObject) method.invoke(removeVal);
            mtAdvertiserV2 = omgMt;
        }

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return mtAdvertiserV2;
    }
}
