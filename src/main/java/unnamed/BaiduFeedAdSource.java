/*
 * Loads one native feed ad through BaiduNativeManager, wraps the response in a display adapter and
 * reports bidding results back to the SDK. The constructor binds the manager to the position.
 * loadAfterInit then requests ads. Its callbacks either store the first response in nativeResponse
 * and nativeAdData and notify adListener, or record a failure and pass control to the next source
 * with loadNext. doShow and biddingECPMLoss both depend on that stored response, so a successful
 * load must come first for them to report anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Summary：百度信息流
 */
public class BaiduFeedAdSource extends BaseAdLoader {

    /**
     * One manager per loader, created for positionId and used by loadAfterInit for the feed
     * request.
     */
    private BaiduNativeManager baiduNativeManager;
    //百度信息流对象
    private NativeResponse nativeResponse;

    public BaiduFeedAdSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, requestId);

        // positionId is a base-class field and is read only after the super call.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the base builder, so targeting options are shared with the
        // other sources.
        RequestParameters requestParameters = buildRequestParameters().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failure: the stat is recorded, the next
                // source is tried, and the early return leaves nativeResponse and nativeAdData
                // unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);

                //竞价
                if (isBidding()) {
                    // When bidding, the SDK's ECPM level string is parsed into a number and stored
                    // as this source's current price for comparison with other sources.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // Style type 37 gets the adapter that takes the context, and its video material is
                // preloaded right away. The cast requires the response to be an XAdNativeResponse.
                // Every other style uses BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // Called only after nativeAdData is assigned, so a listener reacting to the load
                // can already show the ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // The reason code and message are joined into the text recorded by loadFailStat
                // before the chain moves on to the next source.
                String msg = reason + StringDecoder.decode("") + message;
                String failInfo = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // A no-fill result is treated exactly like a load failure.
                String msg = errorCode + StringDecoder.decode("") + message;
                String failInfo = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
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
    protected void doShow(Activity activity) {
        // If loading never succeeded, nativeAdData is null and no show listener is installed, but
        // adStyle and renderNativeView still run.
        if (nativeAdData != null) {
            // The wrapper forwards to adListener through super.onAdShowed before doing its own
            // bidding work.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // 竞价广告展示时上报竞价成功
                    if (isBidding() && nativeResponse != null) {
                        String biddingSuccessInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if ((2L<<25)>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // adStyle is set before renderNativeView so that the render step sees this value.
        this.adStyle = 2;
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Defers entirely to the base decision; no source-specific rule is added.
        boolean isBiddingAd = super.isSupportCalculateECPM();
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isBiddingAd;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The base loss handling runs first. Then, if a response exists, the SDK is told about the
        // loss with this source's ECPM level and a statistics map built from the winning loader.
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmLevel();
            HashMap<String, Object> reason = buildStatisticsMap(winLoader);
            String biddingFailInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") +
                    ecpm + StringDecoder.decode("") + reason.toString();
            nativeResponse.biddingFail(ecpm, reason);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Returns the object held in one field of nativeResponse, read by reflection. Any
        // reflection failure propagates to the caller through the declared Throwable.
        Object nativeResponseObj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {
        }
        return nativeResponseObj;
    }
}
