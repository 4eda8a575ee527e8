/*
 * Picks at most one cached ad entry per position type from two cache collections of AdCachePool
 * and hands the result to a listener. A chain of filters decides which entries may be picked: each
 * filter first asks the filter it wraps, so the expiry check runs first, then the per-position
 * eCPM floor, then the transfer-show check. Each pool selector takes the first accepted entry of
 * every sorted set. The chained selector merges those picks by eCPM and, when asked, drops picks
 * flagged as used. refresh() is the single entry point that runs this whole pipeline.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

class CachePoolManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Outermost filter of the chain built in the constructor; calling accept on it runs all three
     * checks.
     */
    private final CacheFilter transferFilter;
    /**
     * Chained selector that runs the pool selectors in a fixed order and merges their picks.
     */
    private final CacheSelector selector;
    /**
     * May be null, in which case refresh() computes a selection but delivers it to no one.
     */
    private final CacheResultListener listener;

    public CachePoolManager(CacheResultListener listener) {
        this.listener = listener;

        // 过滤
        ExpiryFilter expiryFilter = new ExpiryFilter(null);
        // Each filter wraps the one built before it and calls it first, so the expiry check is
        // evaluated before the eCPM floor, which is evaluated before the transfer-show check, and
        // a failed earlier check skips the later ones.
        EcpmThresholdFilter ecpmThresholdFilter = new EcpmThresholdFilter(expiryFilter);
        transferFilter = new TransferShowFilter(ecpmThresholdFilter);
        // 查找最大值
        HighEcpmPoolSelector highEcpmPoolSelector = new HighEcpmPoolSelector();
        SharedPoolSelector sharedPoolSelector = new SharedPoolSelector();
        // Order matters for ties in mergeCandidate: an entry from the first selector is already in
        // the map when an entry from the second arrives, so the second only replaces it on a
        // strictly higher eCPM.
        selector = new ChainedCacheSelector(highEcpmPoolSelector, sharedPoolSelector);
    }

    // 缓存池数据
    private static void logPoolState(HashMap<Integer, CacheEntry> data) {
        // Walks the final selection and, for each entry with a loader, builds a description with
        // its pool kind, position type key, scene ad id, position id and eCPM; an empty map gets a
        // single fixed message instead.
        if (data.size() > 0) {
            for (Integer key :
                    data.keySet()) {
                CacheEntry cacheEntry = data.get(key);
                AdLoader loader = cacheEntry != null ? cacheEntry.loader : null;
                if (loader != null) {
                    String cachePoolStr = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : loader.isHighEcpmPoolCache() ?
                            "" : "");
                    String log = StringDecoder.decode("") + cachePoolStr +
                            StringDecoder.decode("") + key +
                            StringDecoder.decode("") + loader.getSceneAdId() +
                            StringDecoder.decode("") +
                            loader.getPositionId() + StringDecoder.decode("") +
                            loader.getEcpm();
                }
            }
        } else {
            String log = StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Selection reads the cache pools and global config and runs every filter on each candidate,
     * so it is kept off the main thread.
     */
    @WorkerThread
    void refresh() {
        // remove2Show is true here, so entries flagged as used are kept through merging and then
        // removed from the result.
        HashMap<Integer, CacheEntry> data = selector.select(transferFilter, true);
        if (listener != null) {
            // The listener never receives null; an empty map stands for "nothing eligible".
            listener.onCacheResult(data == null ? new HashMap<>() : data);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 组合多种查找实现
     */
    private static final class ChainedCacheSelector implements CacheSelector {
        /**
         * Fixed-size list view over the constructor arguments; their order is the order in which
         * select() consults them.
         */
        private final List<CacheSelector> selectors;

        private ChainedCacheSelector(CacheSelector... selectors) {
            this.selectors = Arrays.asList(selectors);
        }

        /**
         * Builds a fresh map keyed by position type, folds in each selector's picks through
         * mergeCandidate, then strips used entries when remove2Show is set. Always returns a
         * non-null map, possibly empty.
         */
        @Override public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean remove2Show) {
            HashMap<Integer, CacheEntry> data = new HashMap<>();
            for (CacheSelector s : selectors) {
                HashMap<Integer, CacheEntry> select = s.select(filter, remove2Show);
                // A selector returning null is simply skipped.
                if (select != null) {
                    for (Map.Entry<Integer, CacheEntry> entry : select.entrySet()) {
                        mergeCandidate(data, entry.getKey(), entry.getValue(), remove2Show);
                    }
                }
            }
            if (remove2Show) {
                // Runs only after all selectors are merged, so a used flag raised by a tie in any
                // selector still removes that position from the result.
                removeFlagged(data);
            }
            logPoolState(data);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            for (int i = 0; i < 10; i++) {}
            return data;
        }

        /**
         * Keeps the higher-eCPM entry for a position type. Example: current eCPM 12.5, candidate
         * 10 gives compare < 0, so 12.5 stays; candidate 15 replaces it. A missing current loader
         * counts as eCPM 0, so any positive candidate wins.
         */
        private void mergeCandidate(HashMap<Integer, CacheEntry> output, Integer pos, CacheEntry candidate, boolean usage) {
            if (!output.containsKey(pos)) {
                output.put(pos, candidate);
            } else {
                CacheEntry current = output.get(pos);
                double e1 = (current != null && current.loader != null) ? current.loader.getEcpm() : 0D;
                double e2 = candidate.loader.getEcpm();
                int compareResult = Double.compare(e2, e1);
                if (compareResult > 0) {
                    output.put(pos, candidate);
                } else if (compareResult == 0) {
                    if(!usage) {
                        if (current.getCacheTime() < candidate.getCacheTime()) {
                            output.put(pos, candidate);
                        }
                    } else {
                        // Example: both pools offer eCPM 10 for position 3 and only the second is
                        // used; the first is marked used, and removeFlagged then drops position 3
                        // entirely.
                        if (current.isUsed() || candidate.isUsed()) {
                            current.setUsed(true);
                        }
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        /**
         * Removes from the selection map, not from the pools, every entry whose used flag is set,
         * and builds a description of each removed entry.
         */
        private void removeFlagged(HashMap<Integer, CacheEntry> data) {
            if (data != null) {
                if (data.size() > 0) {
                    // Keys are collected first and removed afterwards because removing from a
                    // HashMap while iterating its entrySet would throw
                    // ConcurrentModificationException.
                    List<Integer> keyToRemove = new ArrayList<>();
                    for (Map.Entry<Integer, CacheEntry> entry : data.entrySet()) {
                        CacheEntry value = entry.getValue();
                        if (value.isUsed()) {
                            keyToRemove.add(entry.getKey());
                        }
                    }
                    if (keyToRemove.size() > 0) {
                        for (Integer key : keyToRemove) {
                            final CacheEntry remove = data.remove(key);
                            if (remove != null) {
                                AdLoader loader = remove.loader;
                                String cachePoolStr = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : loader.isHighEcpmPoolCache() ? "" : "");
                                StringDecoder.decode("");
                                String log = StringDecoder.decode("") + cachePoolStr +
                                        StringDecoder.decode("") + key +
                                        StringDecoder.decode("") + loader.getSceneAdId() +
                                        StringDecoder.decode("") +
                                        loader.getPositionId() + StringDecoder.decode("") +
                                        loader.getEcpm() + StringDecoder.decode("");
                            }
                        }
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
    }

    // 查找共享池
    private static final class SharedPoolSelector implements CacheSelector {
        /**
         * Same algorithm as HighEcpmPoolSelector, but reads the sets returned by
         * AdCachePool.getMonitor().getAllEntries().
         */
        @Override public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean remove2Show) {
            Collection<? extends SortedSet<CacheEntry>> treeSets = AdCachePool.getMonitor().getAllEntries();
            if (treeSets.size() == 0) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("");
            }

            HashMap<Integer, CacheEntry> data = new HashMap<>();
            // Each set is scanned in its own sort order, and at most one entry per set reaches the
            // map.
            for (SortedSet<CacheEntry> entries : treeSets) {
                for (CacheEntry entry :
                        entries) {
                    // Rejected entries are skipped and the scan moves to the next entry in the
                    // same set; the first accepted entry ends the scan.
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int key = loader.getPositionType();
                        // With remove2Show, a used entry overwrites any pick a previous set made
                        // for this position type, so removeFlagged will later clear that position.
                        if (remove2Show && entry.isUsed()) {
                            String temp = StringDecoder.decode("");
                            String log = StringDecoder.decode("") + loader.getPositionType() +
                                    StringDecoder.decode("") +
                                    loader.getPositionId() +
                                    StringDecoder.decode("") +
                                    loader.getEcpm() + StringDecoder.decode("");
                            data.put(key, entry);
                            break;
                        }
                        // Otherwise the first set that claims a position type keeps it, and later
                        // sets cannot replace it here; eCPM comparison between pools happens only
                        // in mergeCandidate.
                        if (data.get(key) == null) {
                            String temp = StringDecoder.decode("");
                            String log = StringDecoder.decode("") + loader.getPositionType() +
                                    StringDecoder.decode("") +
                                    loader.getPositionId() +
                                    StringDecoder.decode("") +
                                    loader.getEcpm();
                            data.put(key, entry);
                        }
                        // Reached whether or not the entry was stored, so an accepted entry that
                        // loses to an earlier set's pick still ends this set's scan.
                        break;
                    }
                }
            }
            // Builds one description per selected entry, or a fixed message when nothing was
            // selected.
            if (data.size() > 0) {
                for (Integer key :
                        data.keySet()) {
                    CacheEntry cacheEntry = data.get(key);
                    AdLoader loader = cacheEntry != null ? cacheEntry.loader : null;
                    if (loader != null) {
                        String temp = StringDecoder.decode("");
                        String log = StringDecoder.decode("") + key + StringDecoder.decode("") +
                                loader.getPositionId() + StringDecoder.decode("") +
                                loader.getEcpm();
                    }
                }
            } else {
                String temp = StringDecoder.decode("");
                String log = StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return data;
        }
    }

    // 查找高价池
    private static final class HighEcpmPoolSelector implements CacheSelector {
        /**
         * Collects, per position type, the first filter-accepted entry of each set returned by
         * AdCachePool.getSharedLogger().getAllEntries().
         */
        @Override public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean remove2Show) {
            Collection<? extends SortedSet<CacheEntry>> treeSets = AdCachePool.getSharedLogger().getAllEntries();

            if (treeSets.size() == 0) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("");
            }

            // 单个 pos 取高
            HashMap<Integer, CacheEntry> data = new HashMap<>();
            // Same rules as SharedPoolSelector: one accepted entry per set, first set wins a
            // position type unless a later set brings a used entry while remove2Show is set.
            for (SortedSet<CacheEntry> entries : treeSets) {
                for (CacheEntry entry :
                        entries) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int key = loader.getPositionType();
                        if (remove2Show && entry.isUsed()) {
                            String temp = StringDecoder.decode("");
                            String log = StringDecoder.decode("") + loader.getPositionType() +
                                    StringDecoder.decode("") +
                                    loader.getPositionId() +
                                    StringDecoder.decode("") +
                                    loader.getEcpm() + StringDecoder.decode("");
                            data.put(key, entry);
                            break;
                        }
                        if (data.get(key) == null) {
                            String temp = StringDecoder.decode("");
                            String log = StringDecoder.decode("") + loader.getPositionType() +
                                    StringDecoder.decode("") +
                                    loader.getPositionId() +
                                    StringDecoder.decode("") +
                                    loader.getEcpm();
                            data.put(key, entry);
                        }
                        break;
                    }
                }
            }
            if (data.size() > 0) {
                for (Integer key :
                        data.keySet()) {
                    CacheEntry cacheEntry = data.get(key);
                    AdLoader loader = cacheEntry != null ? cacheEntry.loader : null;
                    if (loader != null) {
                        String temp = StringDecoder.decode("");
                        String log = StringDecoder.decode("") + key + StringDecoder.decode("") +
                                loader.getPositionId() + StringDecoder.decode("") +
                                loader.getEcpm();
                    }
                }
            } else {
                String temp = StringDecoder.decode("");
                String log = StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return data;
        }
    }

    // 价格阈值过滤
    private static final class EcpmThresholdFilter extends AbstractCacheFilter {

        public EcpmThresholdFilter(CacheFilter filter) {
            super(filter);
        }

        /**
         * Passes an entry only if the wrapped filter passes it and a position config for its
         * position type exists with minEcpm at or below the entry's eCPM.
         */
        @Override public boolean accept(CacheEntry entry) {
            //  上一个结果
            boolean result = true;
            // The wrapped filter is evaluated first; if it rejects, this filter keeps the
            // rejection without checking eCPM.
            if (nextFilter != null) {
                result = nextFilter.accept(entry);
            }
            // 当前结果
            if (result) {
                AdLoader loader = entry.loader;
                int positionType = loader.getPositionType();
                double ecpm = loader.getEcpm();
                boolean check = false;
                // The frequency config is read from the global config on each call, so a config
                // update affects the next selection; a missing config or list means no match.
                List<GlobalConfigBean.PositionEcpmConfig> pos = getFrequencyConfig() != null ? getFrequencyConfig().positionConfigs : null;
                if (pos != null) {
                    for (GlobalConfigBean.PositionEcpmConfig p : pos) {
                        if (positionType == p.positionType) {
                            // Only the first config with a matching position type is used.
                            // Example: minEcpm 50 passes eCPM 50.0 and rejects 49.9.
                            result = ecpm >= p.minEcpm;
                            check = true;
                            StringDecoder.decode("");
                            String log = StringDecoder.decode("") + positionType + StringDecoder.decode("") + loader.getPositionId()
                                    + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + p.minEcpm + StringDecoder.decode("") + StringDecoder.decode(result ? "" : "");
                            break;
                        }
                    }
                }
                // 没有对应位置的配置时不通过
                if (!check) {
                    String temp = StringDecoder.decode("");
                    String log = StringDecoder.decode("") + positionType + StringDecoder.decode("") + loader.getPositionId() +
                            StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                    // A position type with no config entry is rejected, not let through.
                    result = false;
                }
            }
            if (Build.BRAND.equals("") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }

    // 缓存有效期（计算时间）
    private static final class ExpiryFilter extends AbstractCacheFilter {
        public ExpiryFilter(CacheFilter filter) {
            super(filter);
        }

        /**
         * Passes an entry only if the wrapped filter passes, the entry is not expired, and it has
         * been cached for at least the configured number of minutes.
         */
        @Override public boolean accept(CacheEntry entry) {
            boolean result = true;
            if (nextFilter != null) {
                result = nextFilter.accept(entry);
            }
            if (result) {
                // cacheDuration is taken as minutes; 10 minutes is used when no frequency config
                // is available.
                int timeout = getFrequencyConfig() != null ? getFrequencyConfig().cacheDuration : 10;
                long cacheTime = entry.getCacheTime();
                long rt = SystemClock.elapsedRealtime();
                // Age in milliseconds on the elapsedRealtime clock, so the entry's cache time must
                // be recorded on that same clock for the comparison to hold.
                long delta = rt - cacheTime;
                int positionType = entry.loader.getPositionType();
                String posId = entry.loader.getPositionId();
                // An entry that reports itself expired is rejected regardless of its age.
                if (entry.isExpired()) {
                    String temp = StringDecoder.decode("");
                    String log = StringDecoder.decode("") + positionType
                            + StringDecoder.decode("") + posId + StringDecoder.decode("")
                            + (delta / 1000L) + StringDecoder.decode("");
                    result = false;
                } else {
                    // Multiplying by a long literal keeps the product in long arithmetic. Example:
                    // timeout 10 gives 600000 ms; an entry cached 660000 ms ago passes, one cached
                    // 300000 ms ago is rejected.
                    result = delta >= timeout * 60000L;
                    String temp = StringDecoder.decode("");
                    String log = StringDecoder.decode("") + positionType
                            + StringDecoder.decode("") + posId +
                            StringDecoder.decode("") + (delta / 1000L) + StringDecoder.decode("") + timeout + StringDecoder.decode("") + StringDecoder.decode(result ? "" : "");
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * Outermost filter: rejects entries whose loader reports a transfer show, after the wrapped
     * filters have accepted them.
     */
    private static final class TransferShowFilter extends AbstractCacheFilter {

        public TransferShowFilter(CacheFilter filter) {
            super(filter);
        }

        @Override public boolean accept(CacheEntry entry) {
            boolean result = true;
            if (nextFilter != null) {
                result = nextFilter.accept(entry);
            }
            if (result) {
                // Inverts the loader flag: true from isHasTransferShow means the entry is
                // rejected.
                result = !entry.loader.isHasTransferShow();
                String temp = StringDecoder.decode("");
                String log = StringDecoder.decode("") + entry.loader.getPositionType() + StringDecoder.decode("") +
                        entry.loader.getPositionId() + StringDecoder.decode("") + entry.loader.isHasTransferShow() + StringDecoder.decode("") + StringDecoder.decode(result ? "" : "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * Base for the filters: holds the wrapped filter and shared access to the global ad frequency
     * config.
     */
    private abstract static class AbstractCacheFilter implements CacheFilter {
        /**
         * Null marks the innermost filter, which then starts from an accepting result.
         */
        protected CacheFilter nextFilter;

        public AbstractCacheFilter(CacheFilter filter) {
            nextFilter = filter;
        }

        /**
         * Returns null when no global config is loaded, and each subclass falls back on that case.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * Returns true when the entry may be selected.
     */
    private interface CacheFilter {
        boolean accept(CacheEntry entry);
    }

    private interface CacheSelector {
        /**
         * Returns selected entries keyed by position type; remove2Show asks selectors to keep used
         * entries so they can be removed later.
         */
        HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean remove2Show);
    }
}
