/*
 * Schedules background preloading of high-eCPM ad positions. A config request, either fresh from
 * AdController or the AdConfigCache copy if one was fetched within 12 hours, yields a combined
 * list of position items. refreshPositions queues these items in positionConfigs and starts up to
 * a given number of AdWorker loads, and each queued load's finish or failure pulls the next item,
 * so the queue drains as a chain. After a load ends, scheduleLoad posts a delayed retry whose
 * delay grows with a per-position retry count, and the retry resolves the config again and loads
 * that one position directly. A read-write lock guards the set of positions whose loads are in
 * flight, so a position already loading is skipped rather than started twice.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.statistics.bean.AdFailureReport;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;

public final class HighEcpmLoader {

    private static final String LABEL = StringDecoder.decode("");

    /**
     * 获取高价位广告位配置数据的时间，默认12小时更新一次
     */
    private long lastConfigTime;

    /**
     * 最后一次获取广告位配置结果的时间，不管成功或失败，都会更新
     */
    private long lastResponseTime;

    /**
     * Set to the current time at the start of every config request and passed with
     * lastResponseTime to each AdWorker.loadHighEcpm call, so each load carries when the config
     * round began and when it answered.
     */
    private long requestStartTime;

    /**
     * Queue of positions still waiting to load. refreshPositions replaces it with the fresh list
     * from combineConfigs, and loadPosition removes each item as it is started or skipped. Items
     * are always taken from index 0, so the load order follows the combineConfigs output.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigs = new ArrayList<>();

    /**
     * Position ids (the string form of getAdPositionType) whose AdWorker load is in flight. An id
     * is added after its load is started and removed in either callback, and it is read and
     * written only under lock.
     */
    private final Set<String> loadingPoolIds = new HashSet<>();

    /**
     * 记录广告位重试次数
     * key - adPositionId
     * value - 重试次数
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * 记录已添加加载任务广告位ID，避免重复添加
     */
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Used only around loadingPoolIds; the queue, the retry counts and the timestamps are accessed
     * without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    //自定义加载时机
    public void loadPositionByType(final String adPositionType) {
        // Always goes to the network through requestConfig, falling back to the stored config if
        // that request fails, then loads only the first item whose type matches. positionConfigs
        // is left untouched, and a failed request with no stored copy does nothing.
        requestConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigItems) {
                if (positionConfigItems != null && !positionConfigItems.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig : positionConfigItems) {
                        if (adPositionType.equals(String.valueOf(positionConfig.getAdPositionType()))) {
                            loadSinglePosition(positionConfig);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 刷新高价位广告位配置，并按顺序开始加载广告位；每个广告位加载结束后会继续加载列表中的下一个
     *
     * @param loadNum 开始加载的广告位的最大数量
     */
    public void refreshPositions(final int loadNum) {
        // Uses the cached path, so the stored config is reused within 12 hours of the last
        // successful fetch. combineConfigs returns a new ArrayList, which lets loadNextPositions
        // remove from it in place.
        requestConfigCached(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigItems) {
                positionConfigs = positionConfigItems;
                loadNextPositions(loadNum);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Prunes positions that AdCachePool already holds, then starts up to loadNum loads from the
     * head. Example: 5 items, 1 of them cached, and loadNum 3 leave 4 items, start 3 and keep 1
     * waiting for the first finished load to chain into it. A loadNum of zero or less starts
     * nothing.
     */
    private void loadNextPositions(int loadNum) {
        if (positionConfigs == null || positionConfigs.isEmpty()) {
            return;
        }

        //删除不应该加载的广告位
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> willDeletePositions = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : positionConfigs) {
            String adPositionId = String.valueOf(configItem.getAdPositionType());
            if (AdCachePool.getSharedLogger().isCached(adPositionId)) {
                willDeletePositions.add(configItem);
            }
        }
        positionConfigs.removeAll(willDeletePositions);

        if (positionConfigs.isEmpty()) {
            return;
        }

        //启动不超过loadNum数量的广告位加载任务
        if (positionConfigs.size() < loadNum) {
            loadNum = positionConfigs.size();
        }

        // Each pass takes index 0 because loadPosition removes the item it handles. An item that
        // is already loading makes loadPosition recurse to the next one, so a single pass can use
        // up several items and the list may empty before the loop ends.
        for (int i = 0; i < loadNum; i++) {
            if (positionConfigs.isEmpty()) {
                return;
            }

            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig = positionConfigs.get(0);
            loadPosition(positionConfig);
        }
    }

    /**
     * 加载广告位；若该广告位正在加载中，则跳过并加载列表中的下一个
     */
    private void loadPosition(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig) {
        final String adPositionId = String.valueOf(positionConfig.getAdPositionType());
        final String adPositionPoolId = positionConfig.getAdPoolId();

        // An in-flight position is dropped from the queue and the next item is tried in its place,
        // so no second load starts for the same id.
        if (isLoading(adPositionId)) {
            positionConfigs.remove(positionConfig);
            loadFirstPosition();
            return;
        }

        SceneAdRequest adRequest = new SceneAdRequest(adPositionPoolId);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // Both callbacks first chain into the next queued item, then clear the loading mark and
        // possibly schedule a later reload of this position.
        AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                //尝试加载列表中的下一个广告位
                loadFirstPosition();

                //该广告位置为已加载完成
                markLoadFinished(adPositionId);
                //加载完成后添加下一次更新的任务
                scheduleLoad(adPositionId);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                //尝试加载列表中的下一个广告位
                loadFirstPosition();

                //该广告位置为已加载完成
                markLoadFinished(adPositionId);
                // On failure a reload is scheduled only when the item has ad source configs or bid
                // configs, so an item with neither is not reloaded after it fails.
                boolean firstFlag = positionConfig.getAdConfig() != null && !positionConfig.getAdConfig().isEmpty();
                boolean secondFlag = positionConfig.getBidConfigs() != null && !positionConfig.getBidConfigs().isEmpty();
                //有广告源配置或竞价配置时，延迟一段时间后再尝试加载
                if (firstFlag || secondFlag) {
                    scheduleLoad(adPositionId);
                }
            }
        });
        // The tag is a prefix from StringDecoder followed by the pool id.
        adWorker.setRequestTag(StringDecoder.decode("") + adPositionPoolId);
        //开始加载，并带上配置请求开始时间和响应时间
        adWorker.loadHighEcpm(positionConfig, requestStartTime, lastResponseTime);

        //加载请求已发出，从待加载列表缓存中移除
        positionConfigs.remove(positionConfig);
        //设置该广告位的加载中为true
        markLoading(adPositionId);
    }

    //尝试加载第一个元素，如果没有元素，则不加载
    private void loadFirstPosition() {
        // Called from the load callbacks, so besides the initial batch the queue drains one item
        // per finished load.
        if (!positionConfigs.isEmpty()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig = positionConfigs.get(0);
            loadPosition(positionConfig);
        }
    }

    //定时加载
    private void scheduleLoad(final String adPositionId) {
        //不加该广告位
        if (AdCachePool.getSharedLogger().isCached(adPositionId)) {
            return;
        }

        //已添加加载任务的，不加
        if (pendingPositions.contains(adPositionId)) {
            return;
        }

        // The count is created at 0 on the first schedule. The delay uses the count as it stands
        // now, and retryLoad raises it by one when the task runs, so each later schedule waits
        // longer.
        if (!retryCounts.containsKey(adPositionId) || retryCounts.get(adPositionId) == null) {
            retryCounts.put(adPositionId, 0);
        }
        int retryCount = getRetryCount(adPositionId);
        final int delay = calcRetryDelay(retryCount);

        // The task is posted through ThreadUtils to run after delay milliseconds. pendingPositions
        // is set right after posting and cleared when the task starts, so repeated scheduleLoad
        // calls for a position add no second task while one is pending.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                retryLoad(adPositionId, retryCount);
            }
        }, delay);

        pendingPositions.add(adPositionId);
    }

    /**
     * Clears the pending mark first so that a later load can schedule again. If an ad for the
     * position is now cached, the method returns and no further task is scheduled. Otherwise it
     * raises the count and resolves the config again via loadPositionCached, which goes on to
     * loadSinglePosition.
     */
    private void retryLoad(String adPositionId, int retryCount) {

        pendingPositions.remove(adPositionId);

        if (AdCachePool.getSharedLogger().isCached(adPositionId)) {
            return;
        }
        setRetryCount(adPositionId, retryCount + 1);

        loadPositionCached(adPositionId);
    }

    /**
     * The instance is created when SingletonHolder is first accessed, and Java class
     * initialization makes that happen once.
     */
    public static HighEcpmLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final HighEcpmLoader INSTANCE = new HighEcpmLoader();
    }

    /**
     * The read lock lets several checks run together, while markLoading and markLoadFinished take
     * the write lock.
     */
    private boolean isLoading(String adPositionId) {
        try {
            lock.readLock().lock();
            return loadingPoolIds.contains(adPositionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void markLoadFinished(String adPositionId) {
        lock.writeLock().lock();
        try {
            loadingPoolIds.remove(adPositionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void markLoading(String adPositionId) {
        lock.writeLock().lock();
        try {
            loadingPoolIds.add(adPositionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Inserts 0 for a missing or null entry, so the unboxing on return never meets null.
     */
    private int getRetryCount(String adPositionId) {
        if (!retryCounts.containsKey(adPositionId) || retryCounts.get(adPositionId) == null) {
            retryCounts.put(adPositionId, 0);
        }
        return retryCounts.get(adPositionId);
    }

    private void setRetryCount(String adPositionId, int retryCount) {
        retryCounts.put(adPositionId, retryCount);
    }

    /**
     * Delay in milliseconds, growing logarithmically with retryCount. 0 gives about 30730 ms (30.7
     * s) and 1 gives about 32.8 s, and each further retry adds less. The int cast truncates the
     * fraction.
     */
    public static int calcRetryDelay(int retryCount) {
        return (int) (
                ((71.45003445257866 * Math.log(0.5615468709932208 * (retryCount + 34)) -
                        179.9974132387273)) * 1000
        );
    }

    /**
     * Always asks AdController, and reads the stored config before the call so that a failure can
     * fall back to it. On success it updates both timestamps, hands the combined list to the
     * listener, then stores the new bean. On failure it updates only lastResponseTime, sends an
     * AdFailureReport, and then either falls back to the stored copy or passes the error on.
     */
    private void requestConfig(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean positionConfigBeanCache = AdConfigCache.getHighEcpmPositionConfig();

        AdController adController = AdController.getInstance(AdCoreSdk.getApplication());
        adController.requestHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                lastConfigTime = System.currentTimeMillis();
                lastResponseTime = System.currentTimeMillis();
                listener.onSuccess(combineConfigs(highEcpmPositionConfigBean));

                AdConfigCache.saveHighEcpmPositionConfig(highEcpmPositionConfigBean);
            }

            @Override
            public void onFail(String errorMsg) {
                lastResponseTime = System.currentTimeMillis();

                AdFailureReport adFailureReport = new AdFailureReport();
                adFailureReport.type = StringDecoder.decode("");
                adFailureReport.message = errorMsg;
                AdStatisticsReporter.reportBean(adFailureReport);

                if (positionConfigBeanCache != null) {
                    listener.onSuccess(combineConfigs(positionConfigBeanCache));
                } else {
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * 请求高价位广告位配置；12小时内已请求过且有本地缓存时直接使用缓存
     */
    private void requestConfigCached(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean positionConfigBeanCache = AdConfigCache.getHighEcpmPositionConfig();
        // The 12-hour window is 43,200,000 ms. lastConfigTime starts at 0, so the first call
        // always fetches. It is set only on a successful fetch, so after failures every call
        // fetches again.
        if (System.currentTimeMillis() - lastConfigTime > 1000 * 60 * 60 * 12 || positionConfigBeanCache == null) {
            AdController adController = AdController.getInstance(AdCoreSdk.getApplication());
            adController.requestHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    lastConfigTime = System.currentTimeMillis();
                    lastResponseTime = System.currentTimeMillis();
                    listener.onSuccess(combineConfigs(highEcpmPositionConfigBean));

                    AdConfigCache.saveHighEcpmPositionConfig(highEcpmPositionConfigBean);
                }

                @Override
                public void onFail(String errorMsg) {
                    lastResponseTime = System.currentTimeMillis();

                    AdFailureReport adFailureReport = new AdFailureReport();
                    adFailureReport.type = StringDecoder.decode("");
                    adFailureReport.message = errorMsg;
                    AdStatisticsReporter.reportBean(adFailureReport);

                    if (positionConfigBeanCache != null) {
                        listener.onSuccess(combineConfigs(positionConfigBeanCache));
                    } else {
                        listener.onFail(errorMsg);
                    }
                }
            });
        } else {
            // On a cache hit lastResponseTime is refreshed too, so the times passed to
            // loadHighEcpm describe this cache read.
            lastResponseTime = System.currentTimeMillis();
            listener.onSuccess(combineConfigs(positionConfigBeanCache));
        }
    }

    /**
     * Loads one position outside the queue: it passes null params, neither reads nor removes
     * positionConfigs, and does not chain to a next item. Both outcomes clear the loading mark and
     * schedule another load, so the position keeps reloading on a growing delay until AdCachePool
     * holds an ad for it.
     */
    private void loadSinglePosition(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig) {
        final String adPositionId = String.valueOf(positionConfig.getAdPositionType());
        final String adPositionPoolId = positionConfig.getAdPoolId();
        SceneAdRequest adRequest = new SceneAdRequest(adPositionPoolId);
        if (isLoading(adPositionId)) {
            return;
        }
        AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), adRequest, null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                //该广告位置为已加载完成
                markLoadFinished(adPositionId);
                //加载完成后添加下一次更新的任务
                scheduleLoad(adPositionId);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                //该广告位置为已加载完成
                markLoadFinished(adPositionId);
                //延迟一段时间再尝试加载
                scheduleLoad(adPositionId);
            }
        });
        adWorker.loadHighEcpm(positionConfig, requestStartTime, lastResponseTime);
        //设置该广告位的加载中为true
        markLoading(adPositionId);
    }

    /**
     * Entry point used by retryLoad, matching the first item whose type string equals
     * adPositionId. A missing match, or a failed config with no stored copy, ends the retry chain
     * for that position.
     */
    public void loadPositionCached(final String adPositionId) {
        requestConfigCached(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigItems) {
                if (positionConfigItems != null && !positionConfigItems.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig : positionConfigItems) {
                        if (adPositionId.equals(String.valueOf(positionConfig.getAdPositionType()))) {
                            loadSinglePosition(positionConfig);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 组合数据
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> combineConfigs(HighEcpmPositionConfigBean resultBean) {
        // Success items come first, then error items, and this sets the queue order; both kinds
        // are added as HighEcpmPositionConfigItem. resultBean must not be null, null or empty
        // lists are skipped, and the result is always a new mutable list.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigList = new ArrayList<>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = resultBean.successPositionConfigs;
        if (successList != null && !successList.isEmpty()) {
            positionConfigList.addAll(successList);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> failList = resultBean.errorPositionConfigs;
        if (failList != null && !failList.isEmpty()) {
            positionConfigList.addAll(failList);
        }
        return positionConfigList;
    }
}
