/*
 * Drives one ad position from a load request through display to statistics reporting. Each public
 * load entry point clears loadFlags, sets its mode bits and calls dispatchLoadResult. That method
 * checks SDK init, destruction and the global closed-position list, then takes one of four routes:
 * replay a high-eCPM result, reuse a pooled loader, apply a supplied loader, or ask AdController
 * for the position config through a LoadListener. LoadListener.onLoaded records config statistics,
 * builds currentStrategy through AdLoaderAssembler, starts it and arms a main-thread timeout that
 * clears the loading flag. The wrapped adListener, currentStrategy, stgKey and the per-session
 * statisticsMap are shared by all these routes.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.AdInfo2;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.listener.LoadCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdWorkerState;
import com.xm.ark.adcore.ad.loader.AdLoaderAssembler;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionState;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReportInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * 广告加载
 */
public class AdWorker {
    /**
     * Key under which this worker's loaders and cache operation are stored. Depending on which
     * pool served the loader, it is set to the effective position id, the position type text or
     * the position type key. getCacheOperate, saveCacheOperate and the re-caching in the wrapped
     * onAdLoaded all read it.
     */
    protected String stgKey;

    @Deprecated
    public static final String LEGACY_CONSTANT = /* 要加密的字符串 */ StringDecoder.decode("");/* 要加密的字符串 */

    /**
     * Event parameters handed to strategy states and copied into statistics beans. showWithParams
     * can replace them and destroyInternal sets them to null, so every reader checks for null
     * first.
     */
    private AdWorkerParams params;
    /**
     * 广告位配置中的 vAdPosId
     */
    private String vAdPosId;
    /**
     * 广告位 ID
     */
    private final String adPosId;

    /**
     * 产品 ID
     */
    private final String productId;

    /**
     * Held until destroyInternal clears it; cloneWorker falls back to the application context when
     * it finds this null.
     */
    private Context context;

    /**
     * 广告策略加载
     */
    private AdLoaderStratifyGroup currentStrategy;

    /**
     * Starts as a fixed prefix followed by adPosId, set in the constructor; setRequestTag can
     * replace it.
     */
    private String requestTag;

    /**
     * Bound to the main looper and used only for the delayed resetLoadState timeout. onLoaded and
     * cancelLoad remove all of its callbacks before anything else, so at most one timeout is ever
     * pending.
     */
    private final Handler mainHandler;

    /**
     * 是否在加载中
     */
    private final AtomicBoolean loading;

    /**
     * 是否取消了加载
     */
    private boolean cancelled;

    /**
     * The scene request given at construction. It is passed into loader assembly, reused by
     * cloneWorker, and setAdPath writes into it.
     */
    private SceneAdRequest request;

    /**
     * 是否作为目标 worker 参与了缓存广告的取用
     */
    private boolean isTargetWorker;

    /**
     * 统计相关
     */
    private final AdStatisticsReporter statisticsConfig;

    /**
     * 开始获取广告位配置的时间
     */
    private long startUptime;

    /**
     * Loader supplied through setLoaderAndDispatch; it is used only in supplied-loader mode (flag
     * 8), where applyLoaderConfig wraps it.
     */
    private AdLoader loader;

    /**
     * Result handed to loadHighEcpm. loadHighEcpmItem replays it through a LoadListener, and
     * getBidLimitEcpm reads its bid floor from it.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;

    private String adPositionTypeName;

    /**
     * Copied from the position config. Its string form keys both the high-eCPM pool and the shared
     * code pool; before any config arrives it is 0, so those keys are "0".
     */
    private int adPositionType;

    /**
     * Set once by destroyInternal. Both LoadListener callbacks and dispatchLoadResult check it and
     * return early.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * Extra listeners added through addListener and handed to the AdShowListener wrapper.
     * Copy-on-write lets callbacks iterate the list while another thread adds to it.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Wrapper built by setAdListener. The constructor always assigns one, passing the given
     * listener even when that listener is null.
     */
    private AdShowListener adListener;

    // 加载模式标志位
    private int loadFlags = 0;

    /**
     * Created lazily; appendLog adds to it only in debug mode.
     */
    private StringBuilder logBuilder;
    //是否被释放过
    private volatile boolean released;
    /**
     * 每个会话的统计信息
     */
    private final Map<String, AdSessionState> statisticsMap = new ConcurrentHashMap<>();
    // 拉取命中的缓存的的相关统计信息。
    private ReportInfo cacheInfo;
    /**
     * Taken from loadHighEcpm; loadHighEcpmItem uses it as the request time of the replayed
     * session.
     */
    private long requestStartTime;
    /**
     * Taken from loadHighEcpm; in high-eCPM mode, config statistics beans carry this time as their
     * finish time instead of the current time.
     */
    private long finishRequestTime;
    /**
     * Created lazily by getCacheOperate for the stgKey current at that moment, then reused even if
     * stgKey changes later.
     */
    private ICacheOperate cacheOperate;

    //广告是否已经被关闭
    private boolean adClosed;

    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        // No params and no listener; the wrapper is still built, around a null listener.
        this(context, request, null, null);
    }

    private void destroyLoader(AdLoader loader) {
        // Null-tolerant helper used on loaders that were already shown or closed.
        if (loader == null) return;
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * 填充统计任务
     *
     * @param bean statistics
     */
    private void fillStatisticsBean(StatisticsAdBean bean, AdStatisticsBean record) {
        // Sets preload type codes: 3 for local cache, 4 for high eCPM, and for preload or express
        // loads 1 in the preload stage, 2 for stratify local, otherwise 0. The checks run in this
        // order, so local cache wins over every other bit. For example, loadWithFlags256 (256|32)
        // yields 1, while loadWithFlags (512|32) and loadWithFlag512 (512|2) yield 2.
        bean.setMSessionId(record.getSessionId());
        if (isLocalCacheLoad()) {
            bean.setPreloadType(3);
        } else if (isHighEcpmLoad()) {
            bean.setPreloadType(4);
        } else if (isPreloadRequest() || isExpressRequest()) {
            if (isPreloadStage()) {
                bean.setPreloadType(1);
            } else if (isStratifyLocal()) {
                bean.setPreloadType(2);
            } else {
                bean.setPreloadType(0);
            }
        } else {
            bean.setPreloadType(0);
        }
    }

    private void addLoadFlag(int flag) {
        // Adds bits with OR, so a second call with the same flag changes nothing.
        loadFlags = loadFlags | flag;
    }

    private void markStatType(String sessionId) {
        // Walks from currentStrategy up through its parents, noting whether any group holds fewer
        // than two loaders and whether any holds two or more. The walk stops once both have been
        // seen. Example: a chain with groups of 1 and 3 loaders ends with hasMultiLoader true.
        boolean hasMultiLoader = false;
        boolean hasSingleLoader = false;
        AdLoaderStratifyGroup tempGroup = currentStrategy;
        // Only the head group decides the bidding variant; the parent groups are never tested for
        // bidding.
        boolean isBidding = tempGroup instanceof BiddingAdLoaderGroup;
        while (tempGroup != null) {
            if (tempGroup.getLoaderCount() < 2) {
                hasSingleLoader = true;
            } else {
                hasMultiLoader = true;
            }
            if (hasMultiLoader && hasSingleLoader) {
                // 同时存在两种策略
                break;
            }
            tempGroup = tempGroup.getParentGroup();
        }

        String statType;
        // One of four fixed labels is chosen: multi-loader or single-loader, each in a bidding and
        // a non-bidding form.
        if (hasMultiLoader) {
            statType = isBidding ? /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ : /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */;
        } else {
            // 代表都是 单一渠道请求
            statType = isBidding ? /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ : /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */;
        }
        statisticsOf(sessionId).setStatType(statType);
    }

    private void applyLoaderConfig(PositionConfigBean positionConfigBean, AdLoader positionLoader) {
        // Wraps the supplied loader in a single-loader group built from this worker's state and
        // starts it at once, without running the config-driven assembly of applyPositionConfig.
        AdWorkerState localCacheAdWorkerState = new AdWorkerState();
        localCacheAdWorkerState.setWorker(this);
        localCacheAdWorkerState.setKey(adPosId);
        localCacheAdWorkerState.setListener(adListener);
        localCacheAdWorkerState.setContext(context);
        localCacheAdWorkerState.setWorkerParams(params);
        localCacheAdWorkerState.setSceneTag(positionConfigBean.getStgId());
        localCacheAdWorkerState.setPosition(positionConfigBean.getAdPositionType());
        // The ecpm flag is 0 only when the loader's priority is 0; for example, priority 3 gives
        // 1.
        localCacheAdWorkerState.setEcpm(positionLoader.getPriorityS() == 0 ? 0 : 1);
        localCacheAdWorkerState.setAdSourceId(positionLoader.getSessionId());
        // The new group replaces currentStrategy.
        currentStrategy = AdStratifyGroup.create(localCacheAdWorkerState, positionLoader);
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getSource().getSourceType());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getPriorityS());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getWeightL());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getPositionId());
        currentStrategy.startLoading();
    }

    private boolean hasLoadFlag(int flag) {
        // All bits of the mask must be set. With loadFlags 258, hasLoadFlag(2) gives 258 & 2 = 2,
        // so true, and hasLoadFlag(4) gives 0, so false.
        return (loadFlags & flag) == flag;
    }

    /**
     * 缓存池的优化
     */
    private void startTargetLoader(PositionConfigBean detail, AdLoader positionLoader, String sessionId) {
        // Starts a loader taken from a cache pool in place of a fresh request. It fills a worker
        // state like applyLoaderConfig does, adjusts the pooled loader's statistics to match this
        // position, marks both the worker recorded on the loader and this worker as target
        // workers, counts a cache hit and starts the new single-loader group.
        AdWorkerState localCacheAdWorkerState = new AdWorkerState();
        localCacheAdWorkerState.setWorker(this);
        localCacheAdWorkerState.setKey(adPosId);
        localCacheAdWorkerState.setListener(adListener);
        localCacheAdWorkerState.setContext(context);
        localCacheAdWorkerState.setWorkerParams(params);
        localCacheAdWorkerState.setSceneTag(detail.getStgId());
        localCacheAdWorkerState.setPosition(detail.getAdPositionType());
        localCacheAdWorkerState.setAdSourceId(sessionId);
        localCacheAdWorkerState.setEcpm(positionLoader.getPriorityS() == 0 ? 0 : 1);

        // The worker recorded on the pooled loader, the one that loaded it before.
        AdWorker targetWorker = positionLoader.getTargetWorker();
        if (targetWorker != null) {
            // 本次获取缓存的广告为有 PreWorker 请求过的广告---同时标记 当前targetWorker 为有缓存数据
            targetWorker.isTargetWorker = true;
            // A loader pooled by a high-eCPM load gets this position's module and position names
            // so its report describes where it is shown. A loader from an ordinary load gets a
            // strategy type chosen by whether this config is a local cache config.
            if (targetWorker.isLocalCacheLoad() || targetWorker.isHighEcpmLoad()) {
                if (targetWorker.isHighEcpmLoad()) {
                    positionLoader.getStatisticsAdBean().setAdModule(detail.getModuleId());
                    positionLoader.getStatisticsAdBean().setAdModuleName(detail.getModuleName());
                    positionLoader.getStatisticsAdBean().setAdPosName(detail.getAdPosName());
                    positionLoader.getStatisticsAdBean().setAdPositionType(detail.getAdPositionType());
                    positionLoader.getStatisticsAdBean().setAdPositionTypeName(detail.getAdPositionTypeName());
                }
            } else {
                if (detail.isLocalCacheConfig()) {
                    positionLoader.getStatisticsAdBean().setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                } else {
                    positionLoader.getStatisticsAdBean().setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                }
            }
        }
        currentStrategy = AdStratifyGroup.create(localCacheAdWorkerState, positionLoader);
        // This worker is marked as a target too, so isTargetWorker reports true after any cache
        // hit.
        isTargetWorker = true;
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getSource().getSourceType());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getPriorityS());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getWeightL());
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
        appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + positionLoader.getPositionId());
        // The cache hit is counted before loading starts, so statistics triggered by startLoading
        // already see it.
        statisticsConfig.onCacheHit();
        currentStrategy.startLoading();
    }

    private void resetLoadState() {
        // Runs when the timeout posted by onLoaded fires. It clears the loading flag so a new load
        // can start.
        loading.compareAndSet(true, false);
        // cancelLoad sets cancelled on success or failure. The waiting workers queued in
        // AdCacheManager are failed only when neither callback ran first.
        if (!cancelled) {
            AdCacheManager.getInstance().failPending(this);
        }
    }

    private void dispatchLoadResult() {
        // Without SDK init the load fails at once through the listener and nothing else runs.
        if (!AdCoreSdk.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            return;
        }
        // A destroyed worker returns silently, with no listener callback.
        if (isDestroyed()) {
            return;
        }
        // A disabled or expired global config triggers a refresh request unless remote config is
        // already ready. The load still goes on with whatever config is cached now.
        boolean ready = AdConfigManager.getInstance().isGlobalEnabled();
        boolean globalConfigExpired = AdConfigCache.isGlobalConfigCacheExpired();
        if (!ready || globalConfigExpired) {
            // 全局配置不可用或已过期时重新拉取配置
            if (!AdConfigManager.getInstance().isRemoteConfigReady()) {
                AdConfigManager.getInstance().requestConfig();
            }
        }
        List<String> closeAllAdPositionList = null;
        GlobalConfigBean globalConf = AdConfigCache.getGlobalConfig();
        if (globalConf != null) {
            closeAllAdPositionList = globalConf.closePositionList;
        }
        // A position named in the global closed list fails at once; a null or empty list closes
        // nothing.
        if (closeAllAdPositionList != null && closeAllAdPositionList.size() > 0 && closeAllAdPositionList.contains(adPosId)) {
            if (adListener != null) {
                adListener.onAdFailed(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            return;
        }
        // Statistics are reset on every dispatch, before any mode-specific route.
        statisticsConfig.reset();
        // High-eCPM mode skips the config lookup entirely. It hops to a background executor, then
        // back to the UI thread, where the stored item is replayed.
        if (isHighEcpmLoad()) {
            CommonCachedExecutors.getInstance().execute(this::postLoadToUi);
            return;
        }

        // 获取广告位配置
        startUptime = SystemClock.uptimeMillis();
        // May be null when no config is cached yet. Every later use is guarded, and the final
        // fallback requests config remotely.
        PositionConfigBean detail = AdConfigCache.getPositionConfig(adPosId);
        // A new session id for each dispatch keys this attempt's statistics and is passed on to
        // the LoadListener.
        String sessionId = unnamed.AdStatisticsReporter.newSessionId();

        // Only loadAd sets flag 1, so only that entry point reuses pending or pooled ads here.
        if (isFirstLoad()) {
            // 统计上传加载session的记录
            StatisticsAdBean newSessionBean = new StatisticsAdBean();
            newSessionBean.setAdPosId(adPosId);
            newSessionBean.setSessionId(sessionId);
            unnamed.AdStatisticsReporter.reportPositionConfig(newSessionBean);

            // With a cached config, the position fields and stgKey are set before queueing so the
            // cache key matches the config.
            if (detail != null) {
                vAdPosId = detail.getVAdPosId();
                adPositionType = detail.getAdPositionType();
                adPositionTypeName = detail.getAdPositionTypeName();
                statisticsConfig.bindPositionConfig(detail, sessionId);
                // 申明缓存的key值
                stgKey = getEffectivePosId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // 加入 vAdPosId 的请求队列，已入队时直接返回
                    if (AdCacheManager.getInstance().enqueue(vAdPosId, this)) {
                        return;
                    }
                }
            }

            // 已经在加载中
            if (!loading.compareAndSet(false, true)) {
                return;
            }

            //如果本地加载过广告，但是没有被展示，直接通知广告加载成功
            if (!isChainFinished()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isHasTransferShow()) {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }

            // 尝试从缓存池中取广告
            if (detail != null) {
                vAdPosId = detail.getVAdPosId();
                adPositionType = detail.getAdPositionType();
                adPositionTypeName = detail.getAdPositionTypeName();
                // selectLoader removes the chosen loader from its pool and sets stgKey to that
                // pool's key.
                AdLoader positionLoader = selectLoader(detail);
                if (positionLoader != null) {
                    startTargetLoader(detail, positionLoader, sessionId);
                    // A config request for this product and position is still sent, but with a
                    // null callback, so no LoadListener runs for it.
                    AdController.getInstance(context).requestAd(productId, adPosId, null);
                    return;
                }
            }
        }


        // Supplied-loader mode with a cached config wraps the loader directly. If no loader was
        // supplied, it returns with no callback at all.
        if (isStratifyLoad() && detail != null) {
            vAdPosId = detail.getVAdPosId();
            adPositionType = detail.getAdPositionType();
            adPositionTypeName = detail.getAdPositionTypeName();
            stgKey = getEffectivePosId();
            if (loader != null) {
                applyLoaderConfig(detail, loader);
            }
            return;
        }

        // Push-cache mode: when the task pool already holds a loader under the effective id, the
        // ad is reported as loaded and nothing is requested.
        if (isCachedLoad() && detail != null) {
            vAdPosId = detail.getVAdPosId();
            String cacheKey = getEffectivePosId();
            AdLoader adLoader = AdCachePool.getTaskFactory().getLoader(cacheKey);
            if (adLoader != null) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
        }


        // The fallback route: the request time is stamped on the session, and LoadListener
        // continues under the same session id once config arrives.
        AdSessionState state = statisticsOf(sessionId);
        state.setRequestTime(SystemClock.uptimeMillis());

        AdController.getInstance(context).requestAd(productId, adPosId, new LoadListener(this, sessionId));
    }

    private void clearLoadFlags() {
        // Called by every load entry point before it sets its own bits.
        loadFlags = 0;
    }

    private void postLoadToUi() {
        // Used from a background executor; the replay itself must run on the UI thread.
        ThreadUtils.runInUIThread(this::loadHighEcpmItem);
    }

    private void cancelLoad() {
        // Drops the pending timeout, clears the loading flag and marks the load as cancelled, so a
        // timeout that still runs leaves the waiting workers alone. The wrapped onAdLoaded and
        // onAdFailed both call it.
        mainHandler.removeCallbacksAndMessages(null);
        loading.compareAndSet(true, false);
        cancelled = true;
    }


    /**
     * 展示当前策略组中的广告
     *
     * @param activity Activity
     * @param position 广告位置
     */
    private void showLoadedAd(Activity activity, int position) {
        // Does nothing when the worker is destroyed or has no strategy. Otherwise it records the
        // position/placement pair in two places before delegating to the strategy. showWithParams
        // runs it on the UI thread.
        if (!isDestroyed() && currentStrategy != null) {
            statisticsConfig.recordStep(adPosId, currentStrategy.getPositionId());
            unnamed.AdStatisticsReporter.reportPair(adPosId, currentStrategy.getPositionId());
            currentStrategy.showAd(activity, position);
        }
    }

    /**
     * @param positionConfigs 广告位配置文件
     */
    private void applyPositionConfig(String sessionId, PositionConfigBean positionConfigs) {
        // A config without an ad list leaves any previous strategy in place and untouched.
        if (positionConfigs.getAdConfig() == null) {
            return;
        }
        // The previous strategy is released before a new chain is built. In debug mode, a toast
        // warns when an ad that was neither shown nor closed is about to be replaced.
        if (currentStrategy != null) {
            if (AdCoreSdk.isDebug()) {
                //debug模式 当前广告未展示也未关闭时toast提示
                AdLoader adLoader = getCurrentLoader();
                if (adLoader != null && !adLoader.isHasTransferShow() && !adClosed) {
                    ToastUtils.showShort(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                }
            }
            adClosed = false;
            currentStrategy.release();
        }
        //是否是预加载
        boolean preload = false;
        // Preload, local cache, express and high-eCPM loads are all assembled as preloads.
        if (isPreloadRequest()
                || isLocalCacheLoad()
                || isExpressRequest()
                || isHighEcpmLoad()) {
            preload = true;
        }
        // Milliseconds since dispatchLoadResult stamped startUptime, passed on as the config
        // request time cost.
        long time = SystemClock.uptimeMillis() - startUptime;
        AdLoaderAssembler.LoadRequest request = new AdLoaderAssembler.LoadRequest();
        request.positionId = sessionId;
        request.preload = preload;
        request.context = context;
        request.worker = this;
        request.positionConfig = positionConfigs;
        request.sceneRequest = this.request;
        request.requestConfigTimeCost = time;
        // The assembler may return null; onLoaded checks for that and reports a failure.
        this.currentStrategy = AdLoaderAssembler.buildLoaderChain(request);
    }

    /**
     * 比较两个 加载器，得到更加好的加载器
     *
     * @param loader1 加载器 1
     * @param loader2 加载器 2
     * @return ecpm 更高的加载器
     */
    private AdLoader pickHigherEcpmLoader(AdLoader loader1, AdLoader loader2) {
        // Null-tolerant maximum by eCPM, and ties go to loader1. Examples: 12.5 against 12.5
        // returns loader1, null against a loader returns that loader, and two nulls return null.
        if (loader2 == null) {
            return loader1;
        }
        if (loader1 != null) {
            if (loader1.getEcpm() >= loader2.getEcpm()) {
                return loader1;
            }
            return loader2;
        }
        return loader2;
    }

    /**
     * 克隆action
     */
    public static AdWorker cloneWorker(AdWorker worker) {
        // Builds a fresh worker with the same request and the same params object, but no listener.
        // A worker whose context was cleared by destroy gets the application context; one whose
        // params were cleared gets null params.
        Context context = worker.context;
        if (context == null) {
            context = AdCoreSdk.getApplication();
        }

        AdWorkerParams adWorkerParams = worker.params;
        if (adWorkerParams != null) {
            // The event data in the shared params is reset before they are handed on.
            adWorkerParams.resetEventDataJsonObject();
        }

        return new AdWorker(context, worker.request, worker.params);
    }

    /**
     * 在主线程上报展示失败
     *
     * @param errorInfo 错误信息
     */
    private void dispatchErrorToUi(ErrorInfo errorInfo) {
        // Posts the failure to the UI thread so the statistics call runs there.
        ThreadUtils.runInUIThread(() -> notifyError(errorInfo));
    }

    /**
     * 选择最优的 加载器
     *
     * @param detail 广告详情
     * @return 加载器
     */
    private AdLoader selectLoader(PositionConfigBean detail) {
        // Picks the best pooled loader from three sources: the high-eCPM pool (only when the
        // config enables it), the shared code pool (peeked) and the task pool (only when caching
        // is enabled). It then removes the winner from the pool that owns it. stgKey is set to
        // that pool's key so a later put stores the loader back under the same key.
        String key = getEffectivePosId();
        String posKey = getPositionTypeText();
        String tagKey = getPositionTypeKey();

        // 如果是缓存高 cpm
        AdLoader highEcpmLoader = null;
        if (detail.isEnableCacheHighEcpmAdPool()) {
            //获取高ECPM的策略组中的loader
            highEcpmLoader = AdCachePool.getSharedLogger().findLoader(posKey);
            // A miss in the high-eCPM pool asks HighEcpmLoader to fill it for this position type,
            // for later loads.
            if (highEcpmLoader == null) {
                HighEcpmLoader.getInstance().loadPositionCached(posKey);
            }
        }

        // peekLoader reads without removing. codeLoader records separately whether the shared pool
        // holds a loader for this worker.
        AdLoader tagLoader = AdCachePool.getMonitor().peekLoader(tagKey, getPosId(), getVAdPosId());
        boolean codeLoader = AdCachePool.getMonitor().hasLoaderOfWorker(key, tagKey);
        AdLoader loader2 = null;
        if (detail.isEnableCache()) {
            loader2 = AdCachePool.getTaskFactory().getLoader(key);
        }
        // 选择优质的高ecpm加载器
        AdLoader loader3;
        // Running maximum over the three candidates. Ties favour the high-eCPM loader, then the
        // shared one, then the task pool one.
        loader3 = pickHigherEcpmLoader(highEcpmLoader, tagLoader);
        loader3 = pickHigherEcpmLoader(loader3, loader2);

        // 高ecpm池、普通缓存和共享池都没有
        if (highEcpmLoader == null && loader2 == null && !codeLoader) {
            loader3 = null;
        }
        if (loader3 != null) {
            // 高ecpm池的广告竞价落败，记录价格
            if (highEcpmLoader != null && loader3 != highEcpmLoader) {
                highEcpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(loader3.getEcpm());
            }
            // The winner's pool decides both the removal call and the value of stgKey.
            if (loader3.isHighEcpmPoolCache()) {
                stgKey = posKey;
                return AdCachePool.getSharedLogger().pollLoader(posKey);
            } else if (loader3.isAdCodeSharePoolCache()) {
                stgKey = tagKey;
                return AdCachePool.getMonitor().getLoader(tagKey, getPosId(), getVAdPosId());
            } else {
                stgKey = key;
                return AdCachePool.getTaskFactory().pollLoader(key);
            }
        } else {
            return null;
        }

    }

    private void destroyInternal() {
        // Set first so callbacks already in flight see the worker as destroyed and stop.
        destroyed.set(true);

        if (adListener != null) {
            adListener.onAdDestroyed(null);
        }

        AdLoader loader = getCurrentLoader();

        if (loader != null) {
            // The current loader is destroyed only when AdCacheManager allows it and the ad has
            // already been shown. An unshown loader survives, and the wrapped onAdLoaded can still
            // put it back into a pool.
            if (AdCacheManager.getInstance().canPreload(this) && loader.isHasTransferShow()) {
                //已经展示过的loader直接销毁
                destroyLoader(loader);
            }
        }
        // Dropping context and params means later show calls run with null params unless new ones
        // are given.
        context = null;
        params = null;
    }


    private void notifyError(ErrorInfo error) {
        // Records a failure against the current loader, which may be null.
        statisticsConfig.onLoadFailed(this, getCurrentLoader(), error);
    }

    private void loadHighEcpmItem() {
        // Replays the stored high-eCPM result through a LoadListener under a new session, so the
        // usual config path runs. The session's request time is the one given to loadHighEcpm. A
        // failed item reports code -1 with its own message.
        if (highEcpmConfigItem != null) {
            String sessionId = unnamed.AdStatisticsReporter.newSessionId();
            statisticsOf(sessionId).setRequestTime(requestStartTime);
            if (highEcpmConfigItem.isSuccess()) {
                new LoadListener(this, sessionId).onLoaded(highEcpmConfigItem);
            } else {
                new LoadListener(this, sessionId).onLoadFailed(-1, highEcpmConfigItem.errorMsg);
            }
        } else {
            // Reached when loadHighEcpm was given a null item.
            if (adListener != null) {
                adListener.onAdFailed(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
        }
    }


    /**
     * @return 该会话的统计是否已经结束
     */
    public boolean isPreloading(String sessionId) {
        // statisticsOf creates a state for an unknown id, so asking about a new session adds an
        // entry to the map.
        return statisticsOf(sessionId).isFinished();
    }

    /**
     * 获取 有效的 广告位
     *
     * @return vAdPosId 优先，否则为 adPosId
     */
    public String getEffectivePosId() {
        // Example: with vAdPosId null or "", adPosId is returned; otherwise vAdPosId.
        if (TextUtils.isEmpty(vAdPosId)) {
            return adPosId;
        } else {
            return vAdPosId;
        }
    }

    /**
     * 保存缓存操作
     *
     * @param key 缓存的key
     */
    public void saveCacheOperate(String key) {
        // In high-eCPM mode this worker's cache operation goes into the high-eCPM pool, otherwise
        // into the task pool. reportStatistics calls this on every path.
        ICacheOperate operate = this.getCacheOperate();
        if (isHighEcpmLoad()) {
            AdCachePool.getSharedLogger().putSubCache(key, operate);
        } else {
            AdCachePool.getTaskFactory().putSubCache(key, operate);
        }
    }

    /**
     * 加载 cpm 的广告位 如果存在
     *
     * @param mostEcpmPositionConfigItem 最高 ecpm 对象
     */

    public void loadHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem mostEcpmPositionConfigItem, long requestStartTime, long finishRequestTime) {
        // Sets flag 64 only, stores the item and both times, then dispatches; dispatchLoadResult
        // sends this mode straight to the replay.
        clearLoadFlags();
        addLoadFlag(64);
        highEcpmConfigItem = mostEcpmPositionConfigItem;
        this.requestStartTime = requestStartTime;
        this.finishRequestTime = finishRequestTime;
        dispatchLoadResult();
    }

    /**
     * @return 是否是预加载阶段
     */
    public boolean isPreloadStage() {
        // Bit 256, set by loadWithFlags256 and loadWithFlags256And2.
        return hasLoadFlag(256);
    }

    /**
     * @return 是否是聚合加载
     */
    public boolean isStratifyLoad() {
        // Bit 8, set only by setLoaderAndDispatch.
        return hasLoadFlag(8);
    }

    /**
     * @return 是否是缓存模式
     */
    public boolean isLocalCacheLoad() {
        // Bit 4, set only by setCacheInfo; isCacheLoadStage tests the same bit.
        return hasLoadFlag(4);
    }

    /**
     * @return 是否就绪
     */
    @Keep
    public boolean isReady() {
        // False before any strategy exists; otherwise the strategy decides.
        AdLoaderStratifyGroup adLoaderCache = this.currentStrategy;
        if (adLoaderCache != null) {
            return adLoaderCache.canShow();
        } else {
            return false;
        }
    }

    /**
     * 以推送缓存模式预加载
     */
    @Keep
    public void loadPushCacheSafe() {
        // Flags 2 and 128 give 130. With push-cache mode on, dispatch stops early when the task
        // pool already holds a loader for this position.
        clearLoadFlags();
        addLoadFlag(2);
        addLoadFlag(128);
        dispatchLoadResult();
    }

    AdSessionState statisticsOf(String session) {
        AdSessionState storage;
        // Creates the state lazily and attaches the position config as AdConfigManager holds it at
        // that moment; config that changes later is not applied to existing sessions.
        if (statisticsMap.containsKey(session)) {
            storage = statisticsMap.get(session);
        } else {
            storage = new AdSessionState();
            storage.setConfig(AdConfigManager.getInstance().getPositionConfig(adPosId));
            statisticsMap.put(session, storage);
        }
        return storage;
    }

    public Double getCacheEcpm() {
        // Null unless setCacheInfo supplied a record.
        if (cacheInfo == null) {
            return null;
        }
        return cacheInfo.getPrice();
    }

    public void setAdListener(IAdListener listener) {
        // Replaces any earlier wrapper. The extra listeners list is shared with the new one.
        this.adListener = new AdShowListener(listener, listeners) {
            @Override
            public void onAdLoaded() {
                // Cancels the timeout before forwarding, so a timeout cannot fail the waiting
                // workers after a success.
                cancelLoad();
                super.onAdLoaded();
                // When the worker was destroyed before the ad arrived, the loader goes back into a
                // pool under stgKey for reuse. Loaders that were shown, came from a cache, or have
                // priority 0 are not pooled.
                if (AdWorker.this.isDestroyed()) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (loader == null || loader.isHasTransferShow() || loader.isCache() || loader.getPriorityS() == 0) {
                        return;
                    }
                    if (AdWorker.this.isHighEcpmLoad()) {
                        AdCachePool.getSharedLogger().putLoader(AdWorker.this.stgKey, loader);
                    } else {
                        AdCachePool.getTaskFactory().putLoader(AdWorker.this.stgKey, loader);
                    }
                }
            }

            @Override
            public void onAdFailed(String message) {
                // A failure also cancels the timeout. One fixed message marks the worker as
                // released before the failure is forwarded.
                cancelLoad();
                if (/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */.equals(message)) {
                    released = true;
                }
                super.onAdFailed(message);
            }

            @Override
            public void onAdShowed() {
                // The statistics call is posted to the UI thread, while the listener is told at
                // once.
                ThreadUtils.runInUIThread(() -> {
                    statisticsConfig.onAdLoaded(AdWorker.this, AdWorker.this.getCurrentLoader());
                });
                super.onAdShowed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // Statistics get the show failure on the UI thread; the listener is told directly.
                dispatchErrorToUi(errorInfo);
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdClosed() {
                // Read by applyPositionConfig's debug check before the old strategy is released.
                adClosed = true;
                super.onAdClosed();
            }
        };
    }

    /**
     * 高 ECPM 加载时按出价下限过滤广告源
     */
    public boolean isEcpmFilterEnabled() {
        // The filter is on only in high-eCPM mode (flag 64).
        return isHighEcpmLoad();
    }

    public Double getEcpmFilterValue() {
        // Null unless loadHighEcpm supplied a non-null item.
        return getBidLimitEcpm();
    }

    /**
     * 缓存加载的广告展示不了时，直接告知监听者（506）
     */
    public boolean shouldNotifyShowFailed() {
        // True only in push-cache mode (flag 128), which only loadPushCacheSafe sets.
        return isCachedLoad();
    }

    public Double getBidLimitEcpm() {
        // The bid floor of the stored high-eCPM item, or null without one.
        if (highEcpmConfigItem == null) {
            return null;
        }
        return highEcpmConfigItem.bidLimitEcpm;
    }

    /**
     * 展示广告
     */
    public void show(Activity activity) {
        // Shows with position -1 and keeps the current params.
        showWithParams(activity, -1, null);
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Flag 1 only; this is the single entry point that takes the first-load route with
        // queueing and pool reuse.
        clearLoadFlags();
        addLoadFlag(1);
        dispatchLoadResult();
    }

    /**
     * 销毁广告对象
     */
    public void destroy() {
        // 销毁当前对象 释放内存
        ThreadUtils.runInUIThread(this::destroyInternal, false);
    }

    /**
     * @return 是否是预加载请求
     */
    public boolean isPreloadRequest() {
        // Bit 2, set by loadStratified, loadPushCacheSafe, loadWithFlag512 and
        // loadWithFlags256And2.
        return hasLoadFlag(2);
    }

    /**
     * 以预加载模式加载
     */
    public void loadStratified() {
        // Flag 2 only, so it counts as a preload.
        clearLoadFlags();
        addLoadFlag(2);
        dispatchLoadResult();
    }

    /**
     * debug模式下记录日志文本
     */
    public String appendLog(String log) {
        // Outside debug mode it returns a fixed string and keeps nothing. In debug mode each call
        // returns the whole log gathered so far.
        if (!AdCoreSdk.isDebug()) {
            return /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(log).append("\n");
        return logBuilder.toString();
    }

    /**
     * @return 当前策略组
     */
    public AdLoaderStratifyGroup getCurrentStrategy() {
        return currentStrategy;
    }

    /**
     * 展示指定位置广告
     */
    public void showAdAt(Activity activity, int positionStatistic) {
        // Same as show but with an explicit position value for statistics.
        showWithParams(activity, positionStatistic, null);
    }

    /**
     * @param requestId 请求 ID
     * @return 该会话的请求类型
     */
    public String getStatisticsValue(String requestId) {
        // Creates the session state when it is missing.
        return statisticsOf(requestId).getRequestType();
    }

    public boolean isLoaderInChain(AdLoader adLoader) {
        if (currentStrategy != null) {
            // False with no strategy; otherwise the strategy decides from the loader it would hand
            // out next.
            return currentStrategy.isNextToTake(adLoader);
        }
        return false;
    }


    public void cacheLoader(String key, AdLoader loader) {
        // Goes through the lazily created cache operation, which is bound to the stgKey current
        // when it was first made.
        getCacheOperate().putLoader(key, loader);
    }

    /**
     * @return 是否是 高 cpm 模式
     */
    public boolean isHighEcpmLoad() {
        // Bit 64, set only by loadHighEcpm.
        return hasLoadFlag(64);
    }

    /**
     * 设置加载器并且开始加载
     *
     * @param adLoader 加载器
     */
    public void setLoaderAndDispatch(AdLoader adLoader) {
        // Flag 8 only, with the loader stored first, since dispatch and onLoaded read the field.
        clearLoadFlags();
        addLoadFlag(8);
        this.loader = adLoader;
        dispatchLoadResult();
    }

    public String getPositionTypeText() {
        // Type as text, for example "0" before any config has arrived; it keys the high-eCPM pool.
        return String.valueOf(adPositionType);
    }

    /**
     * @return 获取广告基本信息
     */
    public AdInfo2 getAdInfo() {
        // Null when no strategy or loader exists.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    /**
     * 特殊场景
     */
    public void loadWithFlag512() {
        // Flags 512 and 2 give 514, which fillStatisticsBean reports as preload type 2.
        clearLoadFlags();
        addLoadFlag(512);
        addLoadFlag(2);
        dispatchLoadResult();
    }

    /**
     * 获取位置key
     */
    public String getPositionTypeKey() {
        // Gives the same string as getPositionTypeText; it keys the shared code pool.
        return String.valueOf(adPositionType);
    }

    /**
     * 缓存使用的key
     */
    public String getSessionKey() {
        // Returns stgKey, which stays null until a config or pooled loader sets it.
        return stgKey;
    }

    /**
     * 带参数展示
     *
     * @param position    广告位置
     * @param eventParams 上报参数
     */
    public void showWithParams(Activity activity, int position, AdWorkerParams eventParams) {
        // Null eventParams keeps the current params. The show itself runs on the UI thread.
        if (eventParams != null) {
            this.params = eventParams;
        }
        ThreadUtils.runInUIThread(() -> showLoadedAd(activity, position));
    }

    public String getPosId() {
        return adPosId;
    }

    /**
     * 把loader的统计信息同步到会话统计对象
     */
    public void fillStatisticsFrom(String sessionId, AdLoader preAdLoader) {
        // Copies request ids, source, placement, eCPM and share data from the loader's statistics
        // into the session bean. It does nothing when the session has no bean, but the loader must
        // not be null.
        AdSessionState state = statisticsOf(sessionId);

        StatisticsAdBean preStatisticBean = preAdLoader.getStatisticsAdBean();
        StatisticsAdBean bean = state.getBean();
        if (bean != null) {
            bean.setCsjRequestId(preStatisticBean.getCsjRequestId());
            bean.setPlacementRequestId(preStatisticBean.getPlacementRequestId());
            bean.setSourceId(preStatisticBean.getSourceId());
            bean.setPlacementId(preStatisticBean.getPlacementId());
            bean.setAdEcpm(preStatisticBean.getAdEcpm());
            bean.setAdEcpmReveal(preStatisticBean.getTrueEcpm());
            bean.setOpenShare(preStatisticBean.isOpenShare());
        }
    }

    /**
     * @return 是否是 本地 获取的 广告
     */
    public boolean isStratifyLocal() {
        // Bit 512, set by loadWithFlag512 and loadWithFlags.
        return hasLoadFlag(512);
    }

    public ICacheOperate getCacheOperate() {
        // Memoized. The first call picks the high-eCPM or task pool by the current mode and binds
        // to the stgKey of that moment.
        if (cacheOperate != null) {
            return cacheOperate;
        }
        if (isHighEcpmLoad()) {
            cacheOperate = AdCachePool.createLogger(stgKey);
        } else {
            cacheOperate = AdCachePool.createTask(stgKey);
        }
        return cacheOperate;
    }

    public boolean isFirstLoad() {
        // Bit 1, set only by loadAd.
        return hasLoadFlag(1);
    }

    public boolean isPreloadReady(String requestId) {
        // Creates the session state when it is missing.
        return statisticsOf(requestId).isRequesting();
    }

    /**
     * @return 是否为缓存加载
     */
    public boolean isCachedLoad() {
        // Bit 128, set only by loadPushCacheSafe.
        return hasLoadFlag(128);
    }


    public void addStratifyFlag() {
        // Adds bit 16 without clearing the other modes, unlike every load entry point.
        addLoadFlag(16);
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * @param isHighEcpm 是否从高ecpm池中选取
     * @return 最好的加载器
     */
    public AdLoader selectAdLoader(boolean isHighEcpm) {

        // Like selectLoader but read-only: it removes nothing, leaves stgKey alone and always
        // consults the task pool. Strict comparisons keep the earlier pick on ties. Example:
        // high-eCPM 10, shared 10, task 11 gives the task pool loader; with task 10 as well, the
        // high-eCPM one stays.
        String key = getEffectivePosId();
        String posKey = getPositionTypeText();
        String tagKey = getPositionTypeKey();

        // 如果是缓存高 cpm
        AdLoader highEcpmLoader = null;
        if (isHighEcpm) {
            highEcpmLoader = AdCachePool.getSharedLogger().findLoader(posKey);
        }

        AdLoader tagLoader = AdCachePool.getMonitor().peekLoader(tagKey, getPosId(), getVAdPosId());
        AdLoader loader2 = AdCachePool.getTaskFactory().getLoader(key);

        // 选择优质的高ecpm加载器
        AdLoader loader3;
        // With no high-eCPM candidate the shared pool result is taken, even when it is null.
        if (highEcpmLoader == null || tagLoader != null && tagLoader.getEcpm() > highEcpmLoader.getEcpm()) {
            loader3 = tagLoader;
        } else {
            loader3 = highEcpmLoader;
        }


        // The task pool loader replaces the pick only with a strictly higher eCPM, or when there
        // is no pick.
        if (loader2 != null && (loader3 == null || loader2.getEcpm() > loader3.getEcpm())) {
            loader3 = loader2;
        }
        return loader3;
    }

    public void loadWithFlags() {
        // Flags 512 and 32 give 544, which reports as preload type 2.
        clearLoadFlags();
        addLoadFlag(512);
        addLoadFlag(32);
        dispatchLoadResult();
    }

    /**
     * @return 是否作为目标 worker 参与了缓存广告的取用
     */
    public boolean isTargetWorker() {
        return isTargetWorker;
    }

    /**
     * 直接设置本地的 缓存信息
     */
    public void setCacheInfo(ReportInfo cache) {
        // Flag 4 only, with the cache record stored before dispatch because reporting reads it.
        clearLoadFlags();
        addLoadFlag(4);
        this.cacheInfo = cache;
        dispatchLoadResult();
    }


    /**
     * @return 策略链条是否已经全部结束
     */
    public boolean isChainFinished() {
        // True when no strategy exists; otherwise false as soon as any group up the parent chain
        // is unfinished.
        AdLoaderStratifyGroup tempGroup = currentStrategy;
        if (tempGroup == null) {
            return true;
        }
        while (tempGroup != null) {
            if (!tempGroup.isFinished()) {
                return false;
            }
            tempGroup = tempGroup.getParentGroup();
        }
        return true;
    }


    /**
     * @return 当前是否被销毁
     */
    public boolean isDestroyed() {
        return destroyed.get();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void reloadStratify() {
        // Flag 32 only: an express load.
        clearLoadFlags();
        addLoadFlag(32);
        dispatchLoadResult();
    }

    public void loadWithFlags256() {
        // Flags 256 and 32 give 288, which reports as preload type 1.
        clearLoadFlags();
        addLoadFlag(256);
        addLoadFlag(32);
        dispatchLoadResult();
    }

    public boolean isStratifyRequest() {
        // Bit 16, set only by addStratifyFlag.
        return hasLoadFlag(16);
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void incrementRequestNum(String sessionId) {
        // Creates the session state when it is missing, then adds one to its count.
        AdSessionState state = statisticsOf(sessionId);
        state.setRequestNum(state.getRequestNum() + 1);
    }

    public boolean isExpressRequest() {
        // Bit 32, set by loadWithFlags, reloadStratify and loadWithFlags256.
        return hasLoadFlag(32);
    }


    public int getRequestNum(String sessionId) {
        return statisticsOf(sessionId).getRequestNum();
    }

    public String getLoadModeBinary() {
        // For example, flags 130 give "10000010"; statistics beans record this string as the load
        // mode.
        return Integer.toBinaryString(loadFlags);
    }

    /**
     * 设置统计ad 模块使用的参数
     */
    public void setAdPath(SceneAdPath adPath) {
        // A null path is ignored, so the request keeps its current path.
        if (adPath == null) {
            return;
        }
        this.request.setAdPath(adPath);
    }

    public String getLogText() {
        // Creates an empty builder when none exists, so the result is never null.
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        return logBuilder.toString();
    }

    /**
     * 统计结果的访问
     */
    public AdStatisticsBean getStatisticsRecord() {
        return statisticsConfig.getStatistics();
    }

    public long getCacheTime(String currentSession) {
        // Delegates to the statistics reporter for this session.
        return statisticsConfig.elapsedSince(currentSession);
    }

    public AdLoader getCachedLoader(String fedKey, String tagKey, int adType) {
        // Uses the lazily created cache operation.
        return getCacheOperate().getLoader(fedKey, tagKey, adType);
    }

    /**
     * 当前是否是自渲模式
     *
     * @return 当前loader是否支持自渲染
     */
    public boolean isNativeRenderable() {
        // False when no loader is current.
        return getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
    }

    //获取当前广告流程中的loader
    public AdLoader getCurrentLoader() {
        // Null without a strategy; otherwise whatever the strategy hands out.
        return currentStrategy != null ? currentStrategy.takeLoader() : null;
    }

    public AdSource getCurrentSource() {
        AdLoader loader = getCurrentLoader();
        return loader != null ? loader.getSource() : null;
    }

    /**
     * @return 是否是缓存加载阶段
     */
    public boolean isCacheLoadStage() {
        // Same bit as isLocalCacheLoad.
        return hasLoadFlag(4);
    }

    /**
     * 策略链条中策略组的数量
     */
    public int countStrategyChain() {
        // Counts the groups in the chain. A bidding head is skipped and counting starts at its
        // next strategy. Example: a bidding head whose next strategy has two ancestors gives 3.
        // onLoaded multiplies the timeout by this count.
        AdLoaderStratifyGroup tempGroup = currentStrategy;
        if (tempGroup instanceof BiddingAdLoaderGroup) {
            tempGroup = ((BiddingAdLoaderGroup) tempGroup).getNextStrategy();
        }
        int count = 0;
        while (tempGroup != null) {
            tempGroup = tempGroup.getParentGroup();
            count++;
        }
        return count;
    }

    /**
     * 上报会话的广告加载统计
     */
    public synchronized void reportStatistics(String currentSession) {
        // Synchronized, so concurrent completions of one session report it once. A session already
        // finished only saves the cache operation.
        AdSessionState state = statisticsOf(currentSession);
        boolean isFinished = state.isFinished();
        int fillCount = state.getFillCount();
        int requestNum = state.getRequestNum();
        String unitRequestType = state.getRequestType();
        StatisticsAdBean bean = state.getBean();

        // Expects the session to hold a bean; LoadListener.onLoaded adds one through addBean.
        bean.setMSessionId(statisticsConfig.getRequestId());

        if (isFinished) {
            saveCacheOperate(stgKey);
            return;
        }
        AdLoader loader = getCurrentLoader();
        long loadStartTime = bean.getStartRequestTime();
        long loadEndTime = SystemClock.uptimeMillis();
        if (loader != null) {
            // 共享池中属于其他会话的loader，沿用当前会话的统计对象
            if (!loader.isAdCodeSharePoolCache() || loader.getSessionId().equals(currentSession)) {
                bean = loader.getStatisticsAdBean();
            }
            fillStatisticsBean(bean, getStatisticsRecord());
            // cacheInfo is read without a null check, so local-cache mode relies on setCacheInfo
            // having been given a record. Cached and current placements are reported side by side.
            if (isLocalCacheLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                bean.setCachePlacementId(cacheInfo.getSlotId());
                bean.setCacheSourceId(cacheInfo.getPlatform());
                bean.setCachePlacementEcpm(cacheInfo.getPrice());
                bean.setCachePlacementPriority(cacheInfo.getExtra());
                bean.setCurrentPlacementId(loader.getPositionId());
                bean.setCurrentSourceId(loader.getSource().getSourceType());
                bean.setCurrentPlacementEcpm(loader.getEcpm());
                bean.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());
                // Loader cache time minus the cached record's timestamp, for example 1500 - 1200 =
                // 300.
                bean.setCacheTake(loader.getCacheTime() - cacheInfo.getTimestamp());
            } else if (isHighEcpmLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            if (loader.getTargetWorker() != null) {
                bean.setTargetAdWorkerHashCode(loader.getTargetWorker().hashCode());
            }
            bean.setFillCount(fillCount);
            bean.setUnitRequestNum(requestNum);
            bean.setUnitRequestType(unitRequestType);

            bean.setOpenShare(loader.getStatisticsAdBean().isOpenShare());

            long requestStartTime = state.getStartTime();
            //耗时不大于0时用当前时间重新计算
            long cost = loadEndTime - requestStartTime;
            if (cost <= 0) {
                cost = SystemClock.uptimeMillis() - requestStartTime;
            }
            this.statisticsConfig.setLoadTime(cost);

            unnamed.AdStatisticsReporter.reportAdFullInfo(bean, requestStartTime, loadEndTime, cost);
            // Marking the session finished stops repeat reports. A pending node is reported to the
            // statistics once, then cleared.
            state.setFinished(true);
            if (state.isPendingNode()) {
                state.setPendingNode(false);
                this.statisticsConfig.onNodeLoaded(currentStrategy);
            }
            // 记录竞价结果，请求成功，广告有填充
            StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
            // A filled request is recorded as a successful bid, stamped with wall-clock time.
            BidRecordManager.getInstance().recordBid(true, statisticsAdBean.getSessionId(), loader.getSourceSessionId(), statisticsAdBean.getAdPosId(), loader.getPositionId(), loader.getPositionType(), statisticsAdBean.getTrueEcpm(), statisticsAdBean.getSourceId(), false, System.currentTimeMillis());
        } else {
            // With no loader the session reports zero fill, this worker's hash, and the request
            // time already held in the bean.
            fillStatisticsBean(bean, getStatisticsRecord());
            if (isLocalCacheLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else if (isHighEcpmLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            bean.setTargetAdWorkerHashCode(hashCode());

            bean.setFillCount(0);
            bean.setUnitRequestNum(requestNum);
            bean.setUnitRequestType(unitRequestType);

            bean.setFinishRequestTime(SystemClock.uptimeMillis());

            unnamed.AdStatisticsReporter.reportAdFullInfo(bean, loadStartTime, loadEndTime, bean.getAdRequestTake());

            this.statisticsConfig.setLoadTime(bean.getAdRequestTake());
            state.setFinished(true);
            if (state.isPendingNode()) {
                state.setPendingNode(false);
                this.statisticsConfig.onNodeLoaded(currentStrategy);
            }
        }
        // Runs after both branches so the cache operation is stored under the final stgKey.
        saveCacheOperate(stgKey);
    }

    public void incrementFillCount(String sessionId) {
        // Creates the session state when it is missing.
        AdSessionState state = statisticsOf(sessionId);
        state.setFillCount(state.getFillCount() + 1);
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void loadWithFlags256And2() {
        // Flags 256 and 2 give 258, which reports as preload type 1.
        clearLoadFlags();
        addLoadFlag(256);
        addLoadFlag(2);
        dispatchLoadResult();
    }


    public void notifyClosed() {
        // The listener is told first, which sets adClosed; then the current loader is destroyed.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader adLoader = getCurrentLoader();
        if (adLoader != null) {
            destroyLoader(adLoader);
        }
    }

    /**
     * @return 获取广告相关的回调监听
     */
    public IAdListener2 getListener() {
        // Returns the wrapper, not the listener given to setAdListener.
        return adListener;
    }

    void addListener(IAdListener listener) {
        // Listeners added here are shared with the current wrapper through the list.
        listeners.add(listener);
    }

    @Keep
    public void trackMGet() {
        // Finishes the load statistics. If the loading flag is still set, a code-500 failure is
        // reported on the UI thread.
        statisticsConfig.finishLoad(getCurrentLoader());
        if (loading.get()) {
            dispatchErrorToUi(new ErrorInfo(500, /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */));
        }
    }

    @Keep
    public void trackMPrepare() {
        // The scene is taken from params when present, otherwise null.
        statisticsConfig.onRequestStart(this.params != null ? this.params.getAdScene() : null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        // No listener is given; the wrapper is still built.
        this(context, request, params, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        // Sets up the identifiers, listener wrapper, tag, loading flag and statistics reporter; no
        // load starts until an entry point is called.
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // A known product id sets productId and looks up the position id for it. Otherwise the
        // request's id is used as the position id and productId stays null.
        if (AdConfigManager.getInstance().hasProductId(request.getAdProductId())) {
            this.productId = request.getAdProductId();
            this.adPosId = AdConfigManager.getInstance().getPositionIdForProduct(this.productId);
        } else {
            this.productId = null;
            this.adPosId = request.getAdProductId();
        }
        this.params = params;
        this.setAdListener(adListener);
        this.request = request;
        this.requestTag = /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + adPosId;
        this.loading = new AtomicBoolean(false);
        this.statisticsConfig = new AdStatisticsReporter(adPosId);
        this.released = false;
    }

    /**
     * 加载监听
     */
    private static class LoadListener implements LoadCallback {

        /**
         * Fixed for this listener; every statistics write in both callbacks uses it.
         */
        private final String sessionId;

        private final AdWorker worker;

        public LoadListener(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * 上报广告配置异常
         *
         * @param detail 广告详情
         */
        private void notifyAdPosFailed(PositionConfigBean detail) {
            // Logs the position name and fails with that name plus a fixed suffix.
            worker.appendLog(detail.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(detail.getAdPosName() + /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
        }

        private void notifyLoadFailed() {
            // Local-cache mode reports its statistics before the failure so the cached comparison
            // is still recorded.
            if (worker.isLocalCacheLoad()) {
                worker.reportStatistics(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + worker.productId + /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + worker.adPosId + /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
        }

        private void notifyFailedWith(String message) {
            // Logs the message and forwards it unchanged.
            worker.appendLog(message);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(message);
            }
        }

        @Override
        public void onLoaded(PositionConfigBean detail) {
            // A destroyed worker ignores the config, with no callback.
            if (worker == null || worker.isDestroyed()) {
                return;
            }
            worker.vAdPosId = detail.getVAdPosId();
            worker.adPositionType = detail.getAdPositionType();
            worker.adPositionTypeName = detail.getAdPositionTypeName();
            worker.statisticsConfig.bindPositionConfig(detail, sessionId);
            // High-eCPM loads key their cache by position type; every other mode uses the
            // effective position id.
            if (worker.isHighEcpmLoad()) {
                worker.stgKey = String.valueOf(detail.getAdPositionType());
            } else {
                worker.stgKey = worker.getEffectivePosId();
            }

            // 检测是否需要尝试从缓存中取数据
            if (worker.isFirstLoad()) {

                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    if (AdCacheManager.getInstance().enqueue(worker.vAdPosId, worker)) {
                        return;
                    }
                }

                AdLoader positionLoader = worker.selectLoader(detail);

                if (positionLoader != null) {
                    worker.startTargetLoader(detail, positionLoader, sessionId);
                    return;
                }
            }

            // Supplied-loader mode wraps the stored loader and skips assembly.
            if (worker.isStratifyLoad() && worker.loader != null) {
                worker.applyLoaderConfig(detail, worker.loader);
                return;
            }
            // Push-cache mode looks up the task pool by stgKey and reports loaded when a loader is
            // found.
            if (worker.isCachedLoad()) {
                AdLoader adLoader = AdCachePool.getTaskFactory().getLoader(worker.stgKey);
                if (adLoader != null) {
                    if (worker.adListener != null) {
                        worker.adListener.onAdLoaded();
                    }
                    return;
                }
            }
            int strategyBestWaiting = AdConfigManager.getInstance().getPositionConfigItem(detail.getAdPositionType()).bestWaiting;
            AdSessionState state = worker.statisticsOf(sessionId);
            long startTime = state.getRequestStartTime();
            // An empty config that still names a strategy reports a config bean and then fails
            // with the position name on the UI thread.
            if (detail.isEmpty() && !TextUtils.isEmpty(detail.getStgId())) {
                StatisticsAdBean bean = StatisticsAdBean.makeCommonStatisticsAdBean(detail);
                bean.setTargetAdWorkerHashCode(worker.hashCode());
                unnamed.AdStatisticsReporter.applyLimitConfig(bean, detail);
                bean.setSessionId(sessionId);
                bean.setAdPosId(worker.adPosId);
                bean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isLocalCacheLoad()) {
                    bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                } else if (worker.isHighEcpmLoad()) {
                    bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                } else {
                    bean.setStgType(detail.isCache() ? /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ : /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
                }
                bean.setUseLocalStg(detail.isCache());
                if (worker.isHighEcpmLoad()) {
                    bean.setFinishRequestTime(worker.finishRequestTime);
                } else {
                    bean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                bean.setConfigResultCode(0);
                bean.setStratifyBestWaiting(strategyBestWaiting);
                bean.setLoadMode(worker.getLoadModeBinary());
                if (worker.params != null) {
                    bean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                unnamed.AdStatisticsReporter.reportStrategyConfig(bean);
                ThreadUtils.runInUIThread(() -> notifyAdPosFailed(detail));
                return;
            }

            // The normal route builds two beans. The first, stamped now, is added to the session
            // and later read by reportStatistics. The second, using the earlier request start, is
            // reported at once as the config result.
            long requestTime = SystemClock.uptimeMillis();
            state.setStartRequestTime(requestTime);
            StatisticsAdBean bean = StatisticsAdBean.makeCommonStatisticsAdBean(detail);
            bean.setSessionId(sessionId);
            bean.setAdPosId(worker.adPosId);
            bean.setStartRequestTime(requestTime);
            if (worker.isLocalCacheLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else if (worker.isHighEcpmLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else {
                bean.setStgType(detail.isCache() ? /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ : /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            bean.setStratifyBestWaiting(strategyBestWaiting);
            bean.setUseLocalStg(detail.isCache());
            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = detail.getAdConfig();
            // Priority comes from the last config item; for example, items with priorities 1, 2
            // and 5 give "5".
            if (adConfig != null && adConfig.size() > 0) {
                //优先级取配置列表中的最后一个
                PositionConfigBean.PositionConfigItem configItem;
                configItem = adConfig.get(adConfig.size() - 1);
                bean.setPriority(String.valueOf(configItem.getPriorityS()));
            }
            bean.setLoadMode(worker.getLoadModeBinary());
            if (worker.params != null) {
                bean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            unnamed.AdStatisticsReporter.applyLimitConfig(bean, detail);
            state.addBean(bean);
            bean = StatisticsAdBean.makeCommonStatisticsAdBean(detail);
            unnamed.AdStatisticsReporter.applyLimitConfig(bean, detail);
            bean.setSessionId(sessionId);
            bean.setTargetAdWorkerHashCode(worker.hashCode());
            bean.setAdPosId(worker.adPosId);
            bean.setStartRequestTime(startTime);
            if (worker.isLocalCacheLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else if (worker.isHighEcpmLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else {
                bean.setStgType(detail.isCache() ? /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ : /* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            bean.setUseLocalStg(detail.isCache());
            if (worker.isHighEcpmLoad()) {
                bean.setFinishRequestTime(worker.finishRequestTime);
            } else {
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            bean.setConfigResultCode(0);
            bean.setStratifyBestWaiting(strategyBestWaiting);
            bean.setLoadMode(worker.getLoadModeBinary());
            if (worker.params != null) {
                bean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            unnamed.AdStatisticsReporter.reportStrategyConfig(bean);

            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + worker.productId);
            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + worker.adPosId);
            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + detail.getCpAdPosId());
            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + detail.getVAdPosId());
            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + detail.getAdPosName());
            worker.appendLog(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */ + detail.getStgId());

            // Replaces and releases any earlier strategy. Assembly may leave currentStrategy null.
            worker.applyPositionConfig(sessionId, detail);

            if (worker.currentStrategy == null) {
                ThreadUtils.runInUIThread(this::notifyLoadFailed);
                return;
            }

            //标记统计方式，是仅仅请求多渠道请求，还是仅请求单一渠道
            worker.markStatType(sessionId);

            // Cleared before starting so the coming timeout can fail the waiting workers if
            // neither success nor failure arrives.
            worker.cancelled = false;
            worker.currentStrategy.startLoading();
            int strategyCount = worker.countStrategyChain();
            worker.mainHandler.removeCallbacksAndMessages(null);
            // Timeout is the strategy start time times the chain length, in milliseconds; for
            // example, 3000 × 3 = 9000.
            worker.mainHandler.postDelayed(worker::resetLoadState, worker.currentStrategy.getStartTime() * strategyCount);
        }

        @Override
        public void onLoadFailed(int code, String message) {
            // A destroyed worker ignores the failure.
            if (worker == null || worker.isDestroyed()) {
                return;
            }
            // The request start comes from the session state, which stays empty when onLoaded
            // never stamped it.
            long requestTime = worker.statisticsOf(sessionId).getRequestStartTime();
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setTargetAdWorkerHashCode(worker.hashCode());
            bean.setSessionId(sessionId);
            bean.setAdPosId(worker.adPosId);
            bean.setStartRequestTime(requestTime);
            if (worker.isHighEcpmLoad()) {
                bean.setFinishRequestTime(worker.finishRequestTime);
            } else {
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isLocalCacheLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else if (worker.isHighEcpmLoad()) {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            } else {
                bean.setStgType(/* 要加密的字符串 */ StringDecoder.decode("")/* 要加密的字符串 */);
            }
            bean.setConfigResultCode(code);
            bean.setConfigResultMessage(message);
            bean.setLoadMode(worker.getLoadModeBinary());
            if (worker.params != null) {
                bean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            unnamed.AdStatisticsReporter.reportStrategyConfig(bean);

            // Reports event type 3 for this position with the failure message.
            EventReporter.getInstance(worker.context).reportAdEvent(3, worker.adPosId, "", "", message);

            // Listener notification is posted to the UI thread.
            ThreadUtils.runInUIThread(() -> notifyFailedWith(message));
        }
    }


}
