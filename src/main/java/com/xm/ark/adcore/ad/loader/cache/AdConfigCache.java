/*
 * Persists ad configuration and show-count data as JSON in MMKV stores, and reads it back. Global
 * config, per-position config, the source map, ad-source ID configs, high-eCPM config and three
 * show-count caches each go through a save/get pair that serializes with fastjson. Writes swallow
 * exceptions. Most reads catch parse or storage failures, report them through AdStatisticsReporter
 * with the raw string, and fall back to null or a fresh object. The three show-count caches are
 * built by the getters, mutated by callers, then written back on a background thread.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorReportBean;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.SecretCipher;

/**
 * Stateless helper with only static methods. Every entry lives in MMKV, keyed by the constants
 * below, so values survive process restarts.
 */
public class AdConfigCache {
    public static final String CONFIG_KEY = StringDecoder.decode("");
    private static final transient String POSITION_CONFIG_KEY = StringDecoder.decode("");
    /**
     * Name of the MMKV store that holds most entries. Position configs and the source map each use
     * their own store, named by their key constant.
     */
    private static final String STORE_NAME = StringDecoder.decode("");
    private static final String GLOBAL_CONFIG_KEY = StringDecoder.decode("");
    private static final String GLOBAL_CONFIG_CACHE_KEY = StringDecoder.decode("");
    private static final String SOURCE_MAP_KEY = StringDecoder.decode("");
    private static final String AD_SOURCE_CONFIG_KEY = StringDecoder.decode("");
    private static final String HIGH_ECPM_CONFIG_KEY = StringDecoder.decode("");
    /**
     * The three show-count keys hold a PositionShowCache, TypeShowCache or SourceShowCache
     * serialized with the JSONField names declared on those classes.
     */
    private static final String POSITION_SHOW_CACHE_KEY = StringDecoder.decode("");
    private static final String TYPE_SHOW_CACHE_KEY = StringDecoder.decode("");
    private static final String SOURCE_SHOW_CACHE_KEY = StringDecoder.decode("");

    /**
     * Writes only when the bean has a non-empty configs collection, so a partial or failed fetch
     * cannot overwrite the stored cache wrapper. It is reached only from saveGlobalConfig, after
     * the full bean is written.
     */
    private static void saveGlobalConfigCache(GlobalConfigBean globalConfigBean) {
        if (globalConfigBean == null || globalConfigBean.configs == null || globalConfigBean
                .configs
                .isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The wrapper, not the raw bean, is stored here. Expiry is later read from this wrapper by
        // isGlobalConfigCacheExpired.
        GlobalConfigCache globalConfigCache = new GlobalConfigCache(globalConfigBean);
        try {
            MMKV mmkv = MmkvProvider.getMmkv(STORE_NAME);
            String json = JSON.toJSONString(globalConfigCache);
            mmkv.encode(GLOBAL_CONFIG_CACHE_KEY, json);
        } catch (Exception e) {
            // ignore
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 全局配置缓存是否过期
     *
     * @return true 过期，false 未过期
     * @see GlobalConfigCache#isExpired()
     */
    public static boolean isGlobalConfigCacheExpired() {
        // getGlobalConfigCache swallows its own errors and returns null. A missing or unreadable
        // wrapper therefore counts as expired, which sends callers to a refresh rather than to
        // stale data.
        GlobalConfigCache globalConfigCache = getGlobalConfigCache();
        boolean isGlobalConfigCacheExpired = globalConfigCache == null || globalConfigCache
                .isExpired();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isGlobalConfigCacheExpired;
    }

    /**
     * 异步保存类型展示次数缓存
     *
     * @param typeShowCache 类型展示次数缓存
     * @see #getTypeShowCache()
     */
    public static void saveTypeShowCacheAsync(TypeShowCache typeShowCache) {
        // The lambda captures the object by reference, so the JSON reflects the object's state
        // when the task runs, including changes made after this call returns. Storage failures are
        // swallowed and never reach the caller.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvProvider.getMmkv(STORE_NAME)
                        .encode(TYPE_SHOW_CACHE_KEY, JSON.toJSONString(typeShowCache));
            } catch (Exception e) {
                // ignore
            }
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 保存指定广告位的配置缓存
     *
     * @param positionId         广告位id
     * @param positionConfigBean 需要缓存的的配置内容
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {

        // Position configs live in a separate MMKV store named by POSITION_CONFIG_KEY, with one
        // entry per position id. A later save for the same id replaces the earlier one.
        try {
            MmkvProvider.getMmkv(POSITION_CONFIG_KEY)
                    .encode(positionId, JSON.toJSONString(positionConfigBean));
        } catch (Exception ignored) {
        }

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 保存广告源配置缓存
     *
     * @param adSourceConfigJson 需要缓存的的广告配置内容
     */
    public static void saveAdSourceConfigJson(String adSourceConfigJson) {
        // A null or empty input leaves the previously stored value in place.
        if (!TextUtils.isEmpty(adSourceConfigJson)) {
            try {
                MMKV mmkv = MmkvProvider.getMmkv(STORE_NAME);
                // The value stored is the output of SecretCipher.decrypt, not the string passed
                // in. If decrypt throws, nothing is written and the old value remains.
                adSourceConfigJson = SecretCipher.decrypt(adSourceConfigJson);
                mmkv.encode(AD_SOURCE_CONFIG_KEY, adSourceConfigJson);
            } catch (Exception e) {
                // ignore
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 提取广告位缓存
     *
     * @param positionId 广告位 id
     * @return 缓存结果
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        // Reads from the same per-position store that savePositionConfig writes.
        PositionConfigBean positionConfigBean = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(POSITION_CONFIG_KEY).decodeString(positionId, null);
            // An id that was never saved returns null without an error report. Only failures while
            // reading or parsing are reported.
            if (s == null) {
                return positionConfigBean;
            }
            positionConfigBean = JSON.parseObject(s, PositionConfigBean.class);
        } catch (Exception e) {
            // The report carries the raw stored string. It may still be null if the failure
            // happened before decodeString returned.
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.positionId = positionId;
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        // The flag marks the bean as coming from local storage, not a fresh fetch. It is set only
        // when parsing produced an object.
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return positionConfigBean;
    }

    /**
     * 获取渠道映射表缓存
     *
     * @return 缓存
     */
    public static Map<String, String> getSourceMap() {
        // The source map uses SOURCE_MAP_KEY both as the MMKV store name and as the entry key,
        // matching saveSourceMap.
        Map<String, String> sourceMap = null;
        String s = null;
        try {
            String sourceMapKey = SOURCE_MAP_KEY;
            s = MmkvProvider.getMmkv(sourceMapKey).decodeString(sourceMapKey, null);
            // The TypeReference makes fastjson build a HashMap<String, String>, not a generic
            // JSONObject. Returns null when nothing is stored or parsing fails.
            sourceMap = JSON.parseObject(s, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceMap;
    }

    /**
     * 获取缓存的实验策略id
     *
     * @param adPositionId 广告位id
     * @return 实验策略id
     */
    public static String getStgId(String adPositionId) {
        PositionConfigBean positionConfigBean = getPositionConfig(adPositionId);
        // A cached strategy id is returned only when the position has no limit strategy. A config
        // whose getLimitStg() is non-empty yields null even if it has an stgId. For example,
        // limitStg "x" with stgId "7" returns null, while an empty limitStg with stgId "7" returns
        // "7".
        if (positionConfigBean == null || !TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            return null;
        }
        String stgId = positionConfigBean.getStgId();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stgId;
    }

    /**
     * 获取广告位展示次数缓存
     *
     * @return 广告位展示次数缓存
     */
    @NonNull
    public static PositionShowCache getPositionShowCache() {
        // Never returns null. Callers can increment counts directly on the returned map and then
        // pass the object to savePositionShowCacheAsync.
        PositionShowCache positionShowCache = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(STORE_NAME).decodeString(POSITION_SHOW_CACHE_KEY);
            // An empty stored string is treated like a missing one and skips parsing, which falls
            // through to the fresh-object path below.
            if (!TextUtils.isEmpty(s)) {
                positionShowCache = JSON.parseObject(s, PositionShowCache.class);
            }
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        // When nothing usable is stored, the new cache is stamped with the current time as its
        // creationTime.
        if (positionShowCache == null) {
            positionShowCache = new PositionShowCache();
            positionShowCache.creationTime = System.currentTimeMillis();
            positionShowCache.positionShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack the map field, so it is filled in separately even when parsing
        // succeeded.
        if (positionShowCache.positionShowCountMap == null) {
            positionShowCache.positionShowCountMap = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionShowCache;
    }

    /**
     * 保存渠道映射表
     *
     * @param sourceMap 渠道映射表
     */
    public static void saveSourceMap(Map<String, String> sourceMap) {
        // The map is serialized as given. A later save fully replaces the previous map rather than
        // merging with it.
        try {
            String sourceMapKey = SOURCE_MAP_KEY;
            MmkvProvider.getMmkv(sourceMapKey)
                    .encode(sourceMapKey, JSON.toJSONString(sourceMap));
        } catch (Exception e1) {
            // ignore
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 保存全局配置
     *
     * @param globalConfigBean 结果
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // An empty or missing configs collection skips both writes below, so a bad response keeps
        // the previous global config and its cache wrapper intact.
        if (globalConfigBean == null || globalConfigBean.configs == null || globalConfigBean
                .configs.isEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        //保存全局配置信息
        try {
            // Writes the full bean under GLOBAL_CONFIG_KEY first, then calls
            // saveGlobalConfigCache, which stores the wrapper used for expiry checks. If the first
            // write fails it is ignored and the wrapper is still written.
            MMKV mmkv = MmkvProvider.getMmkv(STORE_NAME);
            String s = JSON.toJSONString(globalConfigBean);
            mmkv.encode(GLOBAL_CONFIG_KEY, s);
        } catch (Exception e) {
            // ignore
        }
        //保存全局配置缓存
        saveGlobalConfigCache(globalConfigBean);
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取平台的ID配置
     *
     * @return 平台ID配置
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        // Always returns a map, empty when nothing is stored or parsing fails. Errors here are not
        // reported.
        Map<String, AdSourceIDConfig> configMap = new HashMap<>();
        try {
            List<AdSourceIDConfig> configList = JSON.parseArray(MmkvProvider.getMmkv(STORE_NAME)
                    .decodeString(AD_SOURCE_CONFIG_KEY), AdSourceIDConfig.class);
            if (configList != null) {
                for (AdSourceIDConfig config : configList) {
                    // Entries without a platform are skipped because they have no key to be stored
                    // under.
                    if (config.platform == null) {
                        continue;
                    }
                    // Keys are upper-cased, so lookups must use upper-case platform names. If the
                    // list holds "abc" and then "ABC", both map to "ABC" and the later entry wins.
                    configMap.put(config.platform.toUpperCase(), config);

                }
            }
        } catch (Exception e) {
            // ignore
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configMap;
    }

    /**
     * 获取高eCPM广告位配置缓存
     *
     * @return 配置缓存
     */
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        // Unlike the show-count getters, this returns null when nothing is stored or parsing
        // fails, so callers must handle null.
        HighEcpmPositionConfigBean configBean = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(STORE_NAME).decodeString(HIGH_ECPM_CONFIG_KEY, null);
            configBean = JSON.parseObject(s, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return configBean;
    }

    /**
     * 获取全局配置缓存
     *
     * @return 全局配置缓存
     */
    public static GlobalConfigCache getGlobalConfigCache() {
        // Failures here are silently ignored rather than reported, and the method returns null.
        // isGlobalConfigCacheExpired treats that null as expired.
        GlobalConfigCache globalConfigBean = null;
        try {
            String s = MmkvProvider.getMmkv(STORE_NAME).decodeString(GLOBAL_CONFIG_CACHE_KEY);
            globalConfigBean = JSON.parseObject(s, GlobalConfigCache.class);
        } catch (Exception e) {
            // ignore
        }
        return globalConfigBean;
    }

    /**
     * 获取全局配置
     *
     * @return 全局配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        // Returns the bean exactly as saveGlobalConfig stored it, or null if it is absent or
        // unparsable. Parse failures are reported with the raw string.
        GlobalConfigBean globalConfigBean = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(STORE_NAME).decodeString(GLOBAL_CONFIG_KEY, null);
            globalConfigBean = JSON.parseObject(s, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return globalConfigBean;
    }

    /**
     * 保存高eCPM广告位配置缓存
     *
     * @param highEcpmPositionConfigBean 配置缓存
     */
    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        // A null argument is not guarded against, so whatever fastjson produces for null is
        // written under the key.
        try {
            MMKV mmkv = MmkvProvider.getMmkv(STORE_NAME);
            String json = JSON.toJSONString(highEcpmPositionConfigBean);
            mmkv.encode(HIGH_ECPM_CONFIG_KEY, json);
        } catch (Exception e) {
            // ignore
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 异步刷新广告位展示次数缓存
     *
     * @param positionShowCache 广告位展示次数缓存
     * @see #getPositionShowCache()
     */
    public static void savePositionShowCacheAsync(PositionShowCache positionShowCache) {
        // Same deferred serialization as saveTypeShowCacheAsync. Because the map is a
        // ConcurrentHashMap, counts can be updated while the background thread iterates it.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvProvider.getMmkv(STORE_NAME).encode(POSITION_SHOW_CACHE_KEY, JSON.toJSONString
                        (positionShowCache));

            } catch (Exception e) {
                // ignore
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
    }

    /**
     * 获取渠道展示次数缓存
     *
     * @return 渠道展示次数缓存
     */
    public static SourceShowCache getSourceShowCache() {
        // Same recovery as getPositionShowCache, except an empty string is passed straight to the
        // parser. A null parse result still leads to a fresh object.
        SourceShowCache sourceShowCache = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(STORE_NAME).decodeString(SOURCE_SHOW_CACHE_KEY);
            sourceShowCache = JSON.parseObject(s, SourceShowCache.class);
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        // The fresh object's creationTime is the current time, so its counts start at that moment.
        if (sourceShowCache == null) {
            sourceShowCache = new SourceShowCache();
            sourceShowCache.creationTime = System.currentTimeMillis();
            sourceShowCache.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        if (sourceShowCache.sourceShowCountMap == null) {
            sourceShowCache.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceShowCache;
    }

    /**
     * 获取类型展示次数缓存
     *
     * @return 类型展示次数
     */
    public static TypeShowCache getTypeShowCache() {
        // Always returns an object whose three maps are non-null, even though the method is not
        // annotated @NonNull.
        TypeShowCache typeShowCache = null;
        String s = null;
        try {
            s = MmkvProvider.getMmkv(STORE_NAME).decodeString(TYPE_SHOW_CACHE_KEY);
            typeShowCache = JSON.parseObject(s, TypeShowCache.class);
        } catch (Exception e) {
            ErrorReportBean reportBean = new ErrorReportBean();
            reportBean.content = s;
            reportBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(reportBean);
        }
        // The three maps are also checked one by one below, because stored JSON may contain only
        // some of them.
        if (typeShowCache == null) {
            typeShowCache = new TypeShowCache();
            typeShowCache.creationTime = System.currentTimeMillis();
            typeShowCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCache.todayExcludeTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCache.todayTypeShowCountMap == null) {
            typeShowCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCache.totalTypeShowCountMap == null) {
            typeShowCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCache.todayExcludeTypeShowCountMap == null) {
            typeShowCache.todayExcludeTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return typeShowCache;
    }

    /**
     * 异步刷新渠道展示次数缓存
     *
     * @param sourceShowCache 渠道展示次数缓存
     * @see #getSourceShowCache()
     */
    public static void saveSourceShowCacheAsync(SourceShowCache sourceShowCache) {
        // Mirrors savePositionShowCacheAsync for per-source counts. The caller gets no signal if
        // the write fails.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvProvider.getMmkv(STORE_NAME).encode(SOURCE_SHOW_CACHE_KEY, JSON.toJSONString
                        (sourceShowCache));

            } catch (Exception e) {
                // ignore
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Per-position show counts stored under POSITION_SHOW_CACHE_KEY. The JSON field name differs
     * from the Java name, and renaming it would stop stored data from being read back into this
     * field.
     */
    public static class PositionShowCache {
        /**
         * 广告位展示次数map<br />
         * key = 广告位的id；<br />
         * value = 该广告位的展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String,/*positionId*/Integer/*展示次数*/> positionShowCountMap;

        /**
         * Milliseconds since the epoch, set by getPositionShowCache when it builds a fresh object.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Show counts keyed by ad type, kept in three separate maps. getTypeShowCache guarantees every
     * map is non-null on return.
     */
    public static class TypeShowCache {
        /**
         * 每个类型的当天展示次数<br />
         * <br />
         * key：类型<br />
         * value：展示次数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, /*type*/Integer/*展示次数*/> todayTypeShowCountMap;

        /**
         * 每个类型的当天展示次数，不包含Bingomobi广告<br />
         * <br />
         * key：类型<br />
         * value：展示次数
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, /*type*/Integer/*展示次数*/> todayExcludeTypeShowCountMap;

        /**
         * 每个类型的历史展示次数<br />
         * <br />
         * key：类型<br />
         * value：展示次数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, /*type*/Integer/*展示次数*/> totalTypeShowCountMap;
        /**
         * 该缓存对象的创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Per-source counts stored under SOURCE_SHOW_CACHE_KEY. Its JSON name
     * "todaySourcesShowCountMap" must stay stable for existing stored data to load.
     */
    public static class SourceShowCache {
        /**
         * 广告渠道展示次数map<br />
         * key = 每个广告渠道key；<br />
         * value = 该广告渠道今日的展示次数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String,/*adSourceKey*/Integer/*展示次数*/> sourceShowCountMap;

        /**
         * Milliseconds since the epoch, set by getSourceShowCache when no stored cache could be
         * read.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
