/*
 * Keeps ad loaders in the inherited AdCachePool under ad_code keys. Most methods prepend a decoded
 * prefix to the ad source tag and forward to a base-class pool operation, so stores and lookups
 * for the same tag reach the same pool. Loaders stored through putLoader are flagged as ad-code
 * share-pool members before caching. Other caches can be merged in through putSubCache, and
 * hasLoaderOfWorker checks whether a worker's pool holds a loader bound to a given effective
 * position id.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Description：ad_code 缓存池
 */
public final class AdCodeCache extends AdCachePool implements AdCodeCacheOperate {
    {
        // Instance initializer runs after the AdCachePool constructor, so the decoded suffix is
        // appended to the inherited poolName on every instance.
        poolName = poolName + StringDecoder.decode("");
    }

    /**
     * Flags the loader as an ad-code share-pool member before it enters the pool, so whoever takes
     * it out already sees the flag; the key gets the same prefix that lookups add, otherwise
     * getLoader with this tag would miss it.
     */
    public void putAdCodeLoader(String key, AdLoader adLoader) {
        adLoader.setAdCodeSharePoolCache();
        cacheLoader(StringDecoder.decode("") + key, adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void addLoader(String adSourceTag, AdLoader adLoader) {
        removeLoader(StringDecoder.decode("") + adSourceTag, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Passes the prefixed tag and the flag true to acquireTwoLoaders, with the priority service,
     * item hash, bid loader and priority flag unchanged.
     */
    @Override
    public AdLoader[] getLoaders(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode, @Nullable AdLoader bidLoader, boolean priorityHigh) {
        AdLoader[] results = acquireTwoLoaders(StringDecoder.decode("") + adSourceTag, true, priorityServiceS, itemHashCode, bidLoader, priorityHigh);
        for (int i = 0; i < 10; i++) {}
        return results;
    }


    @Override
    public Set<CacheEntry> getEntries(String adSourceTag) {
        Set<CacheEntry> results = getCachedEntries(StringDecoder.decode("") + adSourceTag);
        for (int i = 0; i < 10; i++) {}
        return results;
    }

    /**
     * Reads the other cache's entries with the bare key, because that cache adds its own prefix,
     * then merges them here under keyPrefix plus the key.
     */
    @Override
    public void putSubCache(String key, ICacheOperate cache) {
        mergeLoaders(keyPrefix + key, cache.getEntries(key));
    }

    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllEntries() {
        Collection allPools = getAllPools();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return allPools;
    }


    /**
     * Uses acquireLoaderByTag with the flag true; peekLoader makes the same call with false, and
     * that is the only difference between them.
     */
    @Override
    public AdLoader getLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode) {
        AdLoader results = acquireLoaderByTag(StringDecoder.decode("") + adSourceTag, true, priorityServiceS, itemHashCode);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return results;
    }


    /**
     * Goes through putAdCodeLoader so the flag and the key prefix are applied exactly as for
     * direct callers.
     */
    @Override
    public void putLoader(String key, AdLoader loader) {
        putAdCodeLoader(key, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Summarises one pool: the result starts with a decoded header and, only if a pool exists for
     * the prefixed tag, adds a separator, the key, another separator, then each loader's position
     * id followed by a separator, in set order. For a pool holding positions A and B this gives
     * header, key, A, B with separators; with no pool, just the header.
     */
    @Override
    public String getCacheKey(String adSourceTag) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        String cacheKey = StringDecoder.decode("") + adSourceTag;
        NavigableSet<CacheEntry> cachePool = cachePools.get(cacheKey);
        if (cachePool != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(cacheKey);
            builder.append(StringDecoder.decode(""));
            for (CacheEntry entry : cachePool) {
                builder.append(entry.loader.getPositionId());
                builder.append(StringDecoder.decode(""));
            }
        }
        String result = builder.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String adSourceTag, String positionId, int positionType) {
        AdLoader result = findLoaderBySession(StringDecoder.decode("") + adSourceTag, positionId, positionType);
        long current = System.currentTimeMillis();
        if (current < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Forwards to the base pollLoader with the prefixed tag and the flag true; the optional
     * arguments pass through untouched.
     */
    @Override
    public AdLoader obtainLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode, @Nullable AdLoader bidLoader,
                            boolean priorityHigh) {
        AdLoader results = pollLoader(StringDecoder.decode("") + adSourceTag, true, priorityServiceS, itemHashCode, bidLoader, priorityHigh);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return results;
    }

    @Override
    public AdLoader peekLoader(String adSourceTag, @Nullable String priorityServiceS, @Nullable String itemHashCode) {
        AdLoader result = acquireLoaderByTag(StringDecoder.decode("") + adSourceTag, false, priorityServiceS, itemHashCode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean hasCache(String adSourceTag) {
        boolean results = hasCachedLoader(StringDecoder.decode("") + adSourceTag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return results;
    }

    /**
     * The pool is looked up by the prefixed workerTag, not by adSourceTag, which is only compared
     * with each loader's target-worker effective position id. A null workerTag or a missing pool
     * gives false.
     */
    @Override
    public boolean hasLoaderOfWorker(String adSourceTag, String workerTag) {
        if (workerTag == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        String key = StringDecoder.decode("") + workerTag;

        if (cachePools.containsKey(key)) {
            NavigableSet<CacheEntry> cacheNodes = cachePools.get(key);
            Set<CacheEntry> itemsToFilter = cacheNodes;
            // Expired entries are evicted from the live pool first, so a stale loader cannot yield
            // true; itemsToFilter points to the same set and sees the eviction.
            evictExpired(cacheNodes);

            if (AdCoreSdk.isDebug()) {
                String message = StringDecoder.decode("") + key + StringDecoder.decode("") + itemsToFilter.toString();
            }

            // 需要过滤兜底的广告源
            if (AdConfigManager.getInstance().isFilterZeroPriority()) {
                // With zero-priority filtering on, a new set keeps only entries whose loader
                // priority is non-zero, leaving the pool itself as it is; priorities 0, 3 and 5
                // leave the 3 and 5 entries to check.
                itemsToFilter = new HashSet<>();
                for (CacheEntry currentItem : cacheNodes) {
                    if (currentItem.loader.getPriorityS() == 0) {
                        continue;
                    }
                    itemsToFilter.add(currentItem);
                }
            }

            // Returns true on the first loader whose target worker exists and whose effective
            // position id equals adSourceTag.
            for (CacheEntry entry : itemsToFilter) {
                AdWorker targetWorker = entry.loader.getTargetWorker();
                if (targetWorker != null && targetWorker.getEffectivePosId().equals(adSourceTag)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }

        for (int i = 0; i < 10; i++) {}
        return false;
    }
}
