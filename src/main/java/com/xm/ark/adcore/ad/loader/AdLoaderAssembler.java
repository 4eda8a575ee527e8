/*
 * Builds the ordered chain of ad loaders for one ad position from its position config and returns
 * the chain's head. Bid config items become loaders in a single cache-first bidding group, kept as
 * the preload group when preloading. Ordinary config items become waterfall layers, with a new
 * PriorityChain layer opened each time the priority changes between consecutive accepted items.
 * Every loader is resolved through createLoaderForPlatform, which looks up the registered AdSource
 * and calls createLoader; items that yield no source or only a placeholder are reported and
 * dropped. Each waterfall layer registers the bidding group as an observer, and the bidding group,
 * when present, becomes the head with the first layer as its next strategy.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.AdStatisticsReporter;
import unnamed.PlatformLoaderFactory;

/**
 * 广告加载器组装器
 * 将配置转换为广告加载器链
 */
public class AdLoaderAssembler {

    /**
     * 加载请求参数
     */
    public static final class LoadRequest {
        public String positionId;
        public boolean preload;
        public Context context;
        public PositionConfigBean positionConfig;
        /**
         * Must be non-null: buildLoaderChain reads the position id (used as key), the listener and
         * the worker params from it.
         */
        public AdWorker worker;
        public SceneAdRequest sceneRequest;
        public long requestConfigTimeCost;
    }

    /**
     * 平台过滤策略，目前各规则均不跳过
     */
    private static final class PlatformFilter {
        /**
         * Each path returns false, whatever the platform. The caller still checks the result, so a
         * true result would mark the loader filtered with reason 1 and drop it. A null platform
         * throws here because equals is called on it.
         */
        public boolean shouldSkipBid(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }
        /**
         * Returns false on every path, and the position type it reads is discarded. A true result
         * would make the caller mark reason 2 and drop the loader.
         */
        public boolean shouldSkipAd(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }
        /**
         * Constant false; a true result would make the caller mark reason 3 and drop the loader.
         */
        public boolean shouldSkipLast(PositionConfigBean.PositionConfigItem item) { return false; }
    }

    /**
     * 为给定平台构造加载器，平台不可用或只能得到占位加载器时返回 null。
     */
    private static AdLoader createLoaderForPlatform(
            String positionId,
            Context context,
            PositionConfigBean.PositionConfigItem configItem,
            IAdListener2 listener,
            AdWorkerParams params,
            SceneAdRequest sceneRequest,
            long requestConfigTimeCost,
            String sessionId,
            AdWorker worker,
            int cacheExpireTime) {

        String platformId = configItem.getAdPlatform();
        // The platform id is the registry key, so a platform with no registered source never gets
        // a working loader.
        AdSource source = AdSourceRegistry.getInstance().getSource(platformId);
        if (source == null) {
            // With no source, a placeholder loader is built only to carry a statistics bean for
            // error 501. Null is then returned, and the caller skips the item.
            String missingSourceMessage = StringDecoder.decode("") + platformId;
            PlaceholderAdSource placeholderSource = new PlaceholderAdSource(platformId);
            AdLoader placeholderLoader = new PlaceholderAdLoader(context, placeholderSource, configItem, listener, params, sessionId);
            AdStatisticsReporter.markError(placeholderLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }

        // createLoader falls back to a placeholder instead of null, so the setters below always
        // have a loader to act on.
        AdLoader loader = createLoader(context, source, configItem, listener, params, sessionId);
        loader.setSceneAdRequest(sceneRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        // The sessionId argument reaches only the loader constructor, as its log id. The loader's
        // target worker key, its session id and its statistics bean's session id are all set to
        // positionId.
        loader.setTargetWorker(worker, positionId);
        loader.setSessionId(positionId);
        loader.setCacheExpireTime(cacheExpireTime);
        loader.getStatisticsAdBean().setSessionId(positionId);

        // A placeholder here means neither factory in createLoader produced a loader for this
        // platform. It is reported as 502 and dropped like a missing source.
        if (loader instanceof PlaceholderAdLoader) {
            AdStatisticsReporter.markError(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }

        return loader;
    }

    /**
     * 为竞价策略链中指定来源类型的加载器设置 targetCSJPrimeId 与 randomCsjSeqId
     */
    private static void applyPrimeIds(CacheFirstStratifyGroup cacheFirstStrategy, BiddingAdLoaderGroup preloadStrategy, String csjId, int rand, String sessionId) {
        String prime = StringDecoder.decode("") + sessionId + StringDecoder.decode("") + rand + StringDecoder.decode("") + csjId;
        // Walks the cache-first group if present, otherwise the preload group. buildLoaderChain
        // fixes preload for the whole call, so at most one of them is non-null.
        AdLoader cursor = cacheFirstStrategy != null ? cacheFirstStrategy.firstLoader : (preloadStrategy != null ? preloadStrategy.firstLoader : null);
        while (cursor != null) {
            // A loader without a source yields a null type, and the constant-first equals below
            // handles that without throwing.
            String type = cursor.getSource() != null ? cursor.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(type)) {
                // csjId is the first matching waterfall ad id, or null when no waterfall item
                // matched, in which case null is written.
                cursor.targetCSJPrimeId = csjId;
                cursor.randomCsjSeqId = rand;
            }
            // Follows getNextLoader links until one returns null, so it visits every loader
            // appended to the group.
            cursor = cursor.getNextLoader();
        }
    }

    /**
     * 根据广告配置创建广告加载器链
     *
     * @param request 加载请求参数
     * @return 广告加载器策略链头
     */
    public static AdLoaderStratifyGroup buildLoaderChain(LoadRequest request) {
        String positionId = request.positionId;
        boolean preload = request.preload;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        // The worker's position id is the key passed to every loader as its log id and stored in
        // each AdWorkerState.
        String key = worker.getPosId();
        IAdListener2 listener = worker.getListener();
        AdWorkerParams params = worker.getAdWorkerParams();
        SceneAdRequest sceneAdRequest = request.sceneRequest;
        long requestConfigTimeCost = request.requestConfigTimeCost;
        // Drawn once per build, so every loader stamped with a prime id in this call shares the
        // same sequence id.
        int rand = SceneUtil.newRandomIdInt();
        String sessionId = StringDecoder.decode("") + key + StringDecoder.decode("") + rand;
        int position = positionConfig.getAdPositionType();
        // 广告有效期
        GlobalConfigBean.PositionTypeConfig typeConfig = AdConfigManager.getInstance().getPositionTypeConfig(position);
        // getPositionTypeConfig must not return null here. cacheExpireTime goes to every loader,
        // and startTime becomes the start time of every group and layer.
        int cacheExpireTime = typeConfig.cacheExpireTime;
        int requestTime = typeConfig.startTime;
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = positionConfig.getAdConfig();

        // 竞价策略头
        CacheFirstStratifyGroup cacheFirstBidAdStrategy = null;
        // Only one of the two bid groups can become non-null, chosen by request.preload.
        CacheFirstStratifyGroup preloadBidAdStrategy = null;

        // 1. 竞价策略
        for (PositionConfigBean.PositionConfigItem bidConfigItem : bidConfigItems) {
            // 创建并验证加载器
            AdLoader loader = createLoaderForPlatform(
                    positionId, context, bidConfigItem, listener, params,
                    sceneAdRequest, requestConfigTimeCost, key, worker, cacheExpireTime);

            // The failure was already reported inside createLoaderForPlatform; the item simply
            // leaves no loader in the chain.
            if (loader == null) {
                String adPlatform = bidConfigItem.getAdPlatform();
                String missingLoaderMessage = StringDecoder.decode("") + adPlatform;
                String missingLoaderTag = adPlatform + StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            bidConfigItem.getAdId();
            PlatformFilter filter = new PlatformFilter();
            // The three rules run in order and tag statistics with reasons 1, 2 and 3, so the
            // first rule that matches decides the recorded reason.
            if (filter.shouldSkipBid(bidConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (filter.shouldSkipAd(bidConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (filter.shouldSkipLast(bidConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.setLimitConfig(positionConfig);
            // Loaders that cannot calculate ECPM are not added to any bid group, and no statistics
            // mark is set for them.
            if (loader.isSupportCalculateECPM()) {
                AdWorkerState workerState = new AdWorkerState();
                workerState.setWorker(worker);
                // Bid groups carry ECPM 0, while waterfall layers carry their item's priority.
                workerState.setEcpm(0);
                workerState.setKey(key);
                workerState.setListener(listener);
                workerState.setContext(context);
                workerState.setWorkerParams(params);
                workerState.setSceneTag(positionConfig.getStgId());
                workerState.setPosition(position);
                workerState.setAdSourceId(positionId);
                if (preload) {
                    // 不支持预加载直接跳过
                    if (!loader.isSupportPreLoad()) {
                        // Error 508 marks a loader that can't preload during a preload build. This
                        // check runs only after the filters and the ECPM check have passed.
                        AdStatisticsReporter.markError(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        String skipMessage = StringDecoder.decode("") + bidConfigItem.getAdPlatform();
                        continue;
                    }
                    // 预加载策略链
                    if (preloadBidAdStrategy == null) {
                        preloadBidAdStrategy = new CacheFirstStratifyGroup(workerState);
                        preloadBidAdStrategy.setStartTime(requestTime);
                    }
                    preloadBidAdStrategy.appendLoader(loader);
                    // The loader's best-waiting value in statistics is the group's start time,
                    // which is requestTime.
                    loader.getStatisticsAdBean().setStratifyBestWaiting(preloadBidAdStrategy.getStartTime());
                } else {
                    // 非预加载竞价策略链
                    if (cacheFirstBidAdStrategy == null) {
                        cacheFirstBidAdStrategy = new CacheFirstStratifyGroup(workerState);
                        cacheFirstBidAdStrategy.setStartTime(requestTime);
                    }
                    cacheFirstBidAdStrategy.appendLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(cacheFirstBidAdStrategy.getStartTime());
                }
            }
        }

        // Null unless preloading; waterfall layers observe this group in preload builds.
        BiddingAdLoaderGroup preloadBidHead = preloadBidAdStrategy;
        // 非竞价策略链：当前层与链头
        WaterfallAdLoader currentStrategy = null;
        WaterfallAdLoader headStrategy = null;
        // Holds the ad id of the first matching waterfall item; all later matching loaders reuse
        // it.
        String targetCSJPrimeId = null;
        // 当前层的优先级
        int lastEcpm = -1;

        // 2. 非竞价
        for (PositionConfigBean.PositionConfigItem adConfigItem : adConfigItems) {

            // 按 worker 的 ecpm 阈值过滤
            Double ecpm = adConfigItem.getThirdEcpm();
            // The item is skipped before any loader is created, so no statistics record it. This
            // happens when a threshold exists, the item has an ECPM, and the threshold is at least
            // that ECPM. For example, threshold 10.0 skips an item at 10.0 and keeps one at 10.5.
            if (worker.isEcpmFilterEnabled()) {
                if (worker.getEcpmFilterValue() != null) {
                    // 阈值过滤
                    if (ecpm != null) {
                        if (worker.getEcpmFilterValue() >= ecpm) {
                            continue;
                        }
                    }
                }
            }
            // 创建并验证加载器
            AdLoader loader = createLoaderForPlatform(
                    positionId, context, adConfigItem, listener, params,
                    sceneAdRequest, requestConfigTimeCost, key, worker, cacheExpireTime);
            if (loader == null) {
                String missingLoaderMessage = StringDecoder.decode("") + adConfigItem.getAdPlatform();
                continue;
            }

            // 预加载时跳过不支持预加载的加载器
            if (preload && !loader.isSupportPreLoad()) {
                AdStatisticsReporter.markError(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                String skipMessage = StringDecoder.decode("") + adConfigItem.getAdPlatform();
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            adConfigItem.getAdId();
            PlatformFilter filter = new PlatformFilter();

            // Uses the same three rules and reason codes 1 to 3 as the bid loop.
            if (filter.shouldSkipBid(adConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (filter.shouldSkipAd(adConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (filter.shouldSkipLast(adConfigItem)) {
                // 记录统计
                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            // 默认不记录展示次数
            loader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");
            String recordShowCountKey = adConfigItem.getRecordShowCountKey();
            // Show-count capping applies only when four things hold: the item has a record key,
            // the position's ECPM limit is not Integer.MAX_VALUE, the item's ECPM is known, and
            // that ECPM is at least the limit. In every other case recording stays off and the
            // loader is kept.
            if (recordShowCountKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String keyMessage = StringDecoder.decode("") + recordShowCountKey;
                int ecpmLimit = positionConfig.getEcpmLimit();
                StringDecoder.decode("");
                String limitMessage = StringDecoder.decode("") + ecpmLimit;
                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String ecpmMessage = StringDecoder.decode("") + ecpm;
                    if (ecpm != null) {
                        if (ecpm >= ecpmLimit) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = adConfigItem.getMaxShowCount();
                            StringDecoder.decode("");
                            String maxShowCountMessage = StringDecoder.decode("") + maxShowCount;
                            // The count is only read here, keyed by the item's record key.
                            // Example: limit 50, ECPM 60, max 3: a stored count of 3 filters the
                            // loader with reason 4; a count of 2 keeps it with recording turned
                            // on.
                            int recordShowCount = AdLoadCounter.getInstance().getCount(recordShowCountKey);
                            StringDecoder.decode("");
                            String showCountMessage = StringDecoder.decode("") + recordShowCount;
                            loader.setNeedRecordShowCount(true);
                            // 展示次数达到上限时跳过该加载器
                            if (recordShowCount >= maxShowCount) {
                                // 记录统计
                                AdStatisticsReporter.markFiltered(loader.getStatisticsAdBean(), 4);

                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only the first matching item sets the id. Every later matching loader gets that same
            // id plus this build's random sequence id.
            if (StringDecoder.decode("").equals(adConfigItem.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = adConfigItem.getAdId();
                    String primeMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + rand + StringDecoder.decode("") + targetCSJPrimeId;
                }
                loader.targetCSJPrimeId = targetCSJPrimeId;
                loader.randomCsjSeqId = rand;
            }
            loader.setLimitConfig(positionConfig);
            //------------------------------------------------------
            // 策略链分割：优先级变化时新建一层
            int ecpm1 = adConfigItem.getPriorityS();
            WaterfallAdLoader nextStrategy;
            if (lastEcpm != ecpm1) {
                AdWorkerState workerState = new AdWorkerState();
                workerState.setWorker(worker);
                workerState.setEcpm(ecpm1);
                workerState.setKey(key);
                workerState.setListener(listener);
                workerState.setContext(context);
                workerState.setWorkerParams(params);
                workerState.setSceneTag(positionConfig.getStgId());
                workerState.setAdSourceId(positionId);
                workerState.setPosition(position);
                // Both branches build the same layer; they differ only in which bid group, if any,
                // is registered as its observer.
                if (preload) {
                    PriorityChain layer = new PriorityChain(workerState);
                    // 关联竞价策略
                    if (preloadBidHead != null) {
                        layer.addObserver(preloadBidHead);
                    }
                    layer.setStartTime(requestTime);
                    nextStrategy = layer;
                } else {
                    PriorityChain layer = new PriorityChain(workerState);
                    // 关联竞价策略
                    if (cacheFirstBidAdStrategy != null) {
                        layer.addObserver(cacheFirstBidAdStrategy);
                    }
                    layer.setStartTime(requestTime);
                    nextStrategy = layer;
                }

                // 记录策略链头
                if (headStrategy == null) {
                    headStrategy = nextStrategy;
                } else {
                    currentStrategy.setParentGroup(nextStrategy);
                }
                lastEcpm = ecpm1;
            } else {
                // With an equal priority the current layer is reused, so this branch needs a layer
                // to exist already.
                nextStrategy = currentStrategy;
            }
            nextStrategy.appendLoader(loader);
            loader.getStatisticsAdBean().setStratifyBestWaiting(nextStrategy.getStartTime());
            currentStrategy = nextStrategy;
        }

        //------------------------------------------------------
        applyPrimeIds(cacheFirstBidAdStrategy, preloadBidHead, targetCSJPrimeId, rand, key);

        //------------------------------------------------------
        if (preload) {
            // 竞价策略优先
            if (preloadBidHead != null) {
                // When preloading and bidding loaders exist, the bid group is the head and the
                // waterfall follows it. Example: one bid loader and two layers give bid group,
                // then layer 1, then layer 2.
                AdLoaderStratifyGroup target = preloadBidHead;
                if (headStrategy != null) {
                    preloadBidHead.setNextStrategy(headStrategy);
                }

                return target;
            }
        } else {
            // 竞价
            if (cacheFirstBidAdStrategy != null) {
                CacheFirstStratifyGroup target = cacheFirstBidAdStrategy;
                if (headStrategy != null) {
                    cacheFirstBidAdStrategy.setNextStrategy(headStrategy);
                }

                return target;
            }
        }
        // 非竞价
        AdLoaderStratifyGroup target = headStrategy;
        // Waterfall head without bidding, or null when no item produced a loader.
        return target;
    }

    /**
     * 根据平台ID、广告ID等参数创建对应的广告加载器。
     *
     * @param context     Android上下文，用于加载广告组件
     * @param source      广告内容提供方
     * @param adConfig    广告配置信息，包含平台、广告ID、类型等
     * @param listener    广告事件监听器
     * @param workerParams AdWorker运行时参数
     * @param logId       广告位标识
     * @return 广告加载器实例（AdLoader的具体实现），失败返回占位加载器
     */
    public static AdLoader createLoader(
            Context context, AdSource source,
            PositionConfigBean.PositionConfigItem adConfig,
            IAdListener listener, AdWorkerParams workerParams, String logId) {

        // 创建具体广告加载器。
        AdLoader loader = PlatformLoaderFactory.createLoader(
                context, source, adConfig, listener, workerParams, logId);
        if (loader != null) {
            return loader;
        }

        // 创建具体广告加载器
        loader = AdComponentLoaderFactory.createLoader(context, source, adConfig, listener, workerParams, logId);
        if (loader != null) {
            return loader;
        }

        // 平台加载器为空时，统一回落为占位加载器
        return new PlaceholderAdLoader(context, source, adConfig, listener, workerParams, logId);
    }
}
