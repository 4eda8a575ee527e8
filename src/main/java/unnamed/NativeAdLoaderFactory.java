/*
 * Maps a source and position config to an ad worker. Only for the matching source type does ad
 * type 1 yield a reward-video adapter, 2 a draw feed loader and 5 a full-screen ad; everything
 * else returns null.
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

public class NativeAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams adWorkerParams, String acTag) {
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 stands for a missing config, and no case takes it, so the result is null.
        int adType = config != null ? config.getAdType() : -1;

        // Each worker is held as KsRewardBiddingLoader and returned as AdLoader, so all three
        // classes must be subtypes of it.
        KsRewardBiddingLoader handler = null;
        if (sourceType.equals(StringDecoder.decodeStr(""))) {
            // 广告类型与 AdSourceTypeResolver 的快手表一致：1 激励视频、2 信息流（Draw 视频）、5 全屏视频
            switch (adType) {
                case 1:
                    handler = new RewardVideoAdapter(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 2:
                    handler = new DrawAdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 5:
                    handler = new KsFullScreenAd(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Callers must handle null for an unmatched source or ad type.
        return handler;

    }

}
