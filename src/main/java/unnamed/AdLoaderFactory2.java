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
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = oriPositionConfigItem != null ? oriPositionConfigItem.getAdType() : -1;

        AbstractRewardVideoLoader handler = null;
        if (sourceType.equals(StringDecoder.decodeStr("anxs"))) {
            switch (adType) {
                case 3:
                    handler = new GdtType3AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 22:
                    handler = new GdtType22AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 23:
                    handler = new GdtType23AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 6:
                    handler = new GdtType6AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 7:
                    handler = new GdtType7AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 8:
                    handler = new GdtType8AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 9:
                    handler = new GdtType9AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 10:
                    handler = new GdtType10AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 11:
                    handler = new GdtType11AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 12:
                    handler = new GdtType12AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                case 13:
                    handler = new GdtType13AdLoader(context, source, oriPositionConfigItem, adLoadListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return handler;
    }
}
