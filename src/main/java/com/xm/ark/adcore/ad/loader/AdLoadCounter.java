/*
 * Keeps daily and cumulative ad display counters, lazily loading three persisted caches from
 * AdConfigCache and saving each one asynchronously after every change. Counts are held per scene
 * ad id, per position type (today, today-excluding-one-source-type, and all-time) and per source
 * type. Each cache getter compares the cache's creationTime with the current time and, on a new
 * calendar day, stamps the time and swaps in fresh empty maps for the daily counters only. Reads
 * return 0 for any key with no stored value. The single shared instance comes from getInstance.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示次数管理器
 */
public class AdLoadCounter {

    /**
     * Loaded on first use by getCountCache; increment saves the cache through this field, so
     * getCountCache has to run before the save.
     */
    private AdConfigCache.PositionShowCache countCache = null;
    private AdConfigCache.TypeShowCache positionCache;
    private AdConfigCache.SourceShowCache sourceCache;

    /**
     * Returns the per-source cache, loading it on the first call and clearing its counts when the
     * stored creationTime falls on an earlier day than now.
     */
    private AdConfigCache.SourceShowCache getSourceCache() {
        if (sourceCache == null) {
            sourceCache = AdConfigCache.getSourceShowCache();
        }
        final long lastTime = sourceCache.creationTime;
        final long now = System.currentTimeMillis();
        // A new day restamps creationTime and replaces the source count map, so per-source counts
        // only ever cover the current day.
        if (!TimeCompat.isSameDay(now, lastTime)) {
            sourceCache.creationTime = System.currentTimeMillis();
            sourceCache.sourceShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceCache;
    }

    /**
     * Returns the live per-scene-ad-id count map rather than a copy, so writes to it change the
     * cache that increment later persists.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getCountCache() {
        if (countCache == null) {
            countCache = AdConfigCache.getPositionShowCache();
        }
        final long lastTime = countCache.creationTime;
        final long now = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(now, lastTime)) {
            countCache.creationTime = System.currentTimeMillis();
            countCache.positionShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Unlike the day check, this covers a loaded cache whose map was never set, so callers can
        // always use the returned map without a null check.
        if (countCache.positionShowCountMap == null) {
            countCache.positionShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> countMap = countCache.positionShowCountMap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return countMap;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates exactly one instance, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final AdLoadCounter INSTANCE = new AdLoadCounter();
    }

    public static AdLoadCounter getInstance() {
        AdLoadCounter instance = SingletonHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private AdLoadCounter() {
    }

    /**
     * Day rollover here replaces only the two daily type maps; totalTypeShowCountMap is kept,
     * which is why getPositionTotal reports a count that spans days.
     */
    private AdConfigCache.TypeShowCache getPositionCache() {
        if (positionCache == null) {
            positionCache = AdConfigCache.getTypeShowCache();
        }
        final long lastTime = positionCache.creationTime;
        final long now = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(now, lastTime)) {
            positionCache.creationTime = System.currentTimeMillis();
            positionCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionCache.todayExcludeTypeShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdConfigCache.TypeShowCache cache = positionCache;
        for (int i = 0; i < 10; i++) {}
        return cache;
    }

    /**
     * 获取sceneAdId的展示次数
     */
    public int getCount(String sceneAdId) {
        // Returns the stored count for the id, or 0 when the id is absent or maps to null.
        ConcurrentHashMap<String, Integer> countMap = getCountCache();
        if (!countMap.isEmpty() && countMap.containsKey(sceneAdId)) {
            Integer integer = countMap.get(sceneAdId);
            if (integer != null) {
                int count = integer;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return count;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * sceneAdId的展示次数加1
     */
    public void increment(String sceneAdId) {
        // A null id is ignored and nothing is counted or saved.
        if (sceneAdId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> countMap = getCountCache();
        // A missing or null entry starts at 1; a stored 3 becomes 4.
        int count = 1;
        if (!countMap.isEmpty() && countMap.containsKey(sceneAdId)) {
            Integer integer = countMap.get(sceneAdId);
            if (integer != null) {
                count = integer + 1;
            }
        }
        countMap.put(sceneAdId, count);
        StringDecoder.decode("");
        String msg = sceneAdId + StringDecoder.decode("") + count;
        // The whole position cache, including any reset done by getCountCache, is written back
        // after each increment.
        AdConfigCache.savePositionShowCacheAsync(countCache);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取广告位置类型的 累计 展示次数
     */
    public int getPositionTotal(int positionType) {
        // Reads the all-time type map, which is not cleared at day change; a type with no entry
        // gives 0.
        ConcurrentHashMap<Integer, Integer> typeCountsMap = getPositionCache().totalTypeShowCountMap;
        if (!typeCountsMap.isEmpty() && typeCountsMap.containsKey(positionType)) {
            Integer integer = typeCountsMap.get(positionType);
            if (integer != null) {
                int count = integer;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return count;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * 记录一次广告加载, 累加位置类型和广告源的计数
     */
    public void recordLoad(AdLoader adLoader) {
        // 广告位置类型的展示次数加1
        final int positionType = adLoader.getPositionType();

        // Each map below uses the same read-then-put step: an entry of n becomes n + 1, and a
        // missing entry becomes 1.
        AdConfigCache.TypeShowCache cache = getPositionCache();
        ConcurrentHashMap<Integer, Integer> typeShowCountMap = cache.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> typeExcludeShowCountMap = cache.todayExcludeTypeShowCountMap;
        int dayPositionTypeCount = 1;
        if (!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(positionType)) {
            Integer integer = typeShowCountMap.get(positionType);
            if (integer != null) {
                dayPositionTypeCount = integer + 1;
            }
        }
        typeShowCountMap.put(positionType, dayPositionTypeCount);

        // The exclude counter is not bumped when the loader's source type equals this decoded
        // constant, so for other source types it matches the today counter.
        if (!StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            int dayPositionTypeExCount = 1;
            if (!typeExcludeShowCountMap.isEmpty() && typeExcludeShowCountMap.containsKey(positionType)) {
                Integer integer = typeExcludeShowCountMap.get(positionType);
                if (integer != null) {
                    dayPositionTypeExCount = integer + 1;
                }
            }
            typeExcludeShowCountMap.put(positionType, dayPositionTypeExCount);
        }

        // The cumulative type counter is raised on every call, whatever the source type.
        ConcurrentHashMap<Integer, Integer> positionShowCountMap = cache.totalTypeShowCountMap;
        int totalCount = 1;
        if (!positionShowCountMap.isEmpty() && positionShowCountMap.containsKey(positionType)) {
            Integer integer = positionShowCountMap.get(positionType);
            if (integer != null) {
                totalCount = integer + 1;
            }
        }
        positionShowCountMap.put(positionType, totalCount);

        StringDecoder.decode("");
        String dayMsg = StringDecoder.decode("") + positionType
                + StringDecoder.decode("") + dayPositionTypeCount;
        StringDecoder.decode("");
        String totalMsg = StringDecoder.decode("") + positionType
                + StringDecoder.decode("") + totalCount;
        // The type cache is saved before the source counters are touched, so the type counts are
        // persisted even when the loader has no source.
        AdConfigCache.saveTypeShowCacheAsync(cache);

        AdSource source = adLoader.getSource();
        // Source counts are recorded only when the loader has a source.
        if (source != null) {
            String sourceType = source.getSourceType();
            AdConfigCache.SourceShowCache sourceShowCache = getSourceCache();
            ConcurrentHashMap<String, Integer> sourceShowCountMap = sourceShowCache.sourceShowCountMap;
            int totalSourceCount = 1;
            int sourceCount = 1;
            // Both counts stay at 1 when the map is empty, for example right after a day reset.
            if (!sourceShowCountMap.isEmpty()) {
                if (sourceShowCountMap.containsKey(sourceType)) {
                    Integer integer = sourceShowCountMap.get(sourceType);
                    if (integer != null) {
                        sourceCount = integer + 1;
                    }
                }
                if (sourceShowCountMap.containsKey(StringDecoder.decode(""))) {
                    Integer integer = sourceShowCountMap.get(StringDecoder.decode(""));
                    if (integer != null) {
                        totalSourceCount = integer + 1;
                    }
                }
            }
            // The entry under the decoded key is an aggregate over all source types: loads of
            // source types A, B and A leave A at 2, B at 1 and the aggregate at 3.
            sourceShowCountMap.put(StringDecoder.decode(""), totalSourceCount);
            sourceShowCountMap.put(sourceType, sourceCount);
            StringDecoder.decode("");
            String totalSourceMsg = StringDecoder.decode("")
                    + totalSourceCount;
            StringDecoder.decode("");
            String sourceMsg = StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("") + sourceCount;
            AdConfigCache.saveSourceShowCacheAsync(sourceShowCache);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns today's count for a position type; 0 when absent, and back to 0 after a day change.
     */
    public int getPositionCount(int type) {
        ConcurrentHashMap<Integer, Integer> typeCountsMap = getPositionCache().todayTypeShowCountMap;
        if (!typeCountsMap.isEmpty() && typeCountsMap.containsKey(type)) {
            Integer integer = typeCountsMap.get(type);
            if (integer != null) {
                int count = integer;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return count;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }
}
