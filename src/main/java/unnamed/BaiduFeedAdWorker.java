/*
 * Loads a Baidu feed ad for one ad position and turns the result into a native ad for the shared
 * loader chain. loadAfterInit sends the request through the manager built in the constructor. Its
 * listener keeps the first response in nativeResponse, wraps it for display and reports success,
 * while an empty result or an error records a failure stat and passes control to loadNext.
 * biddingECPMLoss, doShow and getAdvertiserObject all read nativeResponse, so they only act on
 * Baidu after a successful load. In bidding mode, the response's ecpm level sets this source's
 * price, and a later show or loss is reported back to that response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：百度原生广告
 */
public class BaiduFeedAdWorker extends BaseAdLoader {
    /**
     * Built once per worker from the positionId that the superclass constructor set, and reused
     * for each loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, and is replaced on each later
     * successful load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String ecpm) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, ecpm);
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the base class builder, so any shared request settings are
        // applied here.
        RequestParameters requestParameters = buildRequestParameters().build();

        // The outcome arrives later in one of the listener callbacks, which report it through
        // adListener, loadFailStat and loadNext rather than as a return value.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failure: record the stat and move on to
                // the next loader. The return leaves nativeResponse and nativeAdData as they were.
                if (responses == null || responses.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first response is used and any others are dropped; for example, with
                // three responses, entries 1 and 2 are ignored.
                nativeResponse = responses.get(0);

                // The price is set only for bidding sources, where parseEcpm converts the SDK's
                // ecpm level into the number the auction compares.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // nativeAdData is assigned before onAdLoaded fires, so a listener that shows the
                // ad straight away finds the wrapper ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // adListener may be null; the load still counts as done, with no one told.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                for (int i = 0; i < 10; i++) {
                }
            }


            // The error code and message are joined into one string that becomes the failure stat.
            // A failure and a no-fill result take the same path.
            @Override
            public void onNativeFail(int errorCode, String errorMessage) {
                String msg = errorCode + StringDecoder.decode("") + errorMessage;

                String errorDesc = StringDecoder.decode("") + msg;

                // The stat is recorded for this source before loadNext hands over, so it is
                // attributed to this loader and not the next one.
                loadFailStat(msg);
                loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A no-fill result is treated exactly like a load error.
            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                String msg = errorCode + StringDecoder.decode("") + errorMessage;
                String errorDesc = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Defers entirely to the base class; this source adds no ecpm rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return supportCalculateECPM;
    }

    /**
     * Calls the base loss handling first. If a response was loaded, it also reports the loss to
     * Baidu with this worker's ecpm level and a statistics map built from the loader passed in.
     * Nothing reaches Baidu when no ad was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);

        if (nativeResponse != null) {
            String newPriceStr = getEcpmLevel();
            final HashMap<String, Object> param = buildStatisticsMap(adLoader);

            String desc = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + newPriceStr + StringDecoder.decode("") + param.toString();

            nativeResponse.biddingFail(newPriceStr, param);
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Before rendering, it wraps adListener so that the first display of a bidding ad reports
     * biddingSuccess to Baidu with the response's own ecpm level. If nativeAdData is null, no
     * wrapper is set, but renderNativeView still runs.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The base show handling runs before the bidding report, so the normal show
                    // events reach adListener first.
                    super.onAdShowed();
                    if (BaiduFeedAdWorker.this.isBidding()) {
                        if (nativeResponse != null) {
                            String desc = StringDecoder.decode("") + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();

                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }

        renderNativeView();

        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads one field of nativeResponse by reflection. Any reflection failure is not caught here
     * and reaches the caller through the throws clause.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        Object advertiserObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return advertiserObject;
    }
}
