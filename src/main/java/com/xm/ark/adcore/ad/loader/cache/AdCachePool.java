/*
 * Holds cached ad loaders grouped by a string key, each group a concurrently sorted set of
 * CacheEntry objects, and hands them back out by walking a group from its head. cacheLoader stores
 * the object returned by toCache and renumbers impression order. hasCachedLoader, pollLoader and
 * acquireTwoLoaders first drop expired or already-shown entries, reporting pool events and bidding
 * losses along the way. They then skip loaders held back by ImpressionLimiter and let
 * selectBestCandidate swap in an equal-ecpm loader that matches a scene id or tag. Loaders that
 * are handed out stay in their set until removeLoader, or a later scan that finds them shown,
 * takes them out; AdConfigManager's new-pool flag switches polling and presence checks to a
 * variant that passes over priority-0 loaders.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingResultReporter;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;

/**
 * 缓存池基类
 *
 */
public abstract class AdCachePool {
    /**
     * Name of this pool instance; the tagged constructor appends to it, while the no-argument
     * constructor leaves it at this initial value.
     */
    protected String poolName = StringDecoder.decode("");

    /**
     * Maps a cache key to its sorted set of entries. Every set this code stores is a
     * ConcurrentSkipListSet, so ordering, duplicate detection and remove() all go through
     * CacheEntry's compareTo rather than equals. Its iterators are weakly consistent, which is why
     * evictExpired and the polling loops can remove entries while iterating without a
     * ConcurrentModificationException. ConcurrentHashMap rejects null keys, so a null key reaching
     * containsKey or get here throws.
     */
    protected final Map<String, NavigableSet<CacheEntry>> cachePools = new ConcurrentHashMap<>();

    protected AdCachePool() {
    }

    /**
     * 广告池事件上报
     *
     * @param adLoader 广告对象
     * @param type     类型【1、缓存过期 2、已展示】
     */
    private void reportPoolEvent(AdLoader adLoader, int type) {
        // A null loader produces no report at all.
        if (adLoader == null) {
            return;
        }
        StatisticsAdBean adBean = adLoader.getStatisticsAdBean();

        // The session key of the loader's worker doubles as a pool key; with no worker, or an
        // empty key, no pool description is attached and the reporter receives the key as it is.
        String sessionKey = adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getSessionKey() : null;
        if (!TextUtils.isEmpty(sessionKey)) {
            // getCacheKey describes the pool stored under the session key; if no pool is stored
            // there it returns only its fixed prefix.
            String cacheKey = getCacheKey(sessionKey);
            adBean.setCachePoolStrWhenAdShow(cacheKey);
        }

        // The type value passes straight through: callers use 1 for an entry that expired in the
        // pool and 2 for one that was already shown.
        AdStatisticsReporter.reportAdImpression(adBean, sessionKey, type, adLoader.getPositionId());
    }

    /**
     * 刷新缓存广告展示顺序
     */
    private void assignImpressionOrder(NavigableSet<CacheEntry> cachePool, int startOrder) {
        // Numbers the entries consecutively in set iteration order, starting at startOrder; for
        // example, startOrder 1 over three entries assigns 1, 2 and 3. It is rerun after each
        // insert so that the numbers match the new positions.
        if (cachePool == null) {
            return;
        }
        int order = startOrder;
        for (CacheEntry entry : cachePool) {
            entry.loader.setImpressionOrder(order);
            order++;
        }
    }

    /**
     * 新缓存池模式下，为被废弃的广告上报竞价失败
     */
    private void onLoaderDiscarded(AdLoader currLoader, AdLoader winLoader) {
        // When the new-pool flag is off, the method returns here without reporting anything.
        if (!AdConfigManager.getInstance().isNewPoolEnabled()) {
            StringDecoder.decode("");
            String lossLog = StringDecoder.decode("") + currLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currLoader.getSceneAdId() + " " + currLoader.getPositionId()
                    + " " + currLoader.getEcpmByProperty() + StringDecoder.decode("");
            StringDecoder.decode("");
            String cacheLog = StringDecoder.decode("") + currLoader.getSceneAdId() + " " + currLoader.getPositionId()
                    + StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Only priority-0 loaders can lead to a bidding-loss report; winLoader is the best
        // competing loader found by evictExpired, or null when a polling loop discards an entry.
        if (currLoader != null && currLoader.getPriorityS() == 0) {
            StringDecoder.decode("");
            String lossLog = StringDecoder.decode("") + currLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currLoader.getSceneAdId() + " " + currLoader.getPositionId()
                    + " " + currLoader.getEcpmByProperty() + StringDecoder.decode("");
            // The loss is reported only when the loader still has a target worker.
            if (currLoader.getTargetWorker() != null) {
                // 上报竞争结果 loss
                BiddingResultReporter.reportBiddingLoss(currLoader, winLoader);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            String assignLog = StringDecoder.decode("") + currLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currLoader.getSceneAdId() + " " + currLoader.getPositionId()
                    + " " + currLoader.getEcpmByProperty() + StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            String assignLog = StringDecoder.decode("") + currLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currLoader.getSceneAdId() + " " + currLoader.getPositionId()
                    + " " + currLoader.getEcpmByProperty() + StringDecoder.decode("");
        }
    }

    /**
     * requestType 1 accepts loaders that are in bidding or multilevel mode; any other value
     * accepts only loaders that are in neither mode. For example, a bidding loader passes for 1
     * and fails for 0.
     */
    private boolean isUsableForMode(AdLoader adLoader, int requestType) {
        if (requestType == 1) {
            return adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        }
        return !adLoader.isBiddingMode() && !adLoader.isMultilevelMode();
    }

    /**
     * 在与当前广告相关的缓存池中查找ecpm最高的首个元素
     */
    private CacheEntry findBestEntry(CacheEntry currEntry) {
        // Builds up to three pool keys from the loader's worker (position type key, position type
        // text and effective pos id); without a worker all three fall back to empty strings.
        AdWorker targetWorker = currEntry.loader.getTargetWorker();
        String posId = "";
        String clsName = targetWorker != null ? StringDecoder.decode("") + currEntry.loader.getTargetWorker().getPositionTypeKey() : "";
        String advName = currEntry.loader.getTargetWorker() != null ? StringDecoder.decode("") + currEntry.loader.getTargetWorker().getPositionTypeText() : "";
        if (currEntry.loader.getTargetWorker() != null) {
            posId = currEntry.loader.getTargetWorker().getEffectivePosId();
        }
        CacheEntry bestEntry = null;
        // Among all pools whose key equals one of the three, keeps the head entry with the highest
        // getEcpm. A tie keeps the entry found first, and ConcurrentHashMap's key order is
        // unspecified, so which tied pool wins is not fixed. The returned entry may come from the
        // same pool as currEntry.
        for (String cacheMapkey : cachePools.keySet()) {
            if (cacheMapkey.equals(clsName)
                    || cacheMapkey.equals(advName)
                    || cacheMapkey.equals(posId)) {
                NavigableSet<CacheEntry> cachePool = cachePools.get(cacheMapkey);
                if (cachePool == null) {
                    continue;
                }

                // Empty pools are skipped because first() would throw NoSuchElementException on
                // them.
                if (cachePool.size() == 0) {
                    continue;
                }

                if (bestEntry == null) {
                    bestEntry = cachePool.first();
                    continue;
                }

                // ecpm高的优先
                if (bestEntry.loader.getEcpm() < cachePool.first().loader.getEcpm()) {
                    bestEntry = cachePool.first();
                }
            }
        }

        return bestEntry;
    }

    /**
     * 根据结合策略选取最优的一个
     */
    private CacheEntry selectBestCandidate(String key, CacheEntry currEntry, NavigableSet<CacheEntry> cachePool, @Nullable String sceneId, @Nullable String tag, boolean jumpRotate, @Nullable AdLoader sourceLoader, boolean updateImpCount) {
        // Starts from currEntry, which is also the result whenever no other candidate qualifies.
        CacheEntry bestCandidate = currEntry;

        // 没有结合策略信息，则直接返回
        if (TextUtils.isEmpty(sceneId) && TextUtils.isEmpty(tag)) {
            // Without a scene id or a tag there is nothing to rank by, so currEntry is kept as it
            // is.
            return bestCandidate;
        }

        List<CacheEntry> candidateList = new ArrayList<>();
        // Only entries whose ecpm is exactly equal to currEntry's ecpm can compete with it.
        double aecpm = currEntry.loader.getEcpmByProperty();
        // Scans the whole pool from its head, passing over expired and shown entries and currEntry
        // itself.
        for (CacheEntry item : cachePool) {
            AdLoader adLoader = item.loader;
            if (item.isExpired() || (adLoader != null && adLoader.isHasTransferShow()) || item == currEntry) {
                continue;
            }
            // With jumpRotate false and the new pool enabled, priority-0 loaders are left out;
            // pollLoader and acquireTwoLoaders pass true and so keep them eligible.
            if (!jumpRotate && AdConfigManager.getInstance().isNewPoolEnabled() && adLoader != null && adLoader.getPriorityS() == 0) {
                String content = StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + adLoader.getPositionId() + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId())
                        + StringDecoder.decode("");
                continue;
            }

            // When impression checks are requested, loaders in cooldown are left out here so they
            // cannot win the ranking.
            if (updateImpCount && ImpressionLimiter.isInCooldown(adLoader)) {
                continue;
            }

            // A missing loader is treated as ecpm 0.
            double bizEcpm = adLoader != null ? adLoader.getEcpmByProperty() : 0;
            // currEntry is added once, just before the first matching item, so that it competes in
            // the sort alongside the other equal-ecpm entries.
            if (aecpm == bizEcpm) {
                if (candidateList.size() == 0) {
                    candidateList.add(currEntry);
                }
                candidateList.add(item);
            } else {
                // The first eligible entry with a different ecpm ends the scan, so only the
                // leading run of eligible entries counts. For example, with ecpm values 50
                // (currEntry), 50, 50, 30 the candidates are currEntry plus the two other 50s; if
                // the first eligible entry had 40, the list would stay empty and currEntry would
                // be returned.
                break;
            }
        }

        if (candidateList.size() > 0) {
            // 按照场景id和广告位id排序，从top选取第一个。如果存在广告对象场景id和广告位id都符合，那么选择缓存时间长的
            Collections.sort(candidateList, (CacheEntry o1, CacheEntry o2) -> {
                // A null sceneId never equals a loader's scene id, so when only a tag is given the
                // ranking falls through to the tag checks.
                boolean o1Scene = o1.loader.getSceneAdId().equals(sceneId);
                boolean o2Scene = o2.loader.getSceneAdId().equals(sceneId);

                boolean o1Pos = o1.loader.getAdPosId() != null && o1.loader.getAdPosId().equals(tag);
                boolean o2Pos = o2.loader.getAdPosId() != null && o2.loader.getAdPosId().equals(tag);

                if (o1Scene && o2Scene) {
                    return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                }

                if (o1Scene) {
                    return -1;
                }
                if (o2Scene) {
                    return 1;
                }

                if (o1Pos && o2Pos) {
                    return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                }

                if (o1Pos) {
                    return -1;
                }
                if (o2Pos) {
                    return 1;
                }

                // 默认按照缓存时间正序
                return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
            });

            logCandidates(candidateList, key, sceneId, tag);

            // The head of the sorted list wins, and it may be a different entry from currEntry.
            bestCandidate = candidateList.get(0);

            String msg = StringDecoder.decode("") + key
                    + StringDecoder.decode("")
                    + bestCandidate.loader.getSceneAdId() + StringDecoder.decode("")
                    + bestCandidate.loader.getPositionId();
            return bestCandidate;
        }

        String msg = StringDecoder.decode("") + key
                + StringDecoder.decode("")
                + bestCandidate.loader.getPositionId();
        return bestCandidate;
    }

    /**
     * 删除缓存池中的某个单独元素
     *
     * @param key          缓存池的key
     * @param entries      当前广告池
     * @param bestMatchOne 最佳的广告源
     */
    private void removeFromPool(String key, NavigableSet<CacheEntry> entries, CacheEntry bestMatchOne) {
        // Removes the entry whose loader is the same object as bestMatchOne's loader, comparing by
        // reference rather than through compareTo.
        if (bestMatchOne == null) {
            return;
        }
        String targetPosId = StringDecoder.decode("") + bestMatchOne.loader.getPositionId();
        // 按广告对象引用查找需要删除的元素
        List<CacheEntry> list = new ArrayList<>(entries);
        CacheEntry should = null;
        for (CacheEntry cacheEntry : list) {
            if (cacheEntry.loader == bestMatchOne.loader) {
                should = cacheEntry;
                break;
            }
        }
        if (should != null) {
            list.remove(should);
        }

        // The map is pointed at a freshly built set even when nothing matched, so any caller still
        // holding the old set reference keeps seeing the old contents.
        cachePools.put(key, new ConcurrentSkipListSet<>(list));
    }

    /**
     * 创建缓存池记录器.
     */
    public static LoaderCache createLogger(String poolName) {
        // Each call builds a new HighEcpmCache whose name is derived from poolName; use
        // getSharedLogger for the shared instance.
        return new HighEcpmCache(StringDecoder.decode("") + poolName);
    }

    /**
     * 单例.
     */
    public static LoaderCache getSharedLogger() {
        return SingletonHolder.getLoggerInstance();
    }

    /**
     * Holds the shared instances; the JVM initialises all three fields together, and
     * thread-safely, the first time any of the three getters below is called.
     */
    private static class SingletonHolder {
        private static final LoaderCache loggerInstance = new HighEcpmCache();

        private static final SharePoolCacheOperate taskFactoryInstance = new SharePoolCache();

        private static final AdCodeCacheOperate monitorInstance = new AdCodeCache();

        static LoaderCache getLoggerInstance() {
            LoaderCache instance = loggerInstance;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return instance;
        }

        static SharePoolCacheOperate getTaskFactoryInstance() {
            SharePoolCacheOperate instance = taskFactoryInstance;
            for (int i = 0; i < 10; i++) {
            }
            return instance;
        }

        static AdCodeCacheOperate getMonitorInstance() {
            AdCodeCacheOperate instance = monitorInstance;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance;
        }
    }

    /**
     * Each call builds a new SharePoolCache under the given name; getTaskFactory returns the
     * shared one.
     */
    public static SharePoolCacheOperate createTask(String poolName) {
        return new SharePoolCache(poolName);
    }

    public static SharePoolCacheOperate getTaskFactory() {
        return SingletonHolder.getTaskFactoryInstance();
    }

    /**
     * Returns the shared AdCodeCache instance from the holder.
     */
    public static AdCodeCacheOperate getMonitor() {
        return SingletonHolder.getMonitorInstance();
    }

    private void logCandidates(List<CacheEntry> candidateList, String key, String sceneId, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(key);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(sceneId);
        sb.append(StringDecoder.decode(""));
        sb.append(tag);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (CacheEntry entry : candidateList) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getSceneAdId());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getAdPosId());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getPositionId());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getSource().getSourceType());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getEcpm());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.getCacheTime());
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
    }

    /**
     * 判断是否存在缓存的广告对象
     *
     * @param key 缓存的key
     * @return 如果存在缓存的广告对象,则返回true,否则返回false
     */
    protected boolean hasCachedLoader(String key) {
        // A null key is answered with false before it can reach the ConcurrentHashMap lookup.
        if (key == null) {
            return false;
        }

        // With the new pool enabled, only loaders with a priority above 0 count as cached.
        if (AdConfigManager.getInstance().isNewPoolEnabled()) {
            return hasHighPriorityLoader(key);
        } else {
            if (cachePools.containsKey(key)) {
                NavigableSet<CacheEntry> cachePool = cachePools.get(key);
                // Evicts first, so the answer covers only live entries; this means the check
                // itself removes entries and sends their expiry and shown reports.
                evictExpired(cachePool);

                return cachePool != null && !cachePool.isEmpty();
            } else {
                return false;
            }
        }
    }

    /**
     * 判断缓存池中是否存在优先级大于0的广告对象
     */
    private boolean hasHighPriorityLoader(String key) {
        // Evicts expired and shown entries, then reports true if any remaining loader has a
        // priority greater than 0; priority-0 loaders stay in the set but do not count.
        if (key == null) {
            return false;
        }
        if (cachePools.containsKey(key)) {
            NavigableSet<CacheEntry> cachePool = cachePools.get(key);
            evictExpired(cachePool);
            List<CacheEntry> list = new ArrayList<>();
            if (cachePool != null) {
                for (CacheEntry entry : cachePool) {
                    AdLoader adLoader = entry.loader;
                    if (adLoader != null && adLoader.getPriorityS() > 0) {
                        list.add(entry);
                    }
                }
            }
            return !list.isEmpty();
        }
        return false;
    }

    /**
     * 从缓存里面获取一个广告对象
     *
     * @param key                     缓存的key
     * @param popOneElementWhenFromPC 是否遍历缓存池直接取一个即可
     * @param sceneId                 结合策略中记录的场景id
     * @param tag                     结合策略中记录的广告位id
     * @param sourceLoader            正在请求的广告对象，如果中途遇到此对象，需上报请求
     * @param updateImpCount          是否校验展示控制
     * @return 广告结果元数据
     */
    protected AdLoader pollLoader(String key, boolean popOneElementWhenFromPC, @Nullable String sceneId, @Nullable String tag, @Nullable AdLoader sourceLoader, boolean updateImpCount) {
        // The new-pool flag routes the call to pollLoaderFromNewPool, which differs in skipping
        // priority-0 loaders.
        if (AdConfigManager.getInstance().isNewPoolEnabled()) {
            return pollLoaderFromNewPool(key, popOneElementWhenFromPC, sceneId, tag, sourceLoader, updateImpCount);
        }
        if (!cachePools.containsKey(key)) {
            return null;
        }
        NavigableSet<CacheEntry> cachePool = cachePools.get(key);
        if (cachePool == null || cachePool.isEmpty()) {
            return null;
        }

        // Evicts in bulk first, then checks emptiness again because eviction may have emptied the
        // set.
        evictExpired(cachePool);

        if (cachePool.isEmpty()) {
            return null;
        }
        // Walks entries from the head and returns the first usable result. top records that
        // sourceLoader was passed over because of cooldown, so that its request can be reported
        // once another loader is handed out.
        Iterator<CacheEntry> iterator = cachePool.iterator();
        // 标记正在请求的广告对象因展示控制被跳过
        int top = 0;
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            AdLoader cachedAdLoader = entry.loader;
            // Entries can expire after the bulk eviction, so expiry is checked again; such an
            // entry is reported as type 1, removed, and treated as discarded with no winning
            // loader.
            if (entry.isExpired()) {
                if (AdCoreSdk.isDebug()) {
                    if (popOneElementWhenFromPC) {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    } else {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    }
                }
                reportPoolEvent(cachedAdLoader, 1);
                iterator.remove();
                onLoaderDiscarded(cachedAdLoader, null);
                continue;
            }

            // Already-shown entries are reported as type 2 and removed.
            if (cachedAdLoader.isHasTransferShow()) {
                if (AdCoreSdk.isDebug()) {
                    if (popOneElementWhenFromPC) {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    } else {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    }
                }
                reportPoolEvent(cachedAdLoader, 2);
                iterator.remove();
                continue;
            }

            // 结合 pre 策略取广告对象
            String temp = StringDecoder.decode("") + sceneId + StringDecoder.decode("") + tag;
            // jumpRotate is true, so priority-0 loaders stay eligible as equal-ecpm alternatives;
            // the result may be a loader other than this entry's.
            AdLoader result = selectBestCandidate(key, entry, cachePool, sceneId, tag, true, sourceLoader, updateImpCount).loader;
            // 展示控制逻辑
            if (updateImpCount && ImpressionLimiter.isInCooldown(result)) {
                String whole = StringDecoder.decode("") + key
                        + StringDecoder.decode("") + result.getPositionId()
                        + StringDecoder.decode("") + result.getPositionType()
                        + StringDecoder.decode("") + result.getSessionId()
                        + StringDecoder.decode("");
                /*若当前发起请求广告对象中展示控制生效，不允许缓存播放，之后再上报请求*/
                if (sourceLoader != null && result == sourceLoader) {
                    top = 1;
                    continue;
                }

                AdStatisticsReporter.reportAdRequest(result.getStatisticsAdBean(), 1);
                continue;
            }

            // The postponed request for sourceLoader is reported only when a different loader is
            // actually handed out; if the walk ends with no result, nothing is reported for it
            // here.
            if (top != 0 && result != sourceLoader) {
                AdStatisticsReporter.reportAdRequest(sourceLoader.getStatisticsAdBean(), 1);
            }

            if (AdCoreSdk.isDebug()) {
                if (popOneElementWhenFromPC) {
                    String msg = StringDecoder.decode("") + key
                            + StringDecoder.decode("")
                            + result.getPositionId()
                            + StringDecoder.decode("")
                            + (result.getTargetWorker() == null ? "" : result.getTargetWorker().getEffectivePosId())
                            + StringDecoder.decode("");
                } else {
                    String msg = StringDecoder.decode("") + key
                            + StringDecoder.decode("")
                            + result.getPositionId()
                            + StringDecoder.decode("")
                            + (result.getTargetWorker() == null ? "" : result.getTargetWorker().getEffectivePosId())
                            + StringDecoder.decode("");
                }
            }
            if (AdCoreSdk.isDebug()) {
                String msg = StringDecoder.decode("")
                        + key
                        + StringDecoder.decode("")
                        + cachePool.toString();
            }
            // 缓存池权重处理逻辑
            if (!popOneElementWhenFromPC) {
                result.addCacheQuoteCount();
            }
            // The returned loader is not removed from the pool; the caller takes it out with
            // removeLoader, or a later scan drops it once it is marked as shown.
            result.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1d);
            return result;
        }
        return null;
    }

    /**
     * 新缓存池模式下从缓存里面获取一个广告对象，跳过优先级为0的广告
     */
    private AdLoader pollLoaderFromNewPool(String key, boolean popOneElementWhenFromPC, String sceneId, String tag, @Nullable AdLoader sourceLoader, boolean updateImpCount) {
        // Follows the same steps as pollLoader, with three differences: no pool events are
        // reported for entries dropped inside the loop, priority-0 loaders are left in place and
        // passed over, and selectBestCandidate is called with jumpRotate false.
        if (!cachePools.containsKey(key)) {
            return null;
        }
        NavigableSet<CacheEntry> cachePool = cachePools.get(key);
        if (cachePool == null || cachePool.isEmpty()) {
            return null;
        }

        evictExpired(cachePool);

        if (cachePool.isEmpty()) {
            return null;
        }
        Iterator<CacheEntry> iterator = cachePool.iterator();
        // 标记正在请求的广告对象因展示控制被跳过
        int top = 0;
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            AdLoader cachedAdLoader = entry.loader;
            if (entry.isExpired()) {
                if (AdCoreSdk.isDebug()) {
                    if (popOneElementWhenFromPC) {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    } else {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    }
                }
                // Unlike pollLoader, an entry that expires during the walk is removed without a
                // type 1 report, although onLoaderDiscarded can still report a bidding loss for
                // it.
                iterator.remove();
                onLoaderDiscarded(cachedAdLoader, null);
                continue;
            }

            if (cachedAdLoader.isHasTransferShow()) {
                if (AdCoreSdk.isDebug()) {
                    if (popOneElementWhenFromPC) {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    } else {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    }
                }
                iterator.remove();
                continue;
            }

            // Priority-0 loaders are neither returned nor removed; they stay in the pool.
            if (cachedAdLoader.getPriorityS() == 0) {
                String msg = StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + cachedAdLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                        + StringDecoder.decode("");
                continue;
            }

            // jumpRotate false keeps priority-0 loaders out of the equal-ecpm candidates as well.
            AdLoader result = selectBestCandidate(key, entry, cachePool, sceneId, tag, false, sourceLoader, updateImpCount).loader;
            if (updateImpCount && ImpressionLimiter.isInCooldown(result)) {
                String whole = StringDecoder.decode("") + key
                        + StringDecoder.decode("") + result.getPositionId()
                        + StringDecoder.decode("") + result.getPositionType()
                        + StringDecoder.decode("") + result.getSessionId()
                        + StringDecoder.decode("");
                if (sourceLoader != null && result == sourceLoader) {
                    top = 1;
                    continue;
                }

                AdStatisticsReporter.reportAdRequest(result.getStatisticsAdBean(), 1);
                continue;
            }

            if (top != 0 && result != sourceLoader) {
                AdStatisticsReporter.reportAdRequest(sourceLoader.getStatisticsAdBean(), 1);
            }

            if (AdCoreSdk.isDebug()) {
                if (popOneElementWhenFromPC) {
                    String msg = StringDecoder.decode("") + key
                            + StringDecoder.decode("")
                            + result.getPositionId()
                            + StringDecoder.decode("")
                            + (result.getTargetWorker() == null ? "" : result.getTargetWorker().getEffectivePosId())
                            + StringDecoder.decode("");
                } else {
                    String msg = StringDecoder.decode("") + key
                            + StringDecoder.decode("")
                            + result.getPositionId()
                            + StringDecoder.decode("")
                            + (result.getTargetWorker() == null ? "" : result.getTargetWorker().getEffectivePosId())
                            + StringDecoder.decode("");
                }
            }
            if (AdCoreSdk.isDebug()) {
                String msg = StringDecoder.decode("")
                        + key
                        + StringDecoder.decode("")
                        + cachePool.toString();
            }
            if (!popOneElementWhenFromPC) {
                result.addCacheQuoteCount();
            }
            result.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1d);
            return result;
        }
        return null;
    }

    /**
     * Adds a loader to the pool under adSourceIdKey, which must not be null because the
     * ConcurrentHashMap lookup rejects null keys.
     */
    protected void cacheLoader(String adSourceIdKey, AdLoader adLoader) {
        // 判空
        if (adLoader == null) {
            return;
        }
        // 是否支持缓存，true-支持缓存；false一次消耗性
        if (!adLoader.isSupportCache()) {
            if (AdCoreSdk.isDebug()) {
                String msg = StringDecoder.decode("")
                        + adSourceIdKey
                        + StringDecoder.decode("") + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId())
                        + StringDecoder.decode("");
            }
            return;
        }
        // 已展示的广告不再缓存
        if (adLoader.isHasTransferShow()) {
            if (AdCoreSdk.isDebug()) {
                String msg = StringDecoder.decode("")
                        + adSourceIdKey
                        + StringDecoder.decode("") + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId())
                        + StringDecoder.decode("");
            }
            return;
        }
        AdWorker worker = adLoader.getTargetWorker();
        if (worker != null) {
            // Express or stratify requests get the VAD pos-id mark; otherwise a high-ecpm load
            // gets the high-ecpm pool mark. These marks are set on adLoader before toCache is
            // called.
            if (worker.isExpressRequest() || worker.isStratifyRequest()) {
                adLoader.setVADPosIdRequest();
            } else {
                if (worker.isHighEcpmLoad()) {
                    adLoader.setHighEcpmPoolCache();
                }
            }
        }
        // The pool stores the object returned by toCache, not adLoader itself.
        AdLoader cloneLoader = adLoader.toCache();

        NavigableSet<CacheEntry> cachePool;
        if (cachePools.containsKey(adSourceIdKey)) {
            cachePool = cachePools.get(adSourceIdKey);
            // ConcurrentHashMap cannot hold null values, so this branch runs only if the key was
            // removed between containsKey and get.
            if (cachePool == null) {
                cachePool = new ConcurrentSkipListSet<>();
            }
        } else {
            cachePool = new ConcurrentSkipListSet<>();
            cachePools.put(adSourceIdKey, cachePool);
        }

        // Being a sorted set, the pool does not add an entry that compares equal to one it already
        // holds.
        cachePool.add(CacheEntry.create(cloneLoader));

        // Orders start at 1 when the worker is on its first load and adLoader has a succeeded
        // loader, and at 0 otherwise; for example, three entries become 1, 2, 3 or 0, 1, 2.
        boolean passedFirstLoad = worker != null && worker.isFirstLoad() && adLoader.getSucceedLoader() != null;
        /*刷新本地广告缓存池展示顺序*/
        assignImpressionOrder(cachePool, passedFirstLoad ? 1 : 0);
        if (AdCoreSdk.isDebug()) {
            String msg = StringDecoder.decode("")
                    + adSourceIdKey
                    + StringDecoder.decode("") + cloneLoader.getPositionId()
                    + StringDecoder.decode("")
                    + (cloneLoader.getTargetWorker() == null ? "" : cloneLoader.getTargetWorker().getEffectivePosId())
                    + StringDecoder.decode("");
        }
        // Putting the set back makes the map point at it even when a fresh set was created in the
        // null branch above.
        cachePools.put(adSourceIdKey, cachePool);
        if (AdCoreSdk.isDebug()) {
            String msg = StringDecoder.decode("")
                    + adSourceIdKey
                    + StringDecoder.decode("")
                    + cachePool.toString();
        }
    }

    /**
     * 获取缓存池引用
     *
     * @param key 缓存的key
     */
    protected Set<CacheEntry> getCachedEntries(String key) {
        // Returns the live set held in the map rather than a copy, so changes through it change
        // the pool; a null or unknown key yields null.
        if (key == null) {
            return null;
        }
        if (!cachePools.containsKey(key)) {
            return null;
        }
        return cachePools.get(key);
    }

    /**
     * 从缓存池获取最多2个广告对象
     *
     * @param key 缓存的key
     * @return 符合条件广告对象
     */
    protected AdLoader[] acquireTwoLoaders(String key, boolean popOneElementWhenFromPC, @Nullable String sceneId, @Nullable String tag, @Nullable AdLoader sourceLoader, boolean updateImpCount) {
        // Fills up to two slots, walking from the head of the pool; unfilled slots stay null and
        // an absent pool returns both slots null. Unlike pollLoader, there is no new-pool branch
        // and priority-0 loaders are not skipped.
        AdLoader[] result = new AdLoader[2];
        if (!cachePools.containsKey(key)) {
            return result;
        }
        NavigableSet<CacheEntry> cachePool = cachePools.get(key);
        int top = 0;
        CacheEntry currEntry = null;
        if (cachePool != null && !cachePool.isEmpty()) {
            evictExpired(cachePool);

            if (cachePool.isEmpty()) {
                return result;
            }
            Iterator<CacheEntry> iterator = cachePool.iterator();
            StringDecoder.decode("");
            while (iterator.hasNext() && top < 2) {
                final String innerTag = StringDecoder.decode("") + top;
                CacheEntry entry = iterator.next();
                AdLoader cachedAdLoader = entry.loader;

                // An entry that expires during the walk is removed and treated as discarded with
                // no winner, but no type 1 event is reported from inside this loop.
                if (entry.isExpired()) {
                    if (AdCoreSdk.isDebug()) {
                        if (popOneElementWhenFromPC) {
                            String msg = StringDecoder.decode("") + key
                                    + StringDecoder.decode("")
                                    + cachedAdLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                    + StringDecoder.decode("");
                        } else {
                            String msg = StringDecoder.decode("") + key
                                    + StringDecoder.decode("")
                                    + cachedAdLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                    + StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                    onLoaderDiscarded(cachedAdLoader, null);
                    continue;
                }

                if (cachedAdLoader.isHasTransferShow()) {
                    if (AdCoreSdk.isDebug()) {
                        if (popOneElementWhenFromPC) {
                            String msg = StringDecoder.decode("") + key
                                    + StringDecoder.decode("")
                                    + cachedAdLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                    + StringDecoder.decode("");
                        } else {
                            String msg = StringDecoder.decode("") + key
                                    + StringDecoder.decode("")
                                    + cachedAdLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                    + StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                    continue;
                }

                // 展示控制逻辑：受限的广告不参与选择
                if (updateImpCount && ImpressionLimiter.isInCooldown(cachedAdLoader)) {
                    String whole = StringDecoder.decode("") + key
                            + StringDecoder.decode("") + cachedAdLoader.getPositionId()
                            + StringDecoder.decode("") + cachedAdLoader.getPositionType()
                            + StringDecoder.decode("") + cachedAdLoader.getSessionId()
                            + StringDecoder.decode("");
                    if (sourceLoader != null && cachedAdLoader == sourceLoader) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("")
                                + cachedAdLoader.getSceneAdId() + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("");
                        continue;
                    }
                    AdStatisticsReporter.reportAdRequest(cachedAdLoader.getStatisticsAdBean(), 1);
                    continue;
                }
                if (AdCoreSdk.isDebug()) {
                    if (popOneElementWhenFromPC) {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    } else {
                        String msg = StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + cachedAdLoader.getPositionId()
                                + StringDecoder.decode("")
                                + (cachedAdLoader.getTargetWorker() == null ? "" : cachedAdLoader.getTargetWorker().getEffectivePosId())
                                + StringDecoder.decode("");
                    }
                }
                if (AdCoreSdk.isDebug()) {
                    String msg = StringDecoder.decode("")
                            + key
                            + StringDecoder.decode("")
                            + cachePool.toString();
                }
                cachedAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1d);
                // Each accepted loader fills the next slot, and currEntry tracks the last one
                // accepted, which becomes the reference entry for the ranking below.
                result[top] = cachedAdLoader;
                top += 1;
                currEntry = entry;
            }
        }

        // With a scene id or tag, the ranked best loader, measured against the last accepted
        // entry, may reorder the slots or replace one of them.
        if (top > 0 && (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(tag))) {
            AdLoader bestLoader = selectBestCandidate(key, currEntry, cachePool, sceneId, tag, true, sourceLoader, updateImpCount).loader;
            // With both slots filled: if the best loader is already a slot, the two are swapped
            // only when their ecpm values are equal and the best is the second. Otherwise, for
            // equal ecpm the best takes slot 0 and the old first moves to slot 1; for unequal ecpm
            // it replaces slot 1. For example, [A 50, B 50] with best C gives [C, A], while [A 80,
            // B 50] with best C gives [A, C].
            if (top == 2) {
                AdLoader temp0 = result[0];
                AdLoader temp1 = result[1];
                if (bestLoader == temp0 || bestLoader == temp1) {
                    // 如果结合策略结果在两个结果值中【只会调换位置，不会产生新的结果】
                    if (temp0.getEcpmByProperty() == temp1.getEcpmByProperty() && temp1 == bestLoader) {
                        result[0] = result[1];
                        result[1] = temp0;
                    }
                } else {
                    // 如果结合策略结果不在两个结果值中【会产生新的结果】
                    // 1. ecpm相等，结合策略结果替换到第一个结果值
                    if (temp0.getEcpmByProperty() == temp1.getEcpmByProperty()) {
                        result[0] = bestLoader;
                        result[1] = temp0;
                    } else {
                        // 2. ecpm不相等，结合策略结果替换到第二个结果值
                        result[1] = bestLoader;
                    }
                }
            } else {
                // With only one slot filled, the best loader takes that slot, even when it is the
                // same loader.
                result[0] = bestLoader;
            }
        }

        // 缓存池权重处理逻辑
        if (!popOneElementWhenFromPC) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = result[i];
                if (loader != null) {
                    loader.addCacheQuoteCount();
                }
            }
        }
        return result;
    }

    /**
     * Adds newEntry to the pool under key, leaving out anything found in needAbandonEntry; a null
     * or empty newEntry makes the call do nothing.
     */
    protected void mergePool(String key, Set<CacheEntry> newEntry, Set<CacheEntry> needAbandonEntry) {
        String startMsg = StringDecoder.decode("") + key + StringDecoder.decode("");
        if (newEntry == null || newEntry.isEmpty()) {
            String msg = StringDecoder.decode("")
                    + key
                    + StringDecoder.decode("");
            return;
        }

        String msg = StringDecoder.decode("")
                + key
                + StringDecoder.decode("")
                + newEntry.toString();
        // Creates and registers an empty set when the key has no pool yet.
        NavigableSet<CacheEntry> target = cachePools.get(key);
        if (target == null) {
            target = new ConcurrentSkipListSet<>();
            cachePools.put(key, target);
        }

        if (needAbandonEntry == null || needAbandonEntry.size() == 0) {
            target.addAll(newEntry);
        } else {
            for (CacheEntry entry : newEntry) {
                // Membership follows needAbandonEntry's own contains semantics, while target.add
                // still ignores entries that compare equal to one already present.
                if (!needAbandonEntry.contains(entry)) {
                    target.add(entry);
                } else {
                    String msg1 = StringDecoder.decode("")
                            + key
                            + StringDecoder.decode("")
                            + entry.loader.getPositionId() + StringDecoder.decode("");
                }
            }
        }
        String msg2 = StringDecoder.decode("")
                + key
                + StringDecoder.decode("")
                + target.toString();
        // The caller's newEntry set is emptied after the merge, even when every entry was
        // abandoned, so callers must not expect its contents afterwards.
        newEntry.clear();
        String msg3 = StringDecoder.decode("")
                + key
                + StringDecoder.decode("")
                + newEntry.toString();
    }

    /**
     * 按结合策略从缓存池取出一个广告对象
     */
    protected AdLoader acquireLoaderByTag(String key, boolean popOneElementWhenFromPC, @Nullable String sceneId, @Nullable String tag) {
        // Polls without a source loader and without cooldown checks, so only the scene id and tag
        // steer the choice.
        return pollLoader(key, popOneElementWhenFromPC, sceneId, tag, null, false);
    }

    /**
     * Returns the map's live view of all pools rather than a copy.
     */
    protected Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        return cachePools.values();
    }

    /**
     * 描述缓存池中的广告位
     */
    public String getCacheKey(String key) {
        // Produces a fixed prefix followed, if the pool exists, by the key and each entry's
        // position id in set order; for an unknown key only the prefix is returned. A null key
        // would throw in the map lookup.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> cachePool = cachePools.get(key);
        if (cachePool != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(key);
            builder.append(StringDecoder.decode(""));
            for (CacheEntry entry : cachePool) {
                builder.append(entry.loader.getPositionId());
                builder.append(StringDecoder.decode(""));
            }
        }
        return builder.toString();
    }

    protected AdCachePool(String tag) {
        // Appends the tag to the inherited initial name.
        poolName += StringDecoder.decode("") + tag;
    }

    /**
     * Returns the first live, unshown loader in set order whose session id equals sessionId and
     * which suits requestType under isUsableForMode. Expired entries are only skipped, not
     * removed, so this lookup leaves the pool unchanged.
     */
    protected AdLoader findLoaderBySession(String posId, String sessionId, int requestType) {
        if (sessionId == null) {
            return null;
        }
        if (!cachePools.containsKey(posId)) {
            return null;
        }
        NavigableSet<CacheEntry> cachePool = cachePools.get(posId);
        if (cachePool == null) {
            return null;
        }
        // 查找符合 sessionId 的数据
        for (CacheEntry cacheEntry : cachePool) {
            if (cacheEntry.isExpired()) {
                continue;
            }
            AdLoader loader = cacheEntry.loader;
            if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId())
                    && isUsableForMode(loader, requestType)) {
                return loader;
            }
        }
        return null;
    }

    protected void removeLoader(String cachedPoolKey, AdLoader adLoader) {
        String msg = StringDecoder.decode("") + cachedPoolKey;
        // 空串则不操作
        if (cachedPoolKey == null) {
            return;
        }
        if (cachePools.containsKey(cachedPoolKey)) {
            NavigableSet<CacheEntry> cachePool = cachePools.get(cachedPoolKey);
            if (cachePool.isEmpty()) {
                return;
            }

            boolean removeResult;
            // Wraps adLoader in a new entry and removes through compareTo, which matches only if
            // that entry compares equal to the stored one.
            CacheEntry entryNeedRemove = CacheEntry.create(adLoader);
            removeResult = cachePool.remove(entryNeedRemove);
            String resultMsg = StringDecoder.decode("") + removeResult;
            if (removeResult) {
                msg = StringDecoder.decode("")
                        + cachedPoolKey
                        + StringDecoder.decode("")
                        + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId())
                        + StringDecoder.decode("");
            } else {
                // 未能按元素删除时，按广告对象引用删除
                removeFromPool(cachedPoolKey, cachePool, entryNeedRemove);
            }
            if (AdCoreSdk.isDebug()) {
                msg = StringDecoder.decode("")
                        + cachedPoolKey
                        + StringDecoder.decode("")
                        + cachePool.toString();
            }
        }
    }

    /**
     * 从缓存池取出一个广告对象
     *
     * @param key 缓存的key
     * @return 如果没有，返回为null
     */
    protected AdLoader acquireLoader(String key) {
        // Uses popOneElementWhenFromPC false, so the returned loader's quote count is raised.
        return acquireLoaderWithMode(key, false);
    }

    protected AdLoader acquireLoaderWithMode(String key, boolean popOneElementWhenFromPC) {
        // Polls with no scene id, tag or source loader and without cooldown checks.
        return pollLoader(key, popOneElementWhenFromPC, null, null, null, false);
    }

    protected void mergeLoaders(String key, Set<CacheEntry> failEntries) {
        // Merges with no abandon filter; as with mergePool, failEntries is cleared afterwards.
        mergePool(key, failEntries, null);
    }

    /**
     * Removes expired and already-shown entries from the given set; a null set is ignored.
     * Iterating the skip-list set while removing from it is allowed by its weakly consistent
     * iterator.
     */
    protected void evictExpired(NavigableSet<CacheEntry> cachePool) {
        if (cachePool == null) {
            return;
        }

        for (CacheEntry entry : cachePool) {
            AdLoader adLoader = entry.loader;
            if (entry.isExpired()) {
                // Reports only when this call's remove returned true, so concurrent evictions of
                // the same entry report it just once.
                boolean removeExpired = cachePool.remove(entry);
                StringDecoder.decode("");
                String msg = StringDecoder.decode("")
                        + adLoader.getSceneAdId()
                        + StringDecoder.decode("")
                        + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + adLoader.getEcpmByProperty()
                        + StringDecoder.decode("")
                        + removeExpired;
                if (removeExpired) {
                    // The entry has already left the set, so findBestEntry cannot pick it from its
                    // own pool; the best competing loader is then handed to onLoaderDiscarded as
                    // the bidding winner.
                    CacheEntry winEntry = findBestEntry(entry);
                    AdLoader winLoader = winEntry != null ? winEntry.loader : null;
                    onLoaderDiscarded(entry.loader, winLoader);
                    reportPoolEvent(adLoader, 1);  // 缓存池过期事件上报
                }
            } else if (adLoader.isHasTransferShow()) {
                // Shown entries are removed and reported as type 2, again only by the call whose
                // remove succeeded.
                boolean removeExpired = cachePool.remove(entry);
                if (removeExpired) {
                    reportPoolEvent(adLoader, 2);  // 已展示事件上报
                }
            }
        }
    }

    /**
     * 从缓存池取出符合条件的一个广告对象
     *
     * @param key                  缓存池的key
     * @param popOneElementWhenFromPC 是否遍历缓存池直接取一个即可
     * @param currLoader           正在请求的广告对象，如果中途遇到此对象，需上报请求
     * @param updateImpCount       是否校验展示控制
     * @return 广告结果元数据
     */
    protected AdLoader acquireLoaderWithLoader(String key, boolean popOneElementWhenFromPC, @Nullable AdLoader currLoader, boolean updateImpCount) {
        // Polls with cooldown checks controlled by updateImpCount, so currLoader's postponed
        // request can be reported, and with no scene id or tag.
        return pollLoader(key, popOneElementWhenFromPC, null, null, currLoader, updateImpCount);
    }
}
