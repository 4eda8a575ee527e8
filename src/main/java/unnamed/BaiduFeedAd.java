/*
 * Loads one Baidu feed ad for this loader's positionId and wraps it for showing and eCPM bidding.
 * loadAfterInit sends the request through nativeManager, which the constructor builds. On success
 * the callback keeps the first NativeResponse, records its eCPM when bidding, wraps it in
 * BaiduNativeAd as nativeAdData and calls onAdLoaded. On failure it records load-failure
 * statistics and calls loadNext. doShow, biddingECPMLoss and getAdvertiserObject all read the
 * stored nativeResponse, so they rely on a successful load having run first.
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
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * 百度广告加载器
 */
public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Bound to positionId when the loader is built, and used for every load request this loader
     * makes.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Set only in onNativeLoad from the first returned response. Until then it is null, and the
     * bidding reports in doShow and biddingECPMLoss are skipped.
     */
    private NativeResponse nativeResponse;


    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sourceCodeId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams,sourceCodeId);

        // positionId comes from the base class, so super must run before the manager is created.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base handling runs first. The SDK loss report follows only if a response was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmLevel();
            HashMap map = buildStatisticsMap(adLoader);
            String logMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLevel + StringDecoder.decode("") + map.toString();
            // Reports the loss with this loader's own eCPM level and a statistics map built from
            // the loader passed in.
            nativeResponse.biddingFail(ecpmLevel, map);
        }
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    protected void doShow(Activity activity) {

        // The show listener is attached only when a load succeeded, but rendering below runs
        // either way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //调用竞胜接口，竞价广告需调用
                    if (isBidding() && nativeResponse != null) {
                        String logMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        // Set before renderNativeView so the rendering sees this style value.
        adStyle = 2;
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports this loader as a feed ad source.
        return AdSourceType.FEED;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Keeps the base class decision unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {}
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the shared base builder.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {


            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                StringDecoder.decode("");

                // A null or empty list counts as a failed load. It records the failure and hands
                // over to the next source, and the return keeps nativeAdData from being built.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    //返回为null

                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                } else {
                    // Only the first response is used; any others in the list are ignored.
                    nativeResponse = nativeResponseList.get(0);
                    if (isBidding()) {
                        String ecpmLevel = nativeResponse.getECPMLevel();
                        // For bidding, the SDK's eCPM level string is parsed into a price and
                        // stored as this source's current eCPM.
                        double v = parseEcpm(ecpmLevel);
                        setCurADSourceEcpmPrice(v);
                    }
                }
                //返回成功
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            @Override
            public void onNoAd(int num, String desc) {
                // The error code and description are combined into one message. That message feeds
                // loadFailStat, then loading moves on to the next source.
                String errorMsg = num + StringDecoder.decode("") + desc;
                String logMessage = StringDecoder.decode("") + errorMsg;

                loadFailStat(errorMsg);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeFail(int num, String desc) {

                // Handled the same way as onNoAd: record the failure, then try the next source.
                String errorMsg = num + StringDecoder.decode("") + desc;
                String logMessage = StringDecoder.decode("") + errorMsg;

                loadFailStat(errorMsg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取广告数据源对象
     *
     * @return object
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the loaded SDK response by reflection, so it depends on a prior
        // successful load. Any reflection failure propagates to the caller as a Throwable.
        Object advertiserObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {}
        return advertiserObject;
    }
}
