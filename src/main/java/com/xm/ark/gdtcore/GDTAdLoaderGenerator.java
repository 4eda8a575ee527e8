/*
 * Builds an ad loader for one ad source. createLoader reads the source type and ad type, and when
 * the source type matches the one accepted value it passes every argument to AdLoaderFactory2 and
 * returns that loader; any other source type yields null.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory2;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String adNetWorkSlotId) {
        // A null source becomes an empty type and a null config item becomes -1, so the type check
        // below never dereferences null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        String key = StringDecoder.decode("") + adNetWorkSlotId + StringDecoder.decode("");
        String key2 = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;
        // Only one source type is accepted; every other type returns null without calling the
        // factory, so callers must handle a missing loader.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String key3 = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            // The factory may also return null, and that result is returned unchanged.
            AdLoader adLoader =
                    AdLoaderFactory2.createLoader(context, adSource, configItem, adListener, adWorkerParams, adNetWorkSlotId);
            if (adLoader != null) {
                String key3 = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
            } else {
                String key4 = StringDecoder.decode("") + adType + StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adLoader;
        }
    }
}
