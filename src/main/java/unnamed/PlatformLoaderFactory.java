package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.baiduAdLoaderGenerator;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

/**
 * 按广告源所属平台（穿山甲、优量汇、快手、百度）交给该平台的加载器生成器；
 * 其他广告源返回 null，由反射工厂继续处理。
 */
public final class PlatformLoaderFactory {

    private PlatformLoaderFactory() {
    }

    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String logId) {
        IAdComponentLoaderGenerator generator = null;
        if (source instanceof CSJSource) {
            generator = new CSJAdLoaderGenerator();
        } else if (source instanceof GDTSource) {
            generator = new GDTAdLoaderGenerator();
        } else if (source instanceof KuaiShouSource) {
            generator = new KuaiShouAdLoaderGenerator();
        } else if (source instanceof baiduSource) {
            generator = new baiduAdLoaderGenerator();
        }
        if (generator == null) {
            return null;
        }
        return generator.createLoader(context, source, positionConfigItem, listener, adWorkerParams, logId);
    }
}
