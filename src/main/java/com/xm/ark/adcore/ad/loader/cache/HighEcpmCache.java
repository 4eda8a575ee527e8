/*
 * Keeps loaders that qualify for the high-ecpm buffer in the inherited AdCachePool. Stores flag
 * each loader as a high-ecpm pool member and file it under a decoded prefix plus the key. Lookups
 * add the same prefix, so callers pass the bare key. Retrieval forwards to the base class's
 * acquire, session and two-loader operations, and putSubCache merges another cache's entries into
 * this one.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Description：高价广告源缓冲池
 */
public final class HighEcpmCache extends AdCachePool implements LoaderCache {

    /**
     * Appends a decoded suffix to the name set by the base constructor; the named constructor
     * below hands its name to the base class without this suffix.
     */
    public HighEcpmCache() {
        poolName = poolName + StringDecoder.decode("");
    }

    public HighEcpmCache(String name) {
        super(name);
    }

    @Override
    public boolean isCached(String adSourceTag) {
        boolean results = hasCachedLoader(StringDecoder.decode("") + adSourceTag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return results;
    }


    @Override
    public Set<CacheEntry> getEntries(String adSourceTag) {
        Set<CacheEntry> results = getCachedEntries(StringDecoder.decode("") + adSourceTag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return results;
    }

    @Override
    public void putSubCache(String key, ICacheOperate cache) {
        mergeLoaders(StringDecoder.decode("") + key, cache.getEntries(key));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Passes the bare key, because getOrCreateLoader adds the prefix and doing it here would
     * double it; no competing loader is given and the compete flag is false.
     */
    @Override
    public AdLoader findLoader(String key) {
        AdLoader results = getOrCreateLoader(key, null, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return results;
    }

    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllEntries() {
        Collection allPools = getAllPools();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return allPools;
    }


    /**
     * Goes through addLoader so the high-ecpm flag is set and the key prefixed before caching.
     */
    @Override
    public void putLoader(String key, AdLoader loader) {
        addLoader(key, loader); // 放入高价缓冲池
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same summary format as the ad-code cache: a decoded header, then, if a pool exists for the
     * prefixed key, a separator, the key, a separator and each loader's position id followed by a
     * separator.
     */
    @Override
    public String getCacheKey(String adSourceTag) {
        String key = StringDecoder.decode("") + adSourceTag;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> subPools = cachePools.get(key);
        if (subPools != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(key);
            builder.append(StringDecoder.decode(""));
            for (CacheEntry entry : subPools) {
                builder.append(entry.loader.getPositionId());
                builder.append(StringDecoder.decode(""));
            }
        }
        String result = builder.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public void storeLoader(String key, AdLoader loader) {
        removeLoader(StringDecoder.decode("") + key, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader getLoader(String key, String positionId, int positionType) {
        AdLoader result = findLoaderBySession(StringDecoder.decode("") + key, positionId, positionType);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * No priority service or item hash is given, so only the existing loader and the priority flag
     * steer acquireTwoLoaders.
     */
    @Override
    public AdLoader[] findLoaders(String key, @Nullable AdLoader existingLoader, boolean isPriority) {
        AdLoader[] results = acquireTwoLoaders(StringDecoder.decode("") + key, true, null, null, existingLoader, isPriority);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return results;
    }

    @Override
    public AdLoader pollLoader(String key) {
        AdLoader result = acquireLoader(StringDecoder.decode("") + key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        // The flag is set before the loader enters the pool, so any caller taking it out already
        // sees it as a high-ecpm member.
        loader.setHighEcpmPoolCache();
        cacheLoader(StringDecoder.decode("") + key, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader getOrCreateLoader(String key, @Nullable AdLoader loader, boolean isCompete) {
        // The flag true, the optional loader and the compete flag go straight to
        // acquireLoaderWithLoader on the prefixed key.
        AdLoader result = acquireLoaderWithLoader(StringDecoder.decode("") + key, true, loader, isCompete);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
