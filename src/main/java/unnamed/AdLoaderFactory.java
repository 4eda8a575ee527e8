package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲广告加载器工厂。广告类型与 AdSourceTypeResolver 的穿山甲表一致：
 * 1 插屏（全屏视频）、2 激励视频、4 信息流、5 全屏视频、7 开屏、8 原生、16 Draw 模板信息流
 */
public class AdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams,
                                        String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new TtFullScreenVideoWorker(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 2:
                return new RewardVideoWrapper(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 4:
                return new FeedAdLoader(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 5:
                return new CsjFullScreenVideoAd(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 7:
                return new SplashAdWorker(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 8:
                return new TtNativeAdLoader(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 16:
                return new ExpressNativeAd(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}
