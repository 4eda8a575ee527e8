/*
 * Chooses an ad worker for one source and position configuration. Only when the source type
 * matches the decoded key is the configured ad type mapped to a native feed, reward-video,
 * interstitial or full-screen worker. Every other combination returns null, and so does a null
 * source or config, so callers must handle a null loader.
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

public class AdLoaderFactory2 {
    /**
     * 根据AdSource创建AdLoader
     */
    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem oriPositionConfigItem,
                                        IAdListener adLoadListener, AdWorkerParams adWorkerParams,
                                        String positionId) {
        // A null source becomes an empty type, which fails the match below and leads to a null
        // result.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 stands for a missing config, and no case takes it, so the handler stays null.
        int adType = oriPositionConfigItem != null ? oriPositionConfigItem.getAdType() : -1;

        AbstractRewardVideoLoader handler = null;
        if (sourceType.equals(StringDecoder.decodeStr("anxs"))) {
            // 广告类型与 AdSourceTypeResolver 的优量汇表一致：3/7 信息流、6 激励视频、9/11 插屏、12 全屏视频
            switch (adType) {
                case 3:
                case 7:
                    handler = new NativeUnifiedAdWorker(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 6:
                    handler = new RewardVideoAdWorker(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 9:
                case 11:
                    handler = new GdtInterstitialAdapter(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 12:
                    handler = new GdtInterstitialWorker(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The handler is declared as AbstractRewardVideoLoader and returned as AdLoader, so each
        // worker built above must be a subtype of both.
        return handler;
    }
}
