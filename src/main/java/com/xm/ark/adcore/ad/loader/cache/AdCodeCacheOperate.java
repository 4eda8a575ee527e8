/*
 * Contract for the ad_code cache: loaders are checked, taken, peeked or stored by ad source tag,
 * with an optional priority service, item hash, competing bid loader and priority flag steering
 * selection.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * Description：ad_code 缓存池
 */
public interface AdCodeCacheOperate extends ICacheOperate {
    /**
     * Interface fields are implicitly public static final, so this decoded prefix is computed once
     * when the interface is initialised and shared by every implementation.
     */
    String keyPrefix = StringDecoder.decode("");

    boolean hasCache(String adSourceTag);

    boolean hasLoaderOfWorker(String adSourceTag, String workerTag);

    AdLoader getLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode);

    void addLoader(String adSourceTag, AdLoader loader);

    AdLoader obtainLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode,
                            @Nullable AdLoader bidLoader, boolean priorityHigh);

    AdLoader[] getLoaders(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode,
                           @Nullable AdLoader bidLoader, boolean priorityHigh);

    AdLoader peekLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode);

}
