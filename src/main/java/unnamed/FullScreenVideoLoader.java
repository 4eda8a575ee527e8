/*
 * Adapts a full-screen video ad object from the ad SDK to the BaseAdLoader flow. loadAfterInit
 * creates the FullScreenVideoAd with a listener, sets its request parameters and starts the load.
 * The listener turns SDK callbacks into IAdListener events, records load failures and hands off to
 * the next source through loadNext. doShow and getAdvertiserObject both rely on the ad created in
 * loadAfterInit. Bidding results go back to the SDK: a loss from biddingECPMLoss, a win when the
 * ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class FullScreenVideoLoader extends BaseAdLoader {


    /**
     * Assigned only in loadAfterInit, so it is null before loading; the loss and show paths check
     * for that.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Only hands everything to the base class; no request starts until loadAfterInit runs.
     */
    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * After the base handling, reports a lost bid to the SDK ad; if no ad was ever created there
     * is nothing to notify, so the step is skipped.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String failReason = getEcpmLevel();
            HashMap params = buildStatisticsMap(adLoader);
            String currentDramaName = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + failReason + StringDecoder.decode("")
                    + params.toString();
            // The reason passed is this loader's own eCPM level string, with the statistics map
            // built from the loader given in the call.
            fullScreenVideoAd.biddingFail(failReason, params);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shows the ad directly, with no null check, so it needs loadAfterInit to have assigned the ad
     * first.
     */
    @Override
    protected void doShow(Activity activity) {
        fullScreenVideoAd.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Tells the base class this source serves the FULL_VIDEO ad type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    /**
     * Keeps the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSupportCalculateECPM;
    }

    /**
     * Builds the ad for this position with the listener below, then sets request parameters before
     * calling load.
     */
    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Forwards the show event, then reports a won bid using the ad's own eCPM level as the
            // price.
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    String currentDramaName = StringDecoder.decode("")
                            + getSource().getSourceType() + StringDecoder.decode("")
                            + positionId + StringDecoder.decode("")
                            + fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Forwards the close the same way for any playScale value.
            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Records the failure reason and moves on to the next source; adListener is not told
            // here, so the failure reaches callers only through the loader chain.
            @Override
            public void onAdFailed(String reason) {
                String currentDramaName = StringDecoder.decode("") + reason;
                loadFailStat(reason);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Sends nothing to adListener; a load is reported only once the video download
            // succeeds.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // In bidding mode the SDK's eCPM level is parsed into a price and stored before
            // onAdLoaded fires, so the listener already sees the price when it is told the ad is
            // ready.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (isBidding()) {
                    FullScreenVideoLoader fullScreenVideoLoader = FullScreenVideoLoader.this;
                    double parseEcpm = fullScreenVideoLoader.parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(
                            parseEcpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failed video download counts as a load failure, just like onAdFailed: it is
            // recorded and the next source is tried.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        // Parameters have to be in place before load, which sends the request.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // Reads the SDK's inner ad object through two levels of reflected fields.
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // The value of the first field becomes the target of the second lookup; if either field is
        // missing or the first value is null, the reflection call throws, which
        // getAdvertiserObject declares.
        Object obj = ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get()
        )
                .field(StringDecoder.decode(""))
                .get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return obj;
    }

}
