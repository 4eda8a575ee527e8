package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 类描述: 缓存接口
 * AdLoader 缓存相关的
 */
public interface LoaderCache extends ICacheOperate {

    String keyPrefix = StringDecoder.decode("");

    boolean isCached(String positionId);

    AdLoader findLoader(String sceneAdId);

    /**
     * 把数据存储到默认的缓存中
     * @param sceneId 场景广告位ID
     * @param loader  加载器
     */
    void storeLoader(String sceneId, AdLoader loader);

    /**
     * @param scenePositionId 场景广告位ID
     */
    AdLoader[] findLoaders(String scenePositionId, @Nullable AdLoader loader, boolean canUseExpire);

    /**
     * 从默认的缓存中取出数据
     *
     * @param scenePositionId 场景广告位ID
     */
    AdLoader pollLoader(String scenePositionId);

    /**
     * 把加载器加到二级缓存层中
     *
     * @param positionId 场景广告位ID
     * @param loader     加载器
     */
    void addLoader(String positionId, AdLoader loader);

    /**
     * getOrCreate AdLoader
     */
   AdLoader getOrCreateLoader(String scenePositionId, @Nullable AdLoader defaultLoader, boolean canUseExpire);
}
