/*
 * Wraps an AdLoader with the moment it was cached, ranks entries so the preferred loader sorts
 * first, and decides when an entry has expired. create stamps the entry with
 * SystemClock.elapsedRealtime and hands the same stamp to the loader, so isExpired and
 * getRemainingTime measure from it and ignore wall-clock changes. compareEntry ranks by eCPM when
 * both loaders come from the same pool or either has priority 0, otherwise by priority and then
 * weight, with hashCode as the last tie-breaker. A negative result means this entry goes first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 功能描述:缓存实体,包括缓存时间
 */
public class CacheEntry implements Comparable {

    public final AdLoader loader;
    /**
     * 缓存命名key
     */
    private final String cacheKey;
    /**
     * 插入缓存的时间
     */
    private final long cacheTime;
    /**
     * Starts false and changes only through setUsed.
     */
    private boolean used;

    private CacheEntry(AdLoader loader, long elapsedRealTime) {
        this.loader = loader;
        this.cacheTime = elapsedRealTime;
        // The loader gets the same stamp, so it can read its cache time without this entry.
        loader.setCacheTime(elapsedRealTime);
        this.used = false;
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }

    /**
     * Priority 0 marks a top-priority loader; a null loader never counts as one.
     */
    private boolean isTopPriority(AdLoader loader) {
        return loader != null && loader.getPriorityS() == 0;
    }

    public static CacheEntry create(AdLoader loader) {
        return new CacheEntry(loader, SystemClock.elapsedRealtime());
    }

    @Override
    public int compareTo(Object o) {
        return compareEntry((CacheEntry) o);
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Returns negative when this entry should come first. Example: both loaders in the share pool
     * with eCPM 12.0 and 8.5 gives -1. Equal eCPM in a pool check falls through to the later
     * rules.
     */
    public int compareEntry(CacheEntry o) {
        AdLoader first = loader;
        AdLoader second = o.loader;
        // ①一个对象跟它本身肯定是相等的
        if (first == second) {
            return 0;
        }
        // ②走公用底价池时,只比较ecpm的高低,取eCPM高的;相等时按下面的规则比较
        if (first.isAdCodeSharePoolCache() && second.isAdCodeSharePoolCache()) {
            if (first.getEcpm() > second.getEcpm()) {
                return -1;
            }
            if (first.getEcpm() < second.getEcpm()) {
                return 1;
            }
        }
        // ③走下发底价时,只比较ecpm的高低,取eCPM高的;相等时按下面的规则比较
        if (first.isHighEcpmPoolCache() && second.isHighEcpmPoolCache()) {
            if (first.getEcpm() > second.getEcpm()) {
                return -1;
            }
            if (first.getEcpm() < second.getEcpm()) {
                return 1;
            }
        }
        boolean isTopA = isTopPriority(first);
        boolean isTopB = isTopPriority(second);
        // The hashCode tie-break keeps two distinct loaders with equal eCPM from comparing as 0,
        // which a sorted set would treat as one element, unless their hashCodes collide.
        if (isTopA || isTopB) {
            // ④一方或双方层级为0时,只比较ecpm的高低,取eCPM高的;相等时比较 hashCode
            return first.getEcpm() == second.getEcpm() ? Integer.compare(first.hashCode(), second.hashCode())
                    : first.getEcpm() > second.getEcpm() ? -1 : 1;
        } else {
            // ⑤比较 层级 --> 权重 --> hashCode
            if (first.getPriorityS() < second.getPriorityS()) {
                // 层级值较小的,优先级较高
                return -1;
            } else if (first.getPriorityS() > second.getPriorityS()) {
                return 1;
            } else {
                // Within one priority level the lower weight also sorts first, e.g. weights 3 and
                // 5 give -1.
                if (first.getWeightL() < second.getWeightL()) {
                    return -1;
                } else if (first.getWeightL() > second.getWeightL()) {
                    return 1;
                } else {
                    return Integer.compare(first.hashCode(), second.hashCode());
                }
            }
        }
    }

    /**
     * Expiry window in minutes: priority-0 loaders use the global bidCacheTimeMinute when a global
     * config is loaded, otherwise the loader's own getCacheExpireTime.
     */
    public boolean isExpired() {
        boolean isTopA = isTopPriority(loader);
        int expireMinute;
        if (isTopA) {
            if (AdConfigCache.getGlobalConfig() != null) {
                // 层级为0的,使用全局配置的 bidCacheTimeMinute
                expireMinute = AdConfigCache.getGlobalConfig().bidCacheTimeMinute;
            } else {
                expireMinute = loader.getCacheExpireTime();
            }
        } else {
            expireMinute = loader.getCacheExpireTime();
        }
        long elapsed = SystemClock.elapsedRealtime() - cacheTime;
        // The boundary counts as expired: with 30 minutes the limit is 1,800,000 ms, and an
        // elapsed time of exactly that returns true.
        boolean isExpired = elapsed >= TimeUnit.MINUTES.toMillis(expireMinute);
        if (isExpired) {
            // Only priority-0 entries get this second check; all others return the first result.
            if (isTopA) {
                AdWorker adWorker;
                // The worker showing from cache takes precedence over the loader's target worker.
                if (loader.getShowCacheAdWorker() != null) {
                    adWorker = loader.getShowCacheAdWorker();
                } else {
                    adWorker = loader.getTargetWorker();
                }
                // 预加载、本地分层或缓存加载阶段,直接按上面的结果返回
                if (adWorker != null && (adWorker.isPreloadStage() || adWorker.isStratifyLocal() || adWorker.isCacheLoadStage())) {
                    return isExpired;
                }
                // 仍在广告链中的,改用广告本身的缓存时长比较
                boolean isLoaderInChain = adWorker != null && adWorker.isLoaderInChain(loader);
                // Inside the chain the loader's own time replaces the global one. Example: global
                // 10 min, loader 30 min, 15 min elapsed turns true into false.
                if (isLoaderInChain) {
                    int sdkCacheExpireTimeMin = loader.getCacheExpireTime();
                    isExpired = elapsed >= TimeUnit.MINUTES.toMillis(sdkCacheExpireTimeMin);
                }
            }
        }
        return isExpired;
    }

    public boolean isUsed() {
        return used;
    }

    /**
     * Always uses the loader's own expire minutes and never goes below 0. Example: 30 minutes with
     * 10 elapsed leaves 1,200,000 ms. The long literals keep the int minute value from
     * overflowing.
     */
    public long getRemainingTime() {
        long elapsed = SystemClock.elapsedRealtime() - cacheTime;
        return Math.max(0L, loader.getCacheExpireTime() * 60L * 1000L - elapsed);
    }

    @Override
    public String toString() {
        // Joins priority, weight, position id, source type and eCPM, then the target worker's
        // effective position id, or an empty string when there is no target worker.
        return StringDecoder.decode("") + loader.getPriorityS() + StringDecoder.decode("") + loader.getWeightL() + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("") + loader.getEcpm() + '}'
                + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("");
    }
}
