/*
 * Picks the concrete AdLoader for one ad position by checking the ad source's type string and then
 * the position's numeric ad type, passing the same six arguments through to whichever loader it
 * constructs. Only one source type string is accepted, and for it each supported ad type maps to
 * one loader class; anything else yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory3 {

    /**
     * Null inputs never throw here: a null adSource leaves sourceType empty and a null
     * positionConfigItem leaves adType at -1, and both paths end with a null loader.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // Empty default keeps the hashCode() and equals() calls below safe; "" hashes to 0, so it
        // falls through the first switch with no match.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adLoader = null;
        // only the one supported source type yields a loader
        int i = -1;
        // The hash switch is only a quick prefilter; the equals() check inside it confirms the
        // exact string, so a different string with the same hash still leaves i at -1.
        switch (sourceType.hashCode()) {
            case 93498907:
                if (sourceType.equals(StringDecoder.decode(""))) {
                    i = 0;
                    break;
                }
                break;
        }
        // When i stays -1 there is no matching case, so adLoader keeps its null value and the ad
        // type is never examined.
        switch (i) {
            case 0:
                // Ad types 3 to 8 and 10 to 14 each select a loader. For example adType 4 builds a
                // FullScreenVideoLoader, while 9, -1 or any unlisted value reaches the default
                // branch.
                switch (adType) {
                    case 3:
                        adLoader = new SplashAdWorker2(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 4:
                        adLoader = new FullScreenVideoLoader(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 5:
                        adLoader = new BaiduFeedAd(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 6:
                        adLoader = new BaiduNativeFeedLoader(context, adSource,
                                positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        adLoader = new BaiduNativeAdWorker(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        adLoader = new BaiduFeedAdSource(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        adLoader = new BaiduFeedAdWorker(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        adLoader = new RewardVideoAdStrategy(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        adLoader = new BaiduExpressAdLoader(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        adLoader = new BaiduExpressInterstitial(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    case 14:
                        adLoader = new BaiduNativeAd4(context, adSource, positionConfigItem,
                                adListener, adWorkerParams, sceneAdId);
                        break;
                    default:
                        adLoader = null;
                        break;
                }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null means no loader exists for this source and ad type combination.
        return adLoader;
    }

}
