/*
 * Holds loaders from several ad sources in one shared AdCachePool, keyed by the ad source tag as
 * given, with no prefix. When another cache is merged through putSubCache, loaders allowed into
 * the share pool whose ecpm reaches the configured high-ecpm threshold are diverted to
 * AdCachePool.getMonitor(), and the rest are merged here through mergePool. Stores go through
 * putLoader2 straight into the pool, and lookups forward to the base acquire, poll, session and
 * two-loader operations.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Description：共用一个缓冲池的广告源
 */
public final class SharePoolCache extends AdCachePool implements SharePoolCacheOperate {
    /**
     * Appends a decoded suffix to the name set by the base constructor; the named constructor
     * passes its name to the base class instead.
     */
    public SharePoolCache() {
        poolName = poolName + StringDecoder.decode("");
    }

    public SharePoolCache(String name) {
        super(name);
    }

    @Override
    public Set<CacheEntry> getEntries(String adSourceTag) {
        Set<CacheEntry> entries = getCachedEntries(adSourceTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entries;
    }

    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllEntries() {
        return getAllPools();
    }

    @Override
    public void putSubCache(String key, ICacheOperate cache) {
        // The source cache's set is read once; if it is null or empty, all filtering and merging
        // is skipped.
        Set<CacheEntry> entries = cache.getEntries(key);
        if (entries != null && !entries.isEmpty()) {
            Set<CacheEntry> needMoveAll = new HashSet<>();

            // 筛选出符合高价缓冲池的广告源
            if (AdConfigManager.isHighEcpmPoolEnabled()) {
                // Loaders are diverted only when the high-ecpm pool is enabled and a threshold is
                // configured; otherwise needMoveAll stays empty and every entry is merged.
                final Double highEcpmValue = AdConfigManager.getHighEcpmThreshold();
                if (highEcpmValue != null) {
                    final double highEcpm = highEcpmValue;
                    String hi = StringDecoder.decode("") + highEcpm;
                    for (CacheEntry entry : entries) {
                        final AdLoader one = entry.loader;
                        final int positionType = one.getPositionType();
                        // An entry moves only if its loader may enter the share pool and its ecpm
                        // is at or above the threshold. With a threshold of 50.0, ecpm 80 moves
                        // and 30 stays, and a loader not allowed into the share pool stays even at
                        // 80.
                        if (one.isEnablePutSharePool() && one.getEcpm() >= highEcpm) {
                            String hi1 = one.getPositionId() + StringDecoder.decode("") + one.getEcpm() + StringDecoder.decode("") + highEcpm;
                            // The moved loader is stored in the monitor cache under its position
                            // type as a string, so type 3 becomes key "3".
                            AdCachePool.getMonitor().putLoader(String.valueOf(positionType), entry.loader);
                            needMoveAll.add(entry);
                            continue;
                        }
                        if (!one.isEnablePutSharePool()) {
                            String hi1 = StringDecoder.decode("") + one.getSceneAdId() + StringDecoder.decode("") + one.getPositionId() + StringDecoder.decode("");
                        }
                    }
                    // Moved entries are taken out of the set so they are not merged again; if
                    // removeAll reports no change, each is removed one by one.
                    if (!needMoveAll.isEmpty() && !entries.removeAll(needMoveAll)) {
                        for (CacheEntry entry : needMoveAll) {
                            entries.remove(entry);
                        }
                    }
                    String hi1 = StringDecoder.decode("") + entries.size() + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            // Merges the remaining entries under the bare key and also hands mergePool the set of
            // moved entries.
            mergePool(key, entries, needMoveAll);
        } else {
            String hi = StringDecoder.decode("") + key + StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean hasCache(String adSourceTag) {
        boolean result = hasCachedLoader(adSourceTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Delegates to putLoader2, which caches the loader under the raw tag without setting any pool
     * flag on it.
     */
    @Override
    public void putLoader(String key, AdLoader adLoader) {
        putLoader2(key, adLoader);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Shorthand for obtainLoader with no bid loader and priority off.
     */
    @Override
    public AdLoader getLoader(String adSourceTag) {
        AdLoader result = obtainLoader(adSourceTag, null, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public void addLoader(String adSourceTag, AdLoader adLoader) {
        removeLoader(adSourceTag, adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public AdLoader pollLoader(String adSourceTag) {
        AdLoader result = acquireLoader(adSourceTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String adSourceTag, String positionId, int positionType) {
        AdLoader result = findLoaderBySession(adSourceTag, positionId, positionType);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * No priority service or item hash is given, so only the bid loader and the priority flag
     * steer acquireTwoLoaders.
     */
    @Override
    public AdLoader[] getLoaders(String adSourceTag, @Nullable AdLoader bidLoader, boolean priorityHigh) {
        AdLoader[] result = acquireTwoLoaders(adSourceTag, true, null, null,  bidLoader, priorityHigh);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public void putLoader2(String adSourceTag, AdLoader adLoader) {
        cacheLoader(adSourceTag, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader obtainLoader(String adSourceTag,  @Nullable AdLoader bidLoader, boolean priorityHigh) {
        AdLoader result = acquireLoaderWithLoader(adSourceTag, true, bidLoader, priorityHigh);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
