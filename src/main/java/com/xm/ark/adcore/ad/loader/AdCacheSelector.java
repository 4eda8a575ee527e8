/*
 * Picks an ad loader from cache to compete with an already chosen ("saved") loader for a position.
 * Up to three cache sources are queried: the high-eCPM pool and the TaskFactory queue, each
 * enabled by the position's config, and the Monitor pool, enabled by a global flag from
 * AdConfigManager. chooseCachedLoader keeps the highest-eCPM result across the sources and returns
 * it only if it should replace the saved loader, otherwise null. chooseCachedLoaderQuick is the
 * same call with quote counting left on. selectCandidateLoaders does a similar selection over
 * lists of loaders and returns a two-slot array: a replacement winner and a fallback candidate.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

/**
 * 在高价广告池、Monitor 池和 TaskFactory 队列的缓存中按 eCPM 选出候选 Loader。
 */
public class AdCacheSelector {

    public static AdLoader chooseCachedLoader(String positionId,
                                              AdWorker worker,
                                              AdLoader savedLoader,
                                              boolean isPriceWeightActive,
                                              boolean disablePriceCompare) {
        // A missing saved loader counts as eCPM -1, so any cached loader priced at 0 or more beats
        // it. For example, a cached 2.5 against no saved loader passes both price checks below and
        // is returned.
        double savedEcpm = (savedLoader != null) ? savedLoader.getEcpm() : -1;
        // The config can be null, which turns off both the high-eCPM pool and the TaskFactory
        // source; the Monitor pool depends only on its global flag.
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(positionId);

        // Each source is keyed differently: the TaskFactory by the effective position id, the
        // high-eCPM pool by the type text, and the Monitor pool by the type key plus both position
        // ids.
        String registerPosId = worker.getEffectivePosId();

        String bidType = worker.getPositionTypeText();
        String ecpmGroup = worker.getPositionTypeKey();
        worker.getRequestTag();

        AdLoader cacheLoader1;
        if (positionConfigBean != null && positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            // The saved loader and the price-weight flag are passed to every source, so a source
            // may hand back the saved loader itself; that case is handled after the merge.
            cacheLoader1 = AdCachePool.getSharedLogger().
                    getOrCreateLoader(bidType, savedLoader, isPriceWeightActive);
            if (cacheLoader1 != null) {
                String idMsg = StringDecoder.decode("") + cacheLoader1.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + cacheLoader1.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoader1 = null;
        }

        // Kept in a local because the flag is tested again after the three lookups.
        boolean monitorPoolEnabled = AdConfigManager.isMonitorPoolEnabled();
        AdLoader cacheLoader2;
        if (monitorPoolEnabled) {
            StringDecoder.decode("");
            cacheLoader2 = AdCachePool.getMonitor().
                    obtainLoader(ecpmGroup, positionId, worker.getVAdPosId(), savedLoader, isPriceWeightActive);
            if (cacheLoader2 != null) {
                String idMsg = StringDecoder.decode("") + cacheLoader2.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + cacheLoader2.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoader2 = null;
        }

        AdLoader cacheLoader3;
        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            cacheLoader3 = AdCachePool.getTaskFactory().obtainLoader(registerPosId, savedLoader, isPriceWeightActive);
            if (cacheLoader3 != null) {
                String idMsg = StringDecoder.decode("") + cacheLoader3.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + cacheLoader3.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoader3 = null;
        }

        // Because pickHigherEcpm keeps its first argument on ties, equal prices favour the
        // high-eCPM pool, then the Monitor pool, then the TaskFactory. For example, with eCPMs 5,
        // 5 and 3 the high-eCPM pool's loader wins.
        AdLoader best = pickHigherEcpm(cacheLoader1, cacheLoader2);
        best = pickHigherEcpm(best, cacheLoader3);

        if (cacheLoader1 == null && cacheLoader3 == null && !monitorPoolEnabled) {
            best = null;
        }

        if (best != null) {
            // The saved loader is already the best available, so null tells the caller there is
            // nothing to replace it with.
            if (best == savedLoader) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }

            double bestEcpm = best.getEcpm();
            String msg = StringDecoder.decode("") + best.getSceneAdId()
                    + StringDecoder.decode("") + best.getPositionId() + StringDecoder.decode("") + bestEcpm;

            // 已选广告处于冷却期时不比较价格
            if (isPriceWeightActive && savedLoader != null
                    && ImpressionLimiter.isInCooldown(savedLoader)) {
                String compareMsg = StringDecoder.decode("")
                        + bestEcpm;
            } else {
                // Outside cooldown the cached loader must strictly beat the saved price. With a
                // saved eCPM of 3.0, a cached 2.8 or 3.0 returns null and a cached 3.2 goes on to
                // be returned.
                if (bestEcpm < savedEcpm) {
                    String compareMsg = StringDecoder.decode("") + bestEcpm
                            + StringDecoder.decode("") + savedEcpm
                            + StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
                if (bestEcpm == savedEcpm) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
            }

            // The quote counter on the returned loader is bumped only when price comparison is
            // enabled; it happens after all rejection paths, so only loaders actually returned are
            // counted.
            if (!disablePriceCompare) {
                best.addCacheQuoteCount();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return best;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public static AdLoader chooseCachedLoaderQuick(String positionId,
                                                   AdWorker worker,
                                                   AdLoader savedLoader,
                                                   boolean isPriceWeightActive) {
        // Always passes false for disablePriceCompare, so every loader returned through this path
        // has its cache quote counter incremented.
        AdLoader loader = chooseCachedLoader(positionId, worker, savedLoader, isPriceWeightActive, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    // 返回 eCPM 较高者，相等时取 first，任一为空时返回另一个
    private static AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        if (second == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return first;
        }
        if (first == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return second;
        }
        // Comparison is on raw eCPM values, so it is not affected by the price-weight flag beyond
        // what the sources already did when choosing their loaders.
        if (first.getEcpm() >= second.getEcpm()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return first;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return second;
    }

    public static AdLoader[] selectCandidateLoaders(String positionId,
                                                    AdWorker worker,
                                                    AdLoader savedLoader,
                                                    boolean isPriceWeightActive,
                                                    boolean disablePriceCompare) {
        // Same -1 default as in chooseCachedLoader, so with no saved loader any non-negative
        // cached head passes the price checks.
        double savedEcpm = (savedLoader != null) ? savedLoader.getEcpm() : -1;
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(positionId);

        String registerPosId = worker.getEffectivePosId();
        String bidType = worker.getPositionTypeText();
        String ecpmGroup = worker.getPositionTypeKey();
        worker.getRequestTag();
        // The returned array always has two slots and is never null. Slot 0 holds a cached loader
        // that should replace the saved one; slot 1 holds a fallback candidate. Either slot may be
        // null.
        AdLoader[] result = new AdLoader[2];
        int i = 0;

        AdLoader[] cacheLoaders1;
        if (positionConfigBean != null && positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            cacheLoaders1 = AdCachePool.getSharedLogger().
                    findLoaders(bidType, savedLoader, isPriceWeightActive);
            // Only slot 0 of each source's array is inspected here. Null arrays and null entries
            // are allowed, because addLoadersToSet skips them.
            if (cacheLoaders1 != null && cacheLoaders1[0] != null) {
                AdLoader top = cacheLoaders1[0];
                String idMsg = StringDecoder.decode("") + top.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + top.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoaders1 = null;
        }

        AdLoader[] cacheLoaders2;
        if (AdConfigManager.isMonitorPoolEnabled()) {
            StringDecoder.decode("");
            cacheLoaders2 = AdCachePool.getMonitor().
                    getLoaders(ecpmGroup, positionId, worker.getVAdPosId(), savedLoader, isPriceWeightActive);
            if (cacheLoaders2 != null && cacheLoaders2[0] != null) {
                AdLoader top = cacheLoaders2[0];
                String idMsg = StringDecoder.decode("") + top.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + top.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoaders2 = null;
        }

        AdLoader[] cacheLoaders3;
        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            cacheLoaders3 = AdCachePool.getTaskFactory().
                    getLoaders(registerPosId, savedLoader, isPriceWeightActive);
            if (cacheLoaders3 != null && cacheLoaders3[0] != null) {
                AdLoader top = cacheLoaders3[0];
                String idMsg = StringDecoder.decode("") + top.getPositionId();
                String ecpmMsg = StringDecoder.decode("") + top.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoaders3 = null;
        }

        // The TreeSet orders wrappers by LoaderEcpmWrapper's own comparison. Wrappers that compare
        // as equal are kept only once, so two loaders with the same ordering key collapse into one
        // entry.
        java.util.NavigableSet<com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper> ecpmSet = new java.util.TreeSet<>();
        addLoadersToSet(ecpmSet, cacheLoaders1);
        addLoadersToSet(ecpmSet, cacheLoaders2);
        addLoadersToSet(ecpmSet, cacheLoaders3);

        // The head of the set is taken before the saved loader is added, so cacheAdSource always
        // comes from the caches, never from the saved loader alone.
        com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper first = ecpmSet.isEmpty() ? null : ecpmSet.first();
        AdLoader cacheAdSource = first != null ? first.loader : null;

        // 加入已选广告后取排在缓存首位之后的候选
        addLoadersToSet(ecpmSet, savedLoader);
        // higher returns the entry strictly after the cache head. This can be the saved loader's
        // wrapper if it sorts right after the head, and it is null when the head is the last
        // entry.
        com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper higherWrapper = (first == null || ecpmSet.isEmpty()) ? null : ecpmSet.higher(first);
        AdLoader topCandidateAdSource = higherWrapper != null ? higherWrapper.loader : null;

        // Slot 0 stays null unless the cache head passes every check below.
        result[0] = null;
        result[1] = topCandidateAdSource;

        if (cacheAdSource != null) {
            // The cache head is the saved loader, so no replacement is made; slot 1 still offers
            // the next entry after it.
            if (cacheAdSource == savedLoader) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }

            double bestEcpm = cacheAdSource.getEcpm();
            String msg = StringDecoder.decode("") + cacheAdSource.getSceneAdId()
                    + StringDecoder.decode("") + cacheAdSource.getPositionId() + StringDecoder.decode("") + bestEcpm;

            // 已选广告处于冷却期时不比较价格
            if (isPriceWeightActive && savedLoader != null
                    && ImpressionLimiter.isInCooldown(savedLoader)) {
                String compareMsg = StringDecoder.decode("")
                        + bestEcpm;
            } else {
                // When the cache head is cheaper than the saved loader, the head itself becomes
                // the fallback in slot 1, replacing the higher() result. For example, with saved
                // 4.0 and head 3.5 the result is [null, head].
                if (bestEcpm < savedEcpm) {
                    String compareMsg = StringDecoder.decode("") + bestEcpm
                            + StringDecoder.decode("") + savedEcpm
                            + StringDecoder.decode("");
                    result[1] = cacheAdSource;
                    for (; i < 10; i++) {}
                    return result;
                }
                // On an exact price tie there is no replacement; slot 1 keeps the entry that
                // follows the head in the set.
                if (bestEcpm == savedEcpm) {
                    String compareMsg = StringDecoder.decode("") + bestEcpm
                            + StringDecoder.decode("") + savedEcpm
                            + StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return result;
                }
            }

            // As in chooseCachedLoader, the counter is bumped only for a loader that is actually
            // placed in slot 0, and only when price comparison is enabled.
            if (!disablePriceCompare) {
                cacheAdSource.addCacheQuoteCount();
            }
            // Slot 1 is left as set above, so a winner comes back together with the entry that
            // follows it as a fallback.
            result[0] = cacheAdSource;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * The varargs parameter takes either a source's whole array or a single loader such as
     * savedLoader. A null array and null entries are skipped, so callers need not filter them
     * first.
     */
    private static void addLoadersToSet(java.util.Collection<com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper> set, AdLoader... loaders) {
        int i = 0;
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    set.add(new com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper(loader));
                }
            }
        }
        for (; i < 10; i++) {}
    }
}
