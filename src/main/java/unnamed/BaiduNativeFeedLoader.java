/*
 * Requests a native feed ad sized to the screen width at 16:9, keeps the first returned response,
 * and wraps it in BaiduNativeAd3 for display. loadAfterInit starts the request. On success,
 * onNativeLoad stores nativeResponse, records its price when bidding and notifies adListener.
 * Every failure callback calls loadFailStat and then loadNext. The win and loss notices to the SDK
 * (in onAdShowed and biddingECPMLoss) both read nativeResponse, so they do nothing until a load
 * has succeeded; doShow needs a banner container and otherwise takes the same failure path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduNativeFeedLoader extends BaseAdLoader {

    /**
     * Created once in the constructor, bound to the inherited positionId; each load reuses it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; the bidding notices and
     * getAdvertiserObject read it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidEcpm) {
        super(context, adSource, positionConfigItem, adListener, params, bidEcpm);
        nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    /**
     * 通知竞败（我方竞败）
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        // A loss can be reported before any response has arrived; in that case only the base class
        // handles it.
        if (nativeResponse != null) {
            String ecpm = getEcpmLevel();
            HashMap statMap = buildStatisticsMap(winAdLoader);
            String msg = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode("") + statMap.toString();
            // Reports the loss to the SDK, passing our ECPM level and the statistics built from
            // the winning loader.
            nativeResponse.biddingFail(ecpm, statMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing requires both params and a banner container; without them the code falls through
        // to the failure path below.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The show listener is attached before rendering, so the impression callback can
                // send the bidding win notice.
                nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // 竞价广告曝光，这里通知竞胜
                        if (BaiduNativeFeedLoader.this.isBidding() && nativeResponse != null) {
                            String msg = StringDecoder.decode("") + BaiduNativeFeedLoader.this.getSource().getSourceType()
                                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                });
            }
            // Rendering runs whenever a container exists, even if nativeAdData is still null.
            renderNativeView();
            return;
        }

        String msg = StringDecoder.decode("");
        // The missing container counts as a load failure and hands off through loadNext, the same
        // pair every failure path here uses.
        loadFailStat(msg);
        loadNext();
    }

    @Override
    protected boolean isVideo() {
        // Always true, matching the preloadVideoMaterial call made after each successful load.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of nativeResponse by reflection; any failure leaves through the declared
        // Throwable.
        ReflectUtils reflectUtils = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""));
        return reflectUtils.get();
    }

    @Override
    protected void loadAfterInit() {
        int width = ScreenUtils.getAppScreenWidth();
        // Height is the width divided by 16/9, truncated: a width of 1080 gives 607.5, stored as
        // 607.
        int height = (int) (width / (16f / 9f));
        RequestParameters build = buildRequestParameters()
                .setWidth(width)
                .setHeight(height)
                .build();
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                StringDecoder.decode("");
                if (responses == null || responses.size() == 0) {
                    String msg = StringDecoder.decode("");
                    loadFailStat(msg);
                    loadNext();
                    return;
                }
                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = responses.get(0);
                if (isBidding()) {
                    // The SDK's ECPM level string becomes a double and is set as this source's
                    // current price, for bidding loads only.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is created before adListener.onAdLoaded, so a show that follows
                // finds it ready.
                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (adListener != null) {
                    // 有多个广告返回时，只选第一个广告投放
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String errMsg) {
                // Combines the error code and message; onNoAd below is handled in exactly the same
                // way.
                String msg = i + StringDecoder.decode("") + errMsg;
                String logMsg = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String errMsg) {
                String msg = i + StringDecoder.decode("") + errMsg;
                String logMsg = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
            }

            // These three callbacks do not change load state or call the listener.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });
    }
}
