/*
 * Picks an ad loader for one ad source. createLoader compares the source's type, ignoring case,
 * with a decoded source name and returns null for any other source. A matching source passes all
 * of its original arguments unchanged to NativeAdLoaderFactory.createLoader, and that result is
 * returned as it is, null included. A null adSource gives an empty type, and a null configItem
 * leaves adType at -1.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.NativeAdLoaderFactory;

/**
 * <p>快手广告加载器生成器</p>
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String keySource) {
        // A missing source becomes an empty type, so it goes through the same type check below
        // instead of throwing on getSourceType.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = -1;
        if (configItem != null) {
            adType = configItem.getAdType();
        }
        String recall0825 = StringDecoder.decode("") + keySource + StringDecoder.decode("");
        String sourceDescription = StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + adType;
        // 只处理快手来源
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String resultMessage = StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // The factory gets configItem itself rather than the derived adType, so configItem may
        // still be null at this call.
        AdLoader adLoader = NativeAdLoaderFactory.createLoader(context, adSource, configItem, adListener, mAdWorkerParams, keySource);
        if (adLoader != null) {
            String resultMessage = StringDecoder.decode("")
                    + adLoader.getClass().getSimpleName();
        } else {
            String resultMessage = StringDecoder.decode("") + adType
                    + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

}
