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
        int adType = config != null ? config.getAdType() : -1;

        AbstractNativeAdLoader handler = null;
        if (sourceType.equals(StringDecoder.decodeStr(""))) {
            switch (adType) {
                case 1:
                    handler = new NativeType1AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 2:
                    handler = new NativeType2AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 3:
                    handler = new NativeType3AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 4:
                    handler = new NativeType4AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 5:
                    handler = new NativeType5AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 7:
                    handler = new NativeType7AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 9:
                    handler = new NativeType9AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                case 10:
                    handler = new NativeType10AdLoader(context, source, config, adListener, adWorkerParams, acTag);
                    break;
                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return handler;

    }

}
