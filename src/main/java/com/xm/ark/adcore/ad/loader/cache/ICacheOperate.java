/*
 * Contract for a loader cache keyed by scene ad id: store and fetch loaders, nest sub-caches, and
 * read the sorted CacheEntry sets.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface ICacheOperate {
     String getCacheKey(String sceneAdId);

     /**
      * 从多层级列表取数据
      */
     AdLoader getLoader(String sceneAdId, String cacheKey, int tryIndex);

     /**
      * 把loader插入到缓存列表中
      */
     void putLoader(String sceneAdId, AdLoader loader);

     /**
      * 插入多层级缓存
      */
     void putSubCache(String sceneAdId, ICacheOperate cacheOperate);

     /**
      * 取出所有整理后的数据
      */
     Collection<? extends SortedSet<CacheEntry>> getAllEntries();

     /**
      * Returns the entries held under one cache key.
      */
     Set<CacheEntry> getEntries(String cacheKey);

     /**
      * 类型
      */
     @Retention(RetentionPolicy.SOURCE)
     @interface CacheType {
          /**
           * With SOURCE retention these constants only mark int values at compile time.
           */
          int typeWaterfall = 0;
          int typeBidding = 1;
     }

}
