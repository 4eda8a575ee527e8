/*
 * Loads a Baidu feed ad and wraps the first returned response in a display object for the base
 * loader. The constructor binds a BaiduNativeManager to positionId. loadAfterInit sends the
 * request, and its async callbacks either record a failure and call loadNext, or store the
 * response, set a bidding price, build nativeAdData and signal onAdLoaded. doShow, biddingECPMLoss
 * and getAdvertiserObject all read the stored nativeResponse, so they rely on a successful load
 * having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * 百度信息流广告
 *
 */
public class BaiduNativeAd4 extends BaseAdLoader {
    /**
     * Created once in the constructor and reused by every loadAfterInit call on this loader.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First ad from the latest successful load; it stays null until onNativeLoad assigns it and is
     * never cleared afterwards.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAd4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String bidFloor) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidFloor);
        // Uses positionId as it stands after the super constructor has run.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParameters();

        // Width stays 0 when params or its banner container is null, or when the container has not
        // been laid out yet, because getWidth is 0 before layout; then no width is put on the
        // request.
        int adViewWidth = 0;
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                adViewWidth = bannerContainer.getWidth();
            }
        }
        if (adViewWidth > 0) {
            builder.setWidth(adViewWidth);
        }

        // The callbacks arrive later, not inside this call; each failure path records a stat and
        // calls loadNext so the next ad gets loaded.
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                // Joins the error code and the SDK message into one text, which is passed to
                // loadFailStat.
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                String log = StringDecoder.decode("") + errorMsg;
                loadFailStat(errorMsg);
                //load next ad
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                String log = StringDecoder.decode("") + errorMsg;
                loadFailStat(errorMsg);
                //load next ad
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: same stat, loadNext, and an early
                // return that leaves nativeResponse and nativeAdData untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    //load next ad
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    //Convert the string of ecpm to double
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 gets BaiduNativeAd3, which also takes the context, and its video
                // material is preloaded through the XAdNativeResponse cast; every other style gets
                // BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // adListener may be null; the loaded signal is sent only after nativeAdData has
                // been assigned.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad data was built, no show listener is attached, yet renderNativeView still
        // runs.
        if(nativeAdData != null){
            nativeAdData.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    // The default show handling in AdShowListener runs before the bidding report.
                    super.onAdShowed();
                    // A win is reported to the SDK only in bidding mode with a loaded response,
                    // priced at the response's own ECPM level.
                    if (isBidding() && nativeResponse != null) {
                        String log = StringDecoder.decode("") + BaiduNativeAd4.this.getSource().getSourceType()
                                + StringDecoder.decode("") + positionId
                                + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 竞价失败
     */
    @Override
    protected void biddingECPMLoss(AdLoader lastAdLoader) {
        super.biddingECPMLoss(lastAdLoader);
        // The loss is reported only when a response was loaded; the price comes from getEcpmLevel
        // and the statistics map is built from lastAdLoader.
        if (nativeResponse != null) {
            String price = getEcpmLevel();
            HashMap stringHashMap = buildStatisticsMap(lastAdLoader);
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + price + StringDecoder.decode("") + stringHashMap.toString();
            nativeResponse.biddingFail(price, stringHashMap);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the loaded response by reflection; any reflection failure propagates to
        // the caller through the declared Throwable.
        Object advertiser = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(""))
                .get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return advertiser;
    }

    /**
     * 是否支持竞价功能
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supportCalculateECPM;
    }

}
