/*
 * Contract for the shared-pool cache: loaders are stored, checked, taken or polled by ad source
 * tag, with an optional competing loader and compete flag steering selection.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Description：共用一个缓冲池的广告源
 */
public interface SharePoolCacheOperate extends ICacheOperate {


    boolean hasCache(String adSourceTag);

    AdLoader getLoader(String adSourceTag);

    void addLoader(String adSourceTag, AdLoader loader);

    AdLoader pollLoader(String adSourceTag);

    AdLoader[] getLoaders(String adSourceTag, @Nullable AdLoader loader, boolean isCompete);

    void putLoader2(String key, AdLoader loader);

    AdLoader obtainLoader(String adSourceTag, @Nullable AdLoader loader, boolean isCompete);
}
