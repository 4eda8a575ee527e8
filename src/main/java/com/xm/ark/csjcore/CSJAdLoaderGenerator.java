/*
 * Builds an ad loader only for ad sources of one fixed type, compared case-insensitively. Any
 * other source gets null, so this generator handles only its own network. A matching source is
 * passed with all arguments to AdLoaderFactory, whose result is returned as it is.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    /**
     * Fixed tag string decoded once when the class loads.
     */
    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String sceneCode) {
        // A null adSource gives an empty media type, and a null config item gives style -1.
        String mediaType = adSource != null ? adSource.getSourceType() : "";
        int adStyleType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String sceneMessage = StringDecoder.decode("") + sceneCode + StringDecoder.decode("");
        String typeMessage = StringDecoder.decode("")
                + mediaType + StringDecoder.decode("") + adStyleType;

        // Returning null tells the caller this generator does not serve the source.
        if (!mediaType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String mismatchMessage = StringDecoder.decode("") + mediaType + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        // The factory may also return null; that null reaches the caller unchanged.
        AdLoader adLoader = AdLoaderFactory.createLoader(context, adSource, positionConfigItem, adListener,
                adWorkerParams, sceneCode);

        if (adLoader != null) {
            String resultMessage = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        } else {
            String resultMessage = StringDecoder.decode("") + adStyleType + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }
}
