/*
 * Loads one native feed ad for this loader's position through BaiduNativeManager, keeps the first
 * returned NativeResponse and wraps it in a BaiduNativeAd that becomes nativeAdData. The
 * nativeResponse field is shared state: only onNativeLoad sets it, and the bidding-loss, show-time
 * bidding-success and advertiser-object paths read it. loadAfterInit must therefore run and
 * succeed before those paths have an ad to act on; the loss and show paths check for null first.
 * Failed loads, no-fill and empty results all record a fail stat and hand over to the next source
 * through loadNext.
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
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdWorker extends BaseAdLoader {

    /**
     * Built once in the constructor from the context and the positionId inherited from the base
     * loader, so every request from this worker goes through the same manager.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad of the latest successful load; stays null until onNativeLoad receives a non-empty
     * list.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adRequestId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base loss handling runs first, then the SDK response is told only if an ad was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            // The reported price is this loader's own ECPM level, while the statistics map
            // describes the winning adLoader.
            String losePrice = getEcpmLevel();
            HashMap rtbParams = buildStatisticsMap(adLoader);

            String msg = StringDecoder.decode("");
            msg += getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + losePrice
                    + StringDecoder.decode("") + rtbParams.toString();
            // Notifies the SDK that this response lost the bid, passing the price level as a
            // string plus the winner's statistics.
            nativeResponse.biddingFail(losePrice, rtbParams);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A local copy keeps the null check and setAdListener on the same object even if the field
        // is reassigned.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // Subclassing AdShowListener keeps the base show callback to adListener and adds the
            // bidding report on top of it.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                        super.onAdShowed();

                        // Success is reported only when the ad is really shown and only for
                        // bidding sources, using the response's own ECPM level as the winning
                        // price.
                        if (isBidding() && nativeResponse != null) {
                            String ecpmInfo = StringDecoder.decode("")
                                    + getSource().getSourceType()
                                    + StringDecoder.decode("") + positionId
                                    + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());

                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        // Called whether or not nativeAdData exists, so with no loaded ad no show listener is
        // attached before rendering.
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class answer unchanged.
        boolean r = super.isSupportCalculateECPM();

        for (int i = 0; i < 10; i++) {

        }
        return r;
        }

    @Override
    protected void loadAfterInit() {
        // 构造请求参数
        RequestParameters parameters = buildRequestParameters().build();
        // The listener callbacks below drive the rest of the load: each failure path ends in
        // loadNext, and the success path ends in onAdLoaded.
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                        }
            }

            @Override
            public void onNativeFail(int i, String message) {
                // Joins the numeric error code and the message into one text that serves as the
                // fail-stat reason.
                String httpRequestContent = i + StringDecoder.decode("") + message;
                String msg = StringDecoder.decode("") + httpRequestContent;
                loadFailStat(httpRequestContent);
                // Passes the load on to the next ad source after the failure is recorded.
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                        }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String msg = StringDecoder.decode("");
                // A null or empty list counts as a failure like onNativeFail; the early return
                // keeps list.get(0) from throwing.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // 竞价类广告价格更新，需要使用此真实价格
                    double realECPMPrice = parseEcpm(nativeResponse.getECPMLevel());
                    // The price is set before nativeAdData is built and before onAdLoaded fires,
                    // so listeners already see the updated value.
                    setCurADSourceEcpmPrice(realECPMPrice);
                }

                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // adListener may be null; when present it hears onAdLoaded only after nativeAdData
                // has been assigned.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                        }
            }

            @Override
            public void onVideoDownloadFailed() {
                String msg = StringDecoder.decode("");
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String msg = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // No-fill takes the same path as a load failure: a combined code and message
                // reason, then loadNext.
                String httpRequestContent = code + StringDecoder.decode("") + message;
                String msg = StringDecoder.decode("") + httpRequestContent;
                loadFailStat(httpRequestContent);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                        }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a named field of nativeResponse through ReflectUtils; any reflection failure
        // propagates through the throws Throwable clause.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                }
        }
        return object;
    }
}
