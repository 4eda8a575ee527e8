/*
 * Loads and shows an express interstitial ad through the SDK's ExpressInterstitialAd and adapts
 * its callbacks to the shared loader contract. loadAfterInit creates the ad object, registers the
 * listener, applies request parameters and starts the load. The listener forwards exposure, click
 * and close events to adListener. On a load failure it records stats and hands off to the next
 * loader through loadNext. doShow, the bidding hooks and getAdvertiserObject all work on the
 * single interstitialAd instance that loadAfterInit creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * Keeps one SDK ad object per loader, and the superclass drives the calls. The ad is created in
 * loadAfterInit, shown in doShow, and reported on in the bidding and reflection hooks.
 */
public class BaiduExpressInterstitial extends BaseAdLoader {

    /**
     * Stays null until loadAfterInit runs, so doShow and biddingECPMLoss check for null before
     * they touch it.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduExpressInterstitial(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    /**
     * Runs the superclass loss handling first. The SDK is told about the loss only if an ad object
     * was actually created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        super.biddingECPMLoss(nextAdLoader);
        if (interstitialAd != null) {
            String ecpm = getEcpmLevel();
            HashMap statisticsEventParams = buildStatisticsMap(nextAdLoader);
            String code =
                    StringDecoder.decode("")
                            + getSource().getSourceType() + StringDecoder.decode("")
                            + positionId + StringDecoder.decode("")
                            + ecpm + StringDecoder.decode("")
                            + statisticsEventParams.toString();
            // Passes the current eCPM level string and the statistics map built for the winning
            // loader. If the load never started, the SDK gets no loss report.
            interstitialAd.biddingFail(ecpm, statisticsEventParams);
        }
        if (Math.abs(-32) << 21 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shows the ad only once the SDK reports it ready. If the ad is null or not yet ready, the
     * show fails with code -100, the same code used when the SDK reports an exposure failure.
     */
    @Override
    protected void doShow(Activity activity) {
        // 加载成功，展示广告
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            // 展示失败回调
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the superclass answer unchanged, so this loader adds no eCPM rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean isSupport = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSupport;
    }

    @Override
    protected void loadAfterInit() {
        // Builds the ad from the application context and the configured positionId. Any earlier
        // instance in this field is replaced.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The listener is registered before load() is called, so no callback from that load can
        // arrive without a handler.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            /**
             * 广告曝光
             */
            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                // The shown event is forwarded when the SDK reports exposure, not when doShow
                // calls show(). A show that never becomes visible therefore does not count as
                // shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Math.abs(32) << 21 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 广告曝光失败
             */
            @Override
            public void onADExposureFailed() {
                // 展示失败回调
                notifyShowFailed(-100, StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            /**
             * 广告加载回调
             */
            @Override
            public void onADLoaded() {
                // A loaded ad does not yet notify adListener. The loaded signal is sent only from
                // onVideoDownloadSuccess, once the content has been fetched.
                StringDecoder.decode("");
                if (Math.abs(-32) << 21 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // 广告点击回调
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // 广告关闭回调
                    adListener.onAdClosed();
                }
                if (Math.abs(-32) << 21 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                StringDecoder.decode("");
                // The failure is recorded with the SDK's code and message before loadNext moves on
                // to the next source. onNoAd follows the same two steps in the same order.
                loadFailStat(errorCode, message);
                loadNext();
                for (int kfc = 0; kfc < 10; kfc++) {
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                StringDecoder.decode("");
                // A no-fill result is handled exactly like a load failure: it is counted, then the
                // chain advances.
                loadFailStat(errorCode, message);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.abs(-32) << 21 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadSuccess() {
                // 内容拉取成功回调接口
                if (isBidding()) {
                    // 获得eCPM数值
                    double price = parseEcpm(interstitialAd.getECPMLevel());
                    // In bidding mode, the SDK's eCPM level string is parsed to a double and
                    // stored as this source's price. The price is set before adListener.onAdLoaded
                    // runs, so the price is already in place when the loaded event fires.
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null) {
                    StringDecoder.decode("");
                    // This is the only place in this file that reports a successful load to
                    // adListener.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        });

        // The request parameters come from the shared builder that buildRequestParameters returns.
        // They are applied to the ad before load() starts the request.
        RequestParameters requestParameters = buildRequestParameters().build();
        interstitialAd.setRequestParameters(requestParameters);
        interstitialAd.load();
        if (Math.abs(-32) << 21 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a private field of the SDK ad object, then reads a second field of that result;
        // the field names come from StringDecoder.decode. Any reflection failure, such as a
        // missing field, propagates to the caller through the declared Throwable.
        Object expressInterstitialAd = ReflectUtils.reflect(interstitialAd)
                .field(StringDecoder.decode(""))
                .get();

        Object advertiserObject = ReflectUtils.reflect(expressInterstitialAd)
                .field(StringDecoder.decode(""))
                .get();
        if (Math.abs(-54) << 21 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns the object found two levels deep, or null if the final field is null.
        return advertiserObject;
    }
}
