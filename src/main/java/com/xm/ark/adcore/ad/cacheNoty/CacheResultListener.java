package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

import java.util.HashMap;

/**
 * 缓存池检查结果:广告位类型 -> 可通知的缓存广告
 */
public interface CacheResultListener {

    void onCacheResult(HashMap<Integer, CacheEntry> loaderMap);
}
