/*
 * Implements one ad-source step of a layered waterfall; subclasses supply the SDK-specific request
 * in loadAfterInit and the display in doShow. A call to load arms a main-thread timeout, checks
 * request preconditions, initialises the source once and starts the request. Results come back
 * through AdListenerWrapper, which updates loader state and statistics before notifying the parent
 * AdLoaderStratifyGroup; failure or timeout goes through loadNext to the group's postHandleFailed.
 * Loaders are linked through nextLoader and preLoader, and getSucceedLoader walks that chain.
 * toCache and toEntity detach a loaded instance and reattach it to a new caller so it can be shown
 * from a cache pool, after which show starts a refill through checkPushCache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.RemoveListenerBinder;
import com.xm.ark.adcore.ad.data.AdInfo2;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamsEncoder;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.prefs.InstallTimeRecorder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventDispatcher;
import unnamed.AdLoadReporter;
import unnamed.AdStatisticsReporter;
import unnamed.AppInfo;
import unnamed.AppInstallTracker;

/**
 * description ：广告baseloader
 */
public abstract class AdLoader extends LifeCycleLoader {
    /**
     * Fallback error code used by loadFailStat and showFailStat when no numeric code can be parsed
     * from the failure message.
     */
    public static final int FAILED_DEFAULT = -500;

    /**
     * Bit flags held in loadingStatus and combined with addLoadMode and removeLoadMode.
     * STATUS_NONE is bit 0 and each bidding state has its own higher bit, so several states can be
     * set at once. For example, STATUS_NONE plus S2S_HAS_LOAD_AD gives 1 | 32 = 33, which
     * getLoadMode renders as "100001".
     */
    protected static final int STATUS_NONE = 0x00000001;
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;

    /**
     * Values compared with the configured property. In these two modes the configured ecpm is not
     * revealed in statistics, and getEcpmByProperty returns only the live price set through
     * setCurADSourceEcpmPrice.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * load skips its own request once tryLoadCount reaches this value. tryLoadCount rises only
     * after a request has actually been started, so with 1 an instance requests its source at most
     * once, and any later load call passes straight to loadNext.
     */
    private static final int ERROR_THRESHOLD = 1;

    /**
     * Bits for the mode field, tested with hasMode. The values are not in declaration order:
     * VAD_POS_ID_REQUEST is bit 2 and HIGH_ECPM_POOL_CACHE is bit 3. mode starts at 0, so
     * MODE_NORMAL is never set by the shown code and is only ever removed by setIsCache.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_CACHE = 1 << 1;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;
    /**
     * Error codes for show-time failures reported to callers. The codes from 500 upward below
     * describe load-time failures.
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    /**
     * 广告源 ID未配置
     */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * 广告源 未集成
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    /**
     * 广告已被展示过
     */
    public static final int FAILED_AD_HAS_SHOW = 503;
    /**
     * 获取广告源token失败
     */
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    /**
     * 广点通 s2s 竞价失败
     */
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    /**
     * 广告 加载超时
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    /**
     * 全部广告加载失败
     */
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;
    /**
     * 已经调用过
     */
    private boolean hadCallLoadNext;
    /**
     * 初始化状态
     */
    protected int loadingStatus = STATUS_NONE;

    /**
     * Not read or written by the shown methods of this class.
     */
    protected boolean hasCallBackADLoadORADFailed;

    /**
     * Makes loadFailStat report at most once per instance, even though timeouts, the cache path
     * and subclasses may all call it.
     */
    private boolean hasCallLoadFailStat;

    /**
     * Makes showFailStat report at most once per instance.
     */
    private boolean hadShowFailStat;
    /**
     * Group that owns this loader. onAdLoaded calls its postLoadFailed, loadNext calls its
     * postHandleFailed, and show falls back to its showAd. toCache sets it to null, so a cached
     * loader no longer notifies any group.
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * 当前父StratifyGroup是否已经处理完毕
     */
    private boolean parentHasProcess;

    /**
     * Next layer in the waterfall. getSucceedLoader recurses through it, and destroy destroys it
     * too, so the whole chain after this loader is torn down together.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;

    /**
     * Request session supplied from outside through setSessionId. It keys AdLoadReporter results,
     * worker request counts and BidRecordManager. It is separate from mSessionId, which each
     * loader creates for itself.
     */
    private String sessionId;
    /**
     * 是否已经执行过展示
     */
    private boolean hasTransferShow;

    /**
     * Set by the timeout runnables only after they have called loadNext and loadFailStat, so those
     * calls are not blocked by their own isTimeOut guards. After that, late load or fail callbacks
     * from the SDK are dropped.
     */
    protected boolean isTimeOut;

    /**
     * Counts requests actually started by load. It is compared against ERROR_THRESHOLD.
     */
    private int tryLoadCount = 0;

    /**
     * Worker that took this loader out of a cache, set in toEntity. Statistics, show timing and
     * checkPushCache prefer it over mTargetWorker.
     */
    private AdWorker showCacheAdWorker;

    /**
     * Worker that created or owns this loader's request, set in setTargetWorker. Click, close,
     * reward and show statistics are only reported while it is non-null.
     */
    @Nullable
    private AdWorker mTargetWorker;

    /**
     * Per-loader session id created in the constructor. It is stored in the statistics bean and
     * AdInfo2, keys StatisticsAdCache on show, and is passed in reward callback data.
     */
    private String mSessionId;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /**
     * True once the source has delivered an ad. show only displays when this is set, and
     * getSucceedLoader stops at the first loader that has it.
     */
    protected boolean loadSucceed;

    /**
     * Configured ecpm scaled by 100000 for UROI events; for example, a thirdEcpm of 1.5 becomes
     * 150000.0. A null ecpm gives 0.0.
     */
    private Double mEcpmPrice;
    /**
     * Random id generated once per loader and sent with every UROI event it reports, so request,
     * fill, show and click events of one loader share it.
     */
    private String mCsjCallbackId;
    /**
     * 加载模式（普通、缓存、高价池、共享池等）
     */
    private int mode = 0;
    private boolean isWriteLog;
    /**
     * Number of holders currently quoting this cached loader, raised by addCacheQuoteCount and
     * lowered by subCacheQuoteCount but never below 0. checkPushCache only starts a new share-pool
     * load when it is above 1.
     */
    private int cacheQuoteCount;
    /**
     * When true, onAdShowed increments the show counter stored under recordShowCountKey.
     */
    private boolean needRecordShowCount;

    /**
     * Style passed to the last show call. Negative means no override; show applies a non-negative
     * value only while that call runs.
     */
    private int mSpecifyAdStyle = -1;
    /**
     * Defaults to 30 and is changed only through setCacheExpireTime.
     */
    private int cacheExpireTime = 30;
    protected long cacheTime;
    /**
     * Version info looked up lazily from AdSdkVersionRegistry and shared by getThridPartAdSdkVc
     * and getThridPartAdSdkVn. It is consulted only when the source itself reports no version.
     */
    private AdSdkVersionRegistry.AdSdkVersionInfo mVersionInfo;

    private long adLoadedTakeTime;

    /**
     * 当前累计曝光次数
     */
    private int impressionOrder;
    /**
     * Position of this loader in its group, set by setCurrentIndex. getTransparentStatistics
     * reports it one-based.
     */
    private int mCurrentIndex;
    protected Context context;
    protected Application application = AdCoreSdk.getApplication();
    /**
     * Always an AdListenerWrapper when set by the constructor or toEntity. toCache sets it to
     * null, and listeners are only called through it after a null check.
     */
    protected IAdListener adListener;
    private AdSource source;

    /**
     * 场景广告ID
     */
    protected String sceneAdId;
    /**
     * 广告源配置的广告位ID
     */
    protected String positionId;
    /**
     * Virtual ad position id from config. getAdPosId returns it, and fillRealStatistics compares
     * it with the filling worker's id to choose the fill type.
     */
    protected String vAdPosId;
    /**
     * 广告样式
     */
    protected int adStyle;
    protected int adType;
    /**
     * Timeout in milliseconds passed to Handler.postDelayed by load and startCountTime. When it
     * expires, this layer is abandoned and the waterfall moves on.
     */
    @Keep
    protected long bestWaiting;
    protected String productADId;
    protected int positionType;
    /**
     * Key under which show counts are incremented. Only used when needRecordShowCount is true.
     */
    private final String recordShowCountKey;
    /**
     * 广告源属性（竞价、多层等）
     */
    protected final int property;
    /**
     * Set when a load result arrives, whether success in onAdLoaded or failure through loadNext.
     */
    protected boolean mHasLoadResult;
    /**
     * 是否点击广告
     */
    protected boolean mIsClick;
    /**
     * Log tag that setParentAdLoaderStratifyGroup rebuilds from the group's cacheKey and the
     * source type.
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Copied from the config's open-share flag and recorded in the statistics bean.
     */
    protected boolean enablePutSharePool;
    /**
     * First and second parts of the configured ad id as split by getConfigAdIds. portionId2 is
     * empty when the id has no separator.
     */
    protected String portionId;
    protected String portionId2;
    /**
     * Bound to the main looper, so timeout runnables always run on the main thread.
     * resetLoadAdTimeOutHandler clears every pending callback on this per-loader handler.
     */
    private final Handler timeOutHandler;
    private long mRequestConfigTimeCost;
    /**
     * Muted setting copied from config for subclasses to use.
     */
    protected final int mutedConfig;
    /**
     * Passed to BaseNativeAdRender renders as their shake setting in renderNativeView.
     */
    private final boolean enableShakeViewNRender;

    protected int randomCsjSeqId;
    protected String targetCSJPrimeId;

    /**
     * Copied from config and handed to NativeInteractionView2 in renderNativeInteraction.
     */
    private int errorClickRate;
    private int maxCountDownTime;

    protected SceneAdRequest mSceneAdRequest;
    /**
     * 是否已通知展示事件
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * Configured ecpm, or the config's reveal ecpm when the configured value is null or 0. It is
     * used when no live price has been set.
     */
    protected Double thirdEcpm;
    /**
     * Live price reported by the source through setCurADSourceEcpmPrice. When non-null it
     * overrides thirdEcpm in getEcpm, getAdInfo and the transparent statistics.
     */
    protected Double curADSourceEcpmPrice;
    /**
     * Native ad material filled in by subclasses. When non-null it enables native rendering, is
     * merged into statistics on load, and has its listener cleared or rebound on detach and
     * reattach.
     */
    protected NativeAd<?> nativeAdData;
    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Statistics record for this loader, built in the constructor and enriched at each stage.
     * onAdShowed caches it by mSessionId.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    protected AdWorkerParams params;

    /**
     * Public ad info object returned by getAdInfo. The same instance is updated in place on each
     * call.
     */
    private AdInfo2 mAdInfo;

    /**
     * Set when the ad reports it was closed.
     */
    protected boolean mIsClose;

    private int priorityS;
    private int weightL;

    /**
     * Sets the given mode bits without touching the others.
     */
    private void addMode(int mode1) {
        this.mode = this.mode | mode1;
    }

    /**
     * Resolves the source type, falling back to AdSourceTypeResolver when the subclass returns
     * null, and throws if the result is OTHER. The constructor calls it, so an unsupported loader
     * fails at construction. Because it reaches the overridable getAdSourceType before subclass
     * fields are initialised, overrides must not depend on their own instance fields.
     */
    private void assertAdSourceType() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolveSourceType(this);
        }
        if (sourceType == AdSourceType.OTHER) {
            String tag = StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Initialises the source SDK once, using double-checked locking on the object returned by
     * getSourceType(). Loaders whose sources return the same lock object are serialised while
     * initialising. The application context is always used, so an Activity passed to the loader is
     * never handed to init.
     */
    private void checkAndInit() {
        Context context = this.context == null ? AdCoreSdk.getApplication() : this.context.getApplicationContext();
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    String tag = StringDecoder.decode("");
                    String msg = source.getSourceType() + StringDecoder.decode("");
                    source.init(context, AdCoreSdk.getSceneParams());
                    tag = StringDecoder.decode("");
                    String msg2 = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * Runs after a first show to refill caches. High-ecpm-pool loaders only ask HighEcpmLoader to
     * load preCacheKey when that key is not already cached, then return. Otherwise the show-cache
     * worker, or else the target worker, is checked: when no loader exists for its effective
     * position, the high-priority preload for the parent group starts if the monitor has no loader
     * either. Share-pool loaders with no cache and more than one quote, and VAD requests, then
     * start a group load and return. All remaining paths with a worker end in useCachedLoader.
     */
    private void checkPushCache(String preCacheKey) {
        String tag = StringDecoder.decode("");
        // preCacheKey is null when show had no target worker, and is passed on as is.
        if (isHighEcpmPoolCache()) {
            String msg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
            if (!AdCachePool.getSharedLogger().isCached(preCacheKey)) {
                String msg2 = StringDecoder.decode("") + portionId + StringDecoder.decode("") + preCacheKey + StringDecoder.decode("");
                HighEcpmLoader.getInstance().loadPositionByType(preCacheKey);
            }
            return;
        }
        AdWorker cacheWorker = null;
        tag = StringDecoder.decode("");
        if (getShowCacheAdWorker() != null) {
            cacheWorker = getShowCacheAdWorker();
        } else {
            cacheWorker = getTargetWorker();
        }
        if (cacheWorker != null) {
            AdLoader positionAdLoader = AdCachePool.getTaskFactory().getLoader(cacheWorker.getEffectivePosId());
            String msg = StringDecoder.decode("") + (positionAdLoader != null);
            if (positionAdLoader == null) {
                boolean code = AdCachePool.getMonitor().hasLoaderOfWorker(cacheWorker.getEffectivePosId(), cacheWorker.getPositionTypeKey());
                if (!code) {
                    tag = StringDecoder.decode("");
                    AdPreloader.getInstance().loadHighFirst(parentAdLoaderStratifyGroup);
                } else {
                    tag = StringDecoder.decode("");
                }
                if (isAdCodeSharePoolCache()) {
                    tag = StringDecoder.decode("");
                    boolean hasCache = AdCachePool.getMonitor().hasCache(cacheWorker.getPositionTypeKey());
                    msg = StringDecoder.decode("") + (hasCache);
                    if (!hasCache) {
                        msg = StringDecoder.decode("") + (isCache());
                        // Reached only for share-pool loaders whose position type has no cached
                        // ad. A new load is started only while more than one holder quotes this
                        // cached loader.
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                msg = StringDecoder.decode("") + positionId + StringDecoder.decode("") + cacheQuoteCount + (cacheQuoteCount > 1 ? StringDecoder.decode("") : "");
                                if (getTargetWorker() != null) {
                                    AdPreloader.getInstance().startLoad(getTargetWorker().getCurrentStrategy(), false);
                                } else {
                                    AdPreloader.getInstance().startLoad(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            } else {
                                msg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                            }
                        } else {
                            msg = StringDecoder.decode("") + cacheQuoteCount;
                        }
                    } else {
                        tag = StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    msg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                    AdPreloader.getInstance().startLoad(parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                tag = StringDecoder.decode("");
            }
        }
        // Reached by every path that did not return above, including when a loader already exists
        // for the worker's position.
        if (cacheWorker != null) {
            tag = StringDecoder.decode("");
            AdPreloader.getInstance().useCachedLoader(cacheWorker);
        }
    }

    /**
     * Reports a video milestone through EventReporter.reportAdSuccess, tagged with the given label
     * and merged with the transparent statistics. Exceptions are caught and printed so statistics
     * never break playback callbacks.
     */
    private void doVideoAdStatistics(String stat) {
        if (getSource() != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), stat);
                if (getTransparentStatistics() != null) {
                    map.putAll(getTransparentStatistics());
                }
                EventReporter.getInstance(application).reportAdSuccess(sceneAdId, getSource().getSourceType(), positionId, adStyle, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites statistics to describe the position that actually fills the ad. The show-cache
     * worker is preferred over the target worker, and its params replace this loader's params. The
     * requested position is kept as the fill position, and the fill type is chosen: for a
     * share-pool loader, 0 if the real position equals sceneAdId, 1 if the real vAdPosId matches
     * this loader's, otherwise 2; 3 for the high-ecpm pool; otherwise 1 when a vAdPosId is set and
     * the positions differ, else 0.
     */
    private void fillRealStatistics() {
        String adposId = null;
        String realAdPosId = null;
        AdWorker cacheWorker = getShowCacheAdWorker();
        if (cacheWorker != null) {
            if (cacheWorker.getAdWorkerParams() != null) {
                this.params = cacheWorker.getAdWorkerParams();
                mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
            }
            realAdPosId = cacheWorker.getVAdPosId();
            adposId = cacheWorker.getPosId();
            // Only the show-cache branch copies the worker's load mode; the target-worker branch
            // leaves the load mode set by setTargetWorker.
            mStatisticsAdBean.setLoadMode(cacheWorker.getLoadModeBinary());
        } else {
            cacheWorker = getTargetWorker();
            if (cacheWorker != null) {
                realAdPosId = cacheWorker.getVAdPosId();
                adposId = cacheWorker.getPosId();
                if (cacheWorker.getAdWorkerParams() != null) {
                    this.params = cacheWorker.getAdWorkerParams();
                    mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
                }
            }
        }
        String tag = StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId();
        String reqAdPosId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean config = AdConfigCache.getPositionConfig(adposId);
        // The position id is written even when no config is found, in which case the fill fields
        // below keep their previous values.
        mStatisticsAdBean.setAdPosId(adposId);
        if (config != null) {
            mStatisticsAdBean.setAdPosName(config.getAdPosName());
            mStatisticsAdBean.setvAdPosId(config.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(config.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(config.getVadPosName());
            mStatisticsAdBean.setFillAdpos(reqAdPosId);
            if (isAdCodeSharePoolCache()) {
                // The initial 1 is always overwritten by one of the three branches below.
                int type = 1;
                if (this.sceneAdId.equals(adposId)) {
                    type = 0;
                } else if (this.vAdPosId != null && this.vAdPosId.equals(realAdPosId)) {
                    type = 1;
                } else {
                    type = 2;
                }
                mStatisticsAdBean.setFillType(type);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                if (this.vAdPosId != null && !this.sceneAdId.equals(adposId)) {
                    mStatisticsAdBean.setFillType(1);
                } else {
                    mStatisticsAdBean.setFillType(0);
                }
            }
        }
        fixCacheAdStyle();
    }

    /**
     * For an ad served from a cache worker, replaces adStyle with the style of the first ad config
     * of the real position, or else of its first bid config. Only a positive style is applied.
     * show calls this before saving adStyle, so this change outlasts the show call, unlike a style
     * passed to show.
     */
    private void fixCacheAdStyle() {
        int adStyle = -1;
        String realAdposId = "";
        AdWorker worker = getShowCacheAdWorker();
        if (worker != null) {
            realAdposId = worker.getPosId();
            PositionConfigBean config = AdConfigCache.getPositionConfig(realAdposId);
            if (config != null) {
                if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
                    adStyle = config.getAdConfig().get(0).getAdStyle();
                } else if (config.getBidConfigs() != null && config.getBidConfigs().size() > 0) {
                    adStyle = config.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (adStyle > 0) {
            String tag = StringDecoder.decode("") + positionId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + this.adStyle + StringDecoder.decode("") + realAdposId + StringDecoder.decode("") + adStyle;
            mStatisticsAdBean.setAdStyle(String.valueOf(adStyle));
            this.adStyle = adStyle;
        }
    }

    /**
     * Same resolution as assertAdSourceType but without the check, so it may return OTHER or null.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolveSourceType(this);
        }
        return sourceType;
    }

    /**
     * True only when every bit of the argument is set.
     */
    private boolean hasMode(int mode1) {
        return (mode & mode1) == mode1;
    }

    /**
     * Copies advertiser, title, description, icon and the first image of the native material into
     * statistics; does nothing without native data.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageList = nativeAdData.getImageUrlList();
        if (imageList != null && imageList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageList.get(0));
        }
    }

    /**
     * Delivers a show failure to the current listener, passing the ErrorInfo only when the
     * listener is an IAdListener2. Otherwise the no-argument callback is used. A null listener, as
     * after toCache, gets nothing.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Clears the given mode bits and keeps the rest.
     */
    private void removeMode(int mode1) {
        this.mode = this.mode & (~mode1);
    }

    /**
     * Moves the loader from normal to cache mode. isCache then makes load skip the request, and
     * toEntity reattaches the loader to a new caller.
     */
    private void setIsCache() {
        this.removeMode(MODE_NORMAL);
        this.addMode(MODE_CACHE);
    }

    /**
     * Copies config values into fields, wraps the caller's listener, splits the ad id and derives
     * prices. For example, thirdEcpm 2.0 gives mEcpmPrice 200000.0, while a null or 0 thirdEcpm
     * falls back to the reveal ecpm. It then checks the source type, which can throw, and builds
     * the statistics bean and AdInfo2 around a fresh session id. config and source must be
     * non-null; params may be null.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params,
                    String sceneAdId) {
        this.context = context;
        this.source = source;
        adType = config.getAdType();
        this.adListener = new AdListenerWrapper(adListener);
        this.params = params;
        productADId = config.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = config.getVAdPosId();
        adStyle = config.getAdStyle();
        errorClickRate = config.getErrorClickRate();
        maxCountDownTime = config.getScreenAdCountDown();
        positionId = config.getAdId();
        bestWaiting = config.getBestWaiting();
        positionType = config.getAdPositionType();
        recordShowCountKey = config.getRecordShowCountKey();
        property = config.getProperty();
        enablePutSharePool = config.isOpenShare();
        String[] portionIds = getConfigAdIds(config.getAdId());
        portionId = portionIds[0];
        portionId2 = portionIds[1];
        mRequestConfigTimeCost = 0;
        mEcpmPrice = (config.getThirdEcpm() != null ? config.getThirdEcpm() : 0) * 100000.0;
        mCsjCallbackId = UUID.randomUUID().toString();
        thirdEcpm = config.getThirdEcpm() == null ? 0 : config.getThirdEcpm();
        if (thirdEcpm == 0) {
            thirdEcpm = config.getRevealEcpm();
        }
        priorityS = config.getPriorityS();
        weightL = config.getWeightL();

        // Created before assertAdSourceType so the final field is set even though the check may
        // throw.
        timeOutHandler = new Handler(Looper.getMainLooper());

        this.assertAdSourceType();
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setOpenShare(this.enablePutSharePool);
        statisticsAdBean.setAdPosDbId(config.getCpAdPosId());
        statisticsAdBean.setvAdPosId(config.getVAdPosId());
        statisticsAdBean.setvAdPosName(config.getVadPosName());
        statisticsAdBean.setAdPosName(config.getAdPosName());
        statisticsAdBean.setAdPositionType(config.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(config.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(StringDecoder.decode("").toString());
        statisticsAdBean.setMediationId(this.sceneAdId);
        // A priority of 0 is replaced by a fixed label rather than the number.
        String priority = priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS);
        statisticsAdBean.setPriority(priority);
        statisticsAdBean.setWeight(config.getWeightL());
        statisticsAdBean.setAdType(adType);
        statisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        // Load mode label depends only on whether the source's real type equals one fixed value.
        String sourceType = TextUtils.equals(source.getRealSourceType(), StringDecoder.decode(""))
                ? StringDecoder.decode("") : StringDecoder.decode("");
        statisticsAdBean.setAdMode(sourceType);
        statisticsAdBean.setAdEcpm(config.getThirdEcpm() == null ? 0 : config.getThirdEcpm());
        //竞价或者多层不用填报价和显价
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(0.0);
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(config.getStgId());
        statisticsAdBean.setStgName(config.getStgName());
        statisticsAdBean.setCrowdId(config.getCrowdId());
        statisticsAdBean.setAdModule(config.getModuleId());
        statisticsAdBean.setAdModuleName(config.getModuleName());
        statisticsAdBean.setAdStyleName(config.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(config.getEcpmLimit());
        statisticsAdBean.setShowLimit(config.getMaxShowCount());
        // params may be null here, in which case event data is attached later from the worker by
        // fillRealStatistics.
        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        mSessionId = AdStatisticsReporter.newSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = statisticsAdBean;
        /** 添加AdInfo**/
        mAdInfo = new AdInfo2();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(config.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);

        // Final fields are assigned last; nothing above reads them.
        mutedConfig = config.getMuted();
        enableShakeViewNRender = config.isShakeStatus();
    }

    /**
     * Hook called by onAdLoaded before native material is merged into statistics, so a subclass
     * can fill advertiser details first. The base version does nothing.
     */
    protected void setAdvertisersEvent() {

    }

    /**
     * Sits between the ad SDK and the caller's listener. Every callback first updates loader state
     * and statistics, then forwards to wrappedListener if it is still set. destroy, disconnect and
     * toCache clear wrappedListener, so callbacks arriving later still update statistics but reach
     * no caller.
     */
    private class AdListenerWrapper implements IAdListenerProxy {
        IAdListener wrappedListener;

        AdListenerWrapper(IAdListener adListener) {
            this.wrappedListener = adListener;
        }

        /**
         * Returns the caller's original listener, or null after it has been cleared.
         */
        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = wrappedListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return listener;
        }

        /**
         * Forwards the click first, then records launch time, marks the ad's app as installed if
         * its package is present, reports click statistics and hands the ad's app info to
         * AppInstallTracker. getSource must be non-null here.
         */
        @Override
        public void onAdClicked() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onAdClicked();
            }
            InstallTimeRecorder.recordLaunchTime(AdCoreSdk.getApplication());
            String pkg = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(pkg)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);

            AppInstallTracker.getInstance().trackInstall(AppInfo.fromBean(mStatisticsAdBean));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Marks the loader closed, reports the close only while a target worker exists, forwards
         * the callback and then removes the lifecycle observer.
         */
        @Override
        public void onAdClosed() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");

            mIsClose = true;

            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getStatisticsValue(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClosed();
            }
            removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reports the reward only with a target worker, and forwards the extra reward only to
         * listeners that implement IAdListener2.
         */
        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getStatisticsValue(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdExtraReward(emptyBean);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * A failure that arrives after the timeout has already advanced the waterfall is dropped,
         * so neither the hook nor the caller sees it. Otherwise the pending timeout is cancelled
         * before the onLoadAdFailed hook and the caller's listener run. This callback does not
         * itself call loadNext or loadFailStat.
         */
        @Override
        public void onAdFailed(String msg) {
            String tag = AD_LOG_TAG;
            String logMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + msg;
            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(msg);
            if (wrappedListener != null) {
                wrappedListener.onAdFailed(msg);
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * A load that arrives after the timeout is dropped without a result report. Otherwise the
         * result code 200 is reported, the timeout is cancelled, and the success flags and load
         * statistics are set. For server-side bidding, the has-ad bit replaces the no-ad bit. The
         * parent group is then told through postLoadFailed with this loader. The caller's listener
         * is not called from here; the group is notified instead.
         */
        @Override
        public void onAdLoaded() {
            String tag = AD_LOG_TAG;
            String msg = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("");

            tag = AD_LOG_TAG;
            msg = StringDecoder.decode("") + mSessionId + StringDecoder.decode("") + getEcpm()
                    + StringDecoder.decode("") + positionType + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + source.getRealSourceType()
                    + StringDecoder.decode("") + sessionId;

            if (isTimeOut) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            } else {
                AdLoadReporter.reportResult(sessionId, positionId, getSource().getSourceType(), 200, "");
            }
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            long currentTimeMillis = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(currentTimeMillis);
            mStatisticsAdBean.setS2sRequestMaterialTime(currentTimeMillis);
            doAdLoadStatistics();
            tag = AD_LOG_TAG;
            msg = AdLoader.this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adLoadedTakeTime;
            boolean writeLog = isWriteLog;

            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // The group may be null after toCache, in which case no group is told about this load.
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.postLoadFailed(AdLoader.this);
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Forwards the no-argument show failure to the caller without reporting statistics.
         */
        @Override
        public void onAdShowFailed() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Runs its body only on the first show notification per instance. It records the
         * impression in AdLoadCounter and copies today's and total counts into statistics, marks
         * the ad shown for ImpressionLimiter and AdEventDispatcher, and increments the show-count
         * key when configured. It then caches the statistics bean by mSessionId, forwards to the
         * caller, adds video statistics for video types and reports show statistics. The guard
         * flag is set only after all of this has run.
         */
        @Override
        public void onAdShowed() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + SystemClock.uptimeMillis();

            if (mIsNotifyShowEvent) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            AdLoadCounter.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdLoadCounter.getInstance().getPositionCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdLoadCounter.getInstance().getPositionTotal(positionType));
            ImpressionLimiter.markShown(AdLoader.this);
            AdEventDispatcher.getInstance().onAdShown(AdLoader.this);
            if (needRecordShowCount) {
                AdLoadCounter.getInstance().increment(recordShowCountKey);
            } else {
                tag = StringDecoder.decode("");
                msg = StringDecoder.decode("") + recordShowCountKey;
                tag = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            StatisticsAdCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            if (wrappedListener != null) {
                wrappedListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Forwards reward completion and reports a video milestone for video types only.
         */
        @Override
        public void onRewardFinish() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Unlike the other video callbacks, reports the video milestone whatever the source type.
         */
        @Override
        public void onSkippedVideo() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Reports that the reward was taken only while a target worker exists, then forwards.
         */
        @Override
        public void onStimulateSuccess() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getStatisticsValue(sessionId));
                AdStatisticsReporter.reportRewardTake(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onStimulateSuccess();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards video completion and reports a video milestone for video types only.
         */
        @Override
        public void onVideoFinish() {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * errorInfo must be non-null because it is turned into a string before forwarding.
         * Listeners that are not IAdListener2 receive nothing from this overload.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String tag = AD_LOG_TAG;
            String msg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + errorInfo.toString();
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdShowFailed(errorInfo);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Called when another holder starts quoting this cached loader; see cacheQuoteCount.
     */
    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Sets bidding status bits in loadingStatus.
     */
    protected void addLoadMode(int mode) {
        this.loadingStatus = loadingStatus | mode;
    }

    /**
     * Called when another loader wins the bid. It reports a client-side loss together with the
     * winner's price.
     */
    protected void biddingECPMLoss(AdLoader winLoader) {
        String tag = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                + getEcpmByProperty() + StringDecoder.decode("") + winLoader.getSource().getSourceType()
                + StringDecoder.decode("") + winLoader.getPositionId() + StringDecoder.decode("") + winLoader.getEcpmByProperty();
        trackC2SBidResult(false, winLoader);
    }

    /**
     * Reports a client-side win with this loader as the winner, so the reported winning price is
     * this loader's own. winLoader is used only for logging and may be null.
     */
    protected void biddingECPMWin(AdLoader winLoader) {
        if (winLoader != null) {
            String tag = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + getEcpmByProperty() + StringDecoder.decode("") + winLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + winLoader.getPositionId() + StringDecoder.decode("") + winLoader.getEcpmByProperty();
        } else {
            String tag = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + getEcpmByProperty() + StringDecoder.decode("");
        }
        trackC2SBidResult(true, this);
    }

    /**
     * Records a successful server-side price in both the bit flags and the deprecated boolean. A
     * parent BiddingAdLoaderGroup is then allowed to act on the cached result for this loader.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup adLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        if (adLoaderStratifyGroup instanceof BiddingAdLoaderGroup) {
            ((BiddingAdLoaderGroup) adLoaderStratifyGroup).handleCacheRetrieve(this);
        }
    }

    /**
     * 是否支持服务端bidding模式
     *
     * @return true：支持， 否则不支持
     */
    protected boolean isBiddingModeS2s() {
        // Default is client-side only. While this returns false, every S2S branch in this class
        // stays inactive.
        return false;
    }

    /**
     * Hook run by loadNext when a server-side bidding loader ends with no ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * Shows a toast only in debug builds. context is null after destroy or toCache, so this should
     * only be called while the loader is attached.
     */
    protected void debugToast(String msg) {
        if (AdCoreSdk.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载广告
     */
    protected abstract void loadAfterInit();

    /**
     * 销毁广告
     */
    public void destroy() {
        // Dismisses any interaction dialog, ignoring failures, and detaches context, listener and
        // native material. It then destroys every following loader in the chain and drops params
        // before removing the lifecycle observer. Earlier loaders reached through preLoader are
        // not touched.
        String tag = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                String msg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
            //ignore
        }
        this.context = null;
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        this.params = null;
        removeObserver();
    }

    /**
     * Stops callbacks from reaching the caller while keeping context, params and chain intact,
     * unlike destroy.
     */
    public void disconnect() {
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * Reports a click for this loader's own position and source. getSource must be non-null
     * because it is read before the overload's null check.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Sends the click through EventReporter.reportAdLoad, adds an install-click report only while
     * a target worker exists, and emits a UROI click event carrying the native title when there is
     * one. Any exception is caught and printed.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String adPositionId, String adPlatform) {
        if (getSource() != null) {
            try {
                EventReporter eventReporter = EventReporter.getInstance(application);
                eventReporter.reportAdLoad(sceneAdRequest, adPlatform, adPositionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestNum(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getStatisticsValue(sessionId));
                    AdStatisticsReporter.reportInstallClick(mStatisticsAdBean);
                }
                EventReporter.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId,
                        UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, nativeAdData != null
                                ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a successful load with code 200 and emits a UROI fill event.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            AdStatisticsReporter.reportAdLoad(mStatisticsAdBean, 200, "");
            EventReporter.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId,
                    UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    /**
     * Reports a show for this loader's own position and source; getSource must be non-null.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Sends the show through EventReporter.reportAdRequest. While a target worker exists, it fills
     * in impression type and order and reports a fill using the show-cache worker's record, or
     * else the target worker's. It then emits a UROI show event. Exceptions are caught and
     * printed.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String adPositionId, String adPlatform) {
        if (getSource() != null) {
            try {
                EventReporter eventReporter = EventReporter.getInstance(application);
                eventReporter.reportAdRequest(sceneAdRequest, adPlatform, adPositionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    String impressionType = mTargetWorker.isTargetWorker() ? StringDecoder.decode("") : StringDecoder.decode("");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                    AdStatisticsReporter.reportAdFill(mStatisticsAdBean, adWorker.getStatisticsRecord(), 200, "");
                }
                EventReporter.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId,
                        UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice, nativeAdData != null
                                ? nativeAdData.getTitle() : null);

                if (AdCoreSdk.isReady()) {
                    AdCoreSdk.getSdkInstance();
                    EventReporter.getInstance(application);
                    // 此处总会抛出空指针异常，由下方 catch 捕获
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the shared AdInfo2 with the live price when known, the resolved source type and
     * the app package name from statistics, then returns that same object.
     */
    public AdInfo2 getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * Returns the virtual position id, not positionId.
     */
    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Splits a configured ad id on a fixed separator, which String.split treats as a regular
     * expression. It returns the id and an empty second part when the id is null, empty, has no
     * separator, or splits into a single piece; String.split drops trailing empty pieces, so an id
     * ending in the separator falls back too. Otherwise all pieces are returned, and the
     * constructor keeps only the first two.
     */
    protected String[] getConfigAdIds(String adId) {
        String separator = StringDecoder.decode("");
        if (TextUtils.isEmpty(adId) || !adId.contains(separator)) {
            return new String[]{adId, ""};
        }
        String[] configAdIds = adId.split(separator);
        if (configAdIds.length > 1) {
            return configAdIds;
        } else {
            return new String[]{adId, ""};
        }
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * Per-event extras: whether the native ad is an app and its title when native data exists,
     * plus one constant entry.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> extra = new HashMap<>();
        if (nativeAdData != null) {
            extra.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extra.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extra;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * Returns the weight, not mCurrentIndex.
     */
    public int getIndex() {
        return getWeightL();
    }

    /**
     * Status bits as a binary string for statistics; see the example at STATUS_NONE.
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return this.positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Returns the caller's original listener. It is null after toCache, or when adListener is not
     * the wrapper.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    /**
     * Prefers the live price, then the configured ecpm, then 0.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            if (thirdEcpm == null) {
                return 0D;
            }
            return thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }

    /**
     * Bidding and multilevel loaders report only the live price, while others report only the
     * configured price. For example, a bidding loader configured at 2.0 with no live price yet
     * returns 0.
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            if (curADSourceEcpmPrice == null) {
                return 0;
            }
            return curADSourceEcpmPrice;
        } else {
            if (thirdEcpm == null) {
                return 0;
            }
            return thirdEcpm;
        }
    }


    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * Walks forward from this loader and returns the first loader that has loaded, or null when
     * none has.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * Like getSucceedLoader, but also accepts a server-side bidding loader whose price succeeded
     * and which has not been marked no-ad, even before its material has loaded.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s()) {
            if (isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
                return this;
            }
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * 广告源类型
     *
     * @return
     */
    protected AdSourceType getAdSourceType() {
        // Default lets AdSourceTypeResolver decide; subclasses may override with a fixed type.
        return null;
    }

    /**
     * Hook with no base behaviour; it is not called from this class.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected int getThridPartAdSdkVc() {
        // Prefers a positive version from the source, then the lazily fetched registry entry, then
        // 0. The constructor calls this, so the registry may be queried during construction.
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdSdkVersionRegistry.getVersionInfo(source.getSourceType());
        }

        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        // Same order as the version code: non-empty source name, then the registry, then a fixed
        // fallback.
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdSdkVersionRegistry.getVersionInfo(source.getSourceType());
        }

        return mVersionInfo != null ? mVersionInfo.getVersionName() : StringDecoder.decode("");
    }

    protected Map<String, Object> getTransparentStatistics() {
        // Extras attached to every report. The index is one-based, so mCurrentIndex 0 is sent as
        // 1. The price is the live one, else the configured one, and is omitted when both are
        // null. The type is omitted when it cannot be resolved.
        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        extra.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            extra.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            extra.put(StringDecoder.decode(""), thirdEcpm);
        }
        extra.put(StringDecoder.decode(""), mSessionId);
        extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            extra.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return extra;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * True only when all bits of the argument are set in loadingStatus.
     */
    protected boolean hasLoadMode(int mode) {
        return (this.loadingStatus & mode) == mode;
    }

    /**
     * 是否为缓存(共享池)
     *
     * @return
     */
    public boolean isAdCodeSharePoolCache() {
        // Set by setAdCodeSharePoolCache, which clears the high-ecpm-pool bit, so the two pool
        // modes are never set together through these setters.
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    /**
     * 是否为缓存
     *
     * @return
     */
    public boolean isCache() {
        // Set by toCache through setIsCache.
        return hasMode(MODE_CACHE);
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * 是否为缓存(高价池)
     *
     * @return
     */
    public boolean isHighEcpmPoolCache() {
        // Set by setHighEcpmPoolCache, which clears the share-pool bit.
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    /**
     * 是否为多层模式
     *
     * @return
     */
    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * 是否是缓存广告
     *
     * @return true 说明是
     */
    protected boolean isOneOfCacheAd() {
        // True for any of the three cache modes, but not for a VAD request.
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    /**
     * 父群组广告源有没有被处理过
     *
     * @return
     */
    public boolean isParentHasProcess() {
        // Set by markParentHasProcess and never cleared by this class.
        return parentHasProcess;
    }

    /**
     * Base answer is always false; subclasses may override.
     */
    public boolean isShow() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    /**
     * 是否支持原生渲染
     *
     * @return
     */
    public boolean isSupportNativeRender() {
        // Native rendering is possible only once native material has been loaded.
        return nativeAdData != null;
    }

    /**
     * Preloading follows cache support, so disabling cache in a subclass disables preloading too.
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    /**
     * Base loaders do not compute an ecpm themselves.
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Uses getAdSourceType directly, not the resolver fallback, so a subclass returning null is
     * never treated as video here.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * Passed to the native render in renderNativeView; subclasses return true to wrap content
     * height.
     */
    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * 加载一层，失败了调用loadNext，继续调用下一层或直接调用群组
     */
    public void load() {

        // Cached loaders and loaders that have already requested once skip to the next layer.
        // Otherwise the timeout is armed before the precondition check. A failed precondition
        // reports the request time and error code and then moves on through loadNext, which also
        // cancels the timeout, without calling loadFailStat. On success the source is initialised
        // and the subclass request starts before the request-start and UROI events are sent.
        String tag = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                + StringDecoder.decode("") + this.positionId;

        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // 超时则加载下一层
        timeOutHandler.postDelayed(() -> {
            AdLoadReporter.reportResult(sessionId, positionId, source.getSourceType(), AdLoader.FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);

        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

        int errorCode = AdLoadReporter.checkLoadPreconditions(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE, mStatisticsAdBean.getAdEcpm() == 0);
        if (errorCode != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdRequestTake(mStatisticsAdBean, errorCode);
            loadNext();
            return;
        }
        // Initialisation must finish before loadAfterInit, because the subclass request assumes a
        // ready source SDK.
        checkAndInit();
        loadAfterInit();
        AdLoadReporter.reportRequestStart(sessionId, positionId, source.getSourceType());
        if (source != null) {
            EventReporter.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId,
                    UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }
        // Counted only for requests that got past the precondition check.
        tryLoadCount++;
    }

    protected void loadFailStat(String msg) {
        // Reports a load failure once, and only if no timeout has already reported it. The code
        // and text are parsed from msg: when msg starts with a fixed header, the code comes from
        // the second piece; when the separator appears after the first character, the code is the
        // first piece. A code that cannot be parsed leaves FAILED_DEFAULT, and the text is the
        // last piece. Statistics are rebased by fillRealStatistics before the times and results
        // are reported.
        String tag = getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                + msg;
        if (isTimeOut) {
            return;
        }
        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;
        if (getSource() != null) {
            int errorCode = FAILED_DEFAULT;
            String errorMsg = "";
            if (!TextUtils.isEmpty(msg)) {
                errorMsg = msg;
                boolean isStartWithErrorCodeHeader = msg.startsWith(StringDecoder.decode(""));
                if (isStartWithErrorCodeHeader || msg.indexOf(StringDecoder.decode("")) > 0) {
                    String[] msgs = msg.split(StringDecoder.decode(""));
                    try {
                        if (isStartWithErrorCodeHeader) {
                            errorCode = Integer.valueOf(StringDecoder.decode("") + msgs[1]);
                        } else {
                            errorCode = Integer.valueOf(msgs[0]);
                        }
                    } catch (Exception e) {
                        //Ignore
                    }
                    if (msgs.length > 1) {
                        errorMsg = msgs[msgs.length - 1];
                    } else {
                        errorMsg = "";
                    }
                }
            }
            fillRealStatistics();
            long currentTimeMillis = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(currentTimeMillis);
            // A server-side bidding loader that failed before recording its price time gets the
            // failure time as its price time.
            if (isBiddingMode() && isBiddingModeS2s()) {
                if (mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                    mStatisticsAdBean.setS2sRequestPriceTime(currentTimeMillis);
                }
            }
            mStatisticsAdBean.setS2sRequestMaterialTime(currentTimeMillis);
            AdStatisticsReporter.reportAdLoad(mStatisticsAdBean, errorCode, errorMsg);
            AdLoadReporter.reportResult(sessionId, positionId, getSource().getSourceType(), errorCode, errorMsg);
        }
    }

    protected void loadFailStat(int errorCode, String errorMsg) {
        // Joins code and message with the separator so loadFailStat(String) can parse them back.
        // For example, 404 and a message without the separator come back as code 404 with that
        // message, provided the joined text does not start with the header.
        loadFailStat(errorCode + StringDecoder.decode("") + errorMsg);
    }

    /**
     * 加载下一层
     */
    protected void loadNext() {
        // Advances the waterfall once per instance and never after a timeout. It marks the result,
        // flips server-side bidding bits to no-ad, cancels the pending timeout and asks the parent
        // group to handle the failure. The timeout runnable calls it before setting isTimeOut, so
        // it still runs in that case.
        if (isTimeOut) {
            return;
        }
        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            String tag = StringDecoder.decode("");
            parentAdLoaderStratifyGroup.postHandleFailed(this);
        }
    }

    /**
     * 激励广告激励回调附加参数
     */
    protected String makeRewardCallbackExtraData() {
        // Builds reward callback extras. A custom encoder from the scene params wins when it
        // returns non-empty text. Otherwise a JSON object is built with Android id, CDID, ecpm,
        // position, position type and both session ids. A JSON error returns a fixed fallback
        // string.
        ParamsEncoder extraRewardParamCreator = AdCoreSdk.getSceneParams().getExtraRewardParamCreator();
        if (extraRewardParamCreator != null) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), source.getSourceType());
            map.put(StringDecoder.decode(""), sceneAdId);
            map.put(StringDecoder.decode(""), positionId);
            map.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            map.put(StringDecoder.decode(""), mSessionId);
            String extraData = extraRewardParamCreator.encode(map);
            if (!TextUtils.isEmpty(extraData)) {
                String tag = StringDecoder.decode("");
                String msg = StringDecoder.decode("") + extraData;
                return extraData;
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            object.put(StringDecoder.decode(""), AdCoreSdk.getMdidInfo().getCdid());
            object.put(StringDecoder.decode(""), getEcpm());
            object.put(StringDecoder.decode(""), positionId);
            object.put(StringDecoder.decode(""), positionType);
            object.put(StringDecoder.decode(""), mSessionId);
            object.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    /**
     * 激励广告激励回调的userId
     */
    protected String makeRewardCallbackUserid() {
        // Combines the product id and the Android id through a fixed format pattern.
        return String.format(StringDecoder.decode(""), AdCoreSdk.getPrdid(), Machine.getAndroidId(application));
    }

    public void markParentHasProcess() {
        // Lets the owning group record that it has processed this loader; nothing here clears the
        // flag.
        parentHasProcess = true;
    }

    protected void onLoadAdFailed(String msg) {
        // Hook called by AdListenerWrapper.onAdFailed before the caller is notified. The base
        // version only builds a log string.
        String tag = AdLoader.class.getSimpleName() + StringDecoder.decode("") + productADId + StringDecoder.decode("")
                + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + msg;
    }

    /**
     * Performs the SDK-specific display. show calls it only on the first show of a loaded ad,
     * between preDoShow and BidRecordManager.markShowed.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Clears the given bits from loadingStatus.
     */
    protected void removeLoadMode(int mode) {
        this.loadingStatus = loadingStatus & (~mode);
    }

    /**
     * 渲染原生广告
     *
     * @param activity
     */
    protected void renderNativeInteraction(Activity activity) {
        // Builds the interaction view with the application context. Its close, show and
        // video-finish events go through adListener, and a close also dismisses the dialog. The
        // view uses the subclass's wrapperRender hook, is configured with mis-click rate and
        // countdown, and has show called before any dialog is built. With a null activity no
        // dialog is created, so the view is not attached to any window by this method.
        NativeInteractionView2 nativeInteractionView2 = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) { adListener.onAdClosed();}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) { adListener.onAdShowed();}
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) { adListener.onVideoFinish();}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }) {

            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                IInteractionAdRender wrappedRender = wrapperRender(render);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return wrappedRender;
            }
        };

        nativeInteractionView2.setErrorClickRate(errorClickRate);
        nativeInteractionView2.setTotalCountdownTime(maxCountDownTime);
        nativeInteractionView2.show();
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView2);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * 渲染原生广告
     */
    protected void renderNativeView() {
        // Renders with the application context.
        renderNativeView(null);
    }

    /**
     * 渲染原生广告
     *
     * @param activity 为空时使用 application 作为 context
     */
    protected void renderNativeView(Activity activity) {
        // Renders native material into the banner container from params and returns silently when
        // params or the container is null. A render from the caller's factory is preferred, with
        // the built-in factory as fallback, and the subclass's wrapperRender hook is applied. The
        // render view is moved out of any previous parent before being added, because
        // ViewGroup.addView throws for a view that already has a parent. When the container is
        // later removed, the native view is unregistered.
        if (params == null) {
            return;
        }
        Context context = activity != null ? activity : application;
        ViewGroup containerView = params.getBannerContainer();
        if (containerView == null) {
            return;
        }
        INativeAdRender render = null;
        if (params.getCusStyleRenderFactory() != null) { // 优先使用外部给的渲染工厂
            render = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, containerView, nativeAdData);
        }
        if(render == null){
            render = NativeAdLayFactory.getNativeAdRender(adStyle, context, containerView, nativeAdData);
        }
        if (render instanceof BaseNativeAdRender) {
            BaseNativeAdRender tempRender = (BaseNativeAdRender) render;
            tempRender.setAdStyle(adStyle);
            tempRender.setShakeEnable(enableShakeViewNRender);
        }
        INativeAdRender finalRender = wrapperRender(render);
        finalRender.setEnableDownloadGuide(false);
        finalRender.setWrapHeight(isWrapHeight());
        finalRender.setDisplayMarquee(params.isDisPlayMarquee());
        // 父容器宽度大于0时，广告view宽度与父容器保持一致
        int containerWidth = containerView.getWidth();

        ViewGroup crmAdContainer = finalRender.getAdContainer();
        ViewGroup crmBannerContainer = finalRender.getBannerContainer();
        // A width of 0 means the container has not been laid out yet, so the render's own width is
        // kept.
        if (containerWidth > 0) {
            crmAdContainer.setLeft(0);
            crmAdContainer.setRight(containerWidth);
            crmBannerContainer.setLeft(0);
            crmBannerContainer.setRight(containerWidth);
        }

        if (crmAdContainer.getParent() != null) {
            String tag = crmAdContainer + StringDecoder.decode("");
            if (crmAdContainer.getParent() instanceof ViewGroup) {
                tag = crmAdContainer + StringDecoder.decode("");
                ((ViewGroup) crmAdContainer.getParent()).removeView(crmAdContainer);
            }
        }
        containerView.addView(crmAdContainer);
        finalRender.setNativeDate(nativeAdData);
        finalRender.setDisplayMarquee(params.isDisPlayMarquee());
        finalRender.getAdContainer().setClickable(true);
        RemoveListenerBinder.bindRemoveCallback(containerView, crmAdContainer, () -> {nativeAdData.unRegisterView();});
    }

    protected void resetLoadAdTimeOutHandler() {
        // Clears every pending callback on this loader's handler, which cancels both the load
        // timeout and the one from startCountTime.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Switches to share-pool mode and drops high-ecpm-pool mode, so fill type and refill logic
     * follow the share-pool paths.
     */
    public void setAdCodeSharePoolCache() {
        this.removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        this.addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * Only affects timeouts armed after this call.
     */
    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * A non-null price also replaces the statistics ecpm and zeroes the revealed ecpm. Passing
     * null clears the live price so getEcpm falls back to thirdEcpm, and leaves statistics
     * unchanged.
     */
    protected void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
    }

    public void setCurrentIndex(int index) {
        this.mCurrentIndex = index;
    }

    /**
     * Switches to high-ecpm-pool mode and drops share-pool mode, so checkPushCache and the fill
     * type take the high-ecpm paths.
     */
    public void setHighEcpmPoolCache() {
        this.removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        this.addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setLimitConfig(PositionConfigBean config) {
        // config must be non-null; its cache flag is recorded as use of a local strategy.
        AdStatisticsReporter.applyLimitConfig(mStatisticsAdBean, config);
        mStatisticsAdBean.setUseLocalStg(config.isCache());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        // The group must be non-null because its cacheKey is read to rebuild the log tag.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        this.AD_LOG_TAG = parentAdLoaderStratifyGroup.cacheKey + StringDecoder.decode("") + source.getSourceType();
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setRequestConfigTimeCost(long currentTimeMillis) {
        this.mRequestConfigTimeCost = currentTimeMillis;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    public void setTargetWorker(AdWorker worker, String mSourceNameKey) {
        // worker must be non-null. The strategy type recorded depends on whether the worker loaded
        // from local cache, from the high-ecpm pool, or normally.
        mTargetWorker = worker;
        if (mTargetWorker.isLocalCacheLoad()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            if (this.mTargetWorker.isHighEcpmLoad()) {
                mStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                mStatisticsAdBean.setStgType(StringDecoder.decode(""));
            }
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadModeBinary());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPreloadReady(mSourceNameKey));
    }

    public void setVADPosIdRequest() {
        this.addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void show(Activity activity) {
        // Shows without overriding the ad style.
        this.show(activity, -1);
    }

    public void show(Activity activity, int adStype) {
        // A negative style keeps the configured one for this call, and the style is restored
        // before returning. A loaded, not-yet-shown loader marks itself shown before doShow, so a
        // second call, even one made during doShow, fails with FAILED_AD_HAS_SHOW unless a cached
        // loader can delegate to its group. A loader that never loaded follows the same fallback
        // with the same code.
        mSpecifyAdStyle = adStype;
        // Runs before adStyle is saved, so a style corrected from the cache worker persists after
        // show.
        fillRealStatistics();
        int preLoaderAdStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }

        if (loadSucceed) {
            if (hasTransferShow) {
                String tag = this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId;

                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(activity, adStype);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo); // 同一实例多次调用 show
                }
            } else {
                hasTransferShow = true;
                String preLoadCacheKey = null;
                if (mTargetWorker != null) {
                    preLoadCacheKey = mTargetWorker.getSessionKey();

                    // 1：高价池，2：共享池，0：普通
                    CachePoolRemoveOperatorFactory.create(isHighEcpmPoolCache() ? 1 : isAdCodeSharePoolCache()
                            ? 2 : 0, mTargetWorker, AD_LOG_TAG).execute(mStatisticsAdBean, this);

                    String tag = StringDecoder.decode("") + getSceneAdId() + StringDecoder.decode("") + getPositionId()
                            + StringDecoder.decode("");

                    tag = this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                            + StringDecoder.decode("") + positionId;
                    if (parentAdLoaderStratifyGroup != null) {
                        tag = parentAdLoaderStratifyGroup.logTag + StringDecoder.decode("") + positionId;
                    } else {
                        tag = StringDecoder.decode("") + positionId;
                    }
                }

                AdWorker cacheWorker;
                if (getShowCacheAdWorker() != null) {
                    cacheWorker = getShowCacheAdWorker();
                } else {
                    cacheWorker = getTargetWorker();
                }
                // At least one of the show-cache and target workers must be set here, because the
                // chosen worker is dereferenced.
                mStatisticsAdBean.setBeforeShowTime(cacheWorker
                        .getCacheTime(cacheWorker.getCurrentStrategy().getPositionId()));
                preDoShow(activity);

                doShow(activity);
                // 记录已展示
                BidRecordManager.getInstance().markShowed(sessionId, mSessionId, positionType);

                if (this.params != null) {
                    postDoShow(this.params.getBannerContainer(), this.positionType,
                            new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Refilling happens only after display has been handed to the subclass.
                checkPushCache(preLoadCacheKey);
            }
        } else {
            String tag = this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId;

            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, adStype);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        // Undoes only the per-call style override; see the note above fixCacheAdStyle.
        adStyle = preLoaderAdStyle;
    }

    protected void showFailStat(String msg) {
        // Reports a show failure at most once, not after a timeout, and only while a target worker
        // exists. The code and text are parsed from msg with the same rules as loadFailStat. The
        // fill is then reported with impression details through the show-cache worker's record, or
        // else the target worker's.
        if (isTimeOut) {
            return;
        }
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null) {
            return;
        }
        AdSource source = getSource();
        if (source != null) {
            int errorCode = FAILED_DEFAULT;
            String errorMsg = "";
            if (!TextUtils.isEmpty(msg)) {
                errorMsg = msg;
                boolean isStartWithErrorCodeHeader = msg.startsWith(StringDecoder.decode(""));
                if (isStartWithErrorCodeHeader || msg.indexOf(StringDecoder.decode("")) > 0) {
                    String[] msgs = msg.split(StringDecoder.decode(""));
                    try {
                        if (isStartWithErrorCodeHeader) {
                            errorCode = Integer.valueOf(StringDecoder.decode("") + msgs[1]);
                        } else {
                            errorCode = Integer.valueOf(msgs[0]);
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    if (msgs.length > 1) {
                        errorMsg = msgs[msgs.length - 1];
                    } else {
                        errorMsg = "";
                    }
                }
            }

            String impressionType = mTargetWorker.isTargetWorker() ? StringDecoder.decode("") : StringDecoder.decode("");
            int impressionOrder = getImpressionOrder();
            mStatisticsAdBean.setImpressionType(impressionType);
            mStatisticsAdBean.setImpressionOrder(impressionOrder);
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
            AdStatisticsReporter.reportAdFill(mStatisticsAdBean , adWorker.getStatisticsRecord(), errorCode, errorMsg);
        }
    }

    /**
     * 设置失败回调时间
     */
    protected void startCountTime() {
        // Rearms the timeout after cancelling any pending one. Unlike the runnable in load, it
        // sends no timeout result report before advancing.
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting );
    }

    void subCacheQuoteCount() {
        // Never drops below 0, so extra releases cannot make the count negative.
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    /**
     * 转换为缓存用对象
     *
     * @return
     */
    public AdLoader toCache() {
        // Detaches the loader from its caller so it can wait in a cache pool: context, listener,
        // group and params are dropped and cache mode is set. A later load call therefore skips
        // its request, and toEntity must reattach it before it can be shown. The strategy type is
        // reset and then refined from the target worker's origin.
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).wrappedListener = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        this.params = null;
        this.setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isLocalCacheLoad()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isHighEcpmLoad()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isTargetWorker()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams params, String mReqSessionId, IAdListener2 iAdListener) {
        // Always records the new request session, but only cache and VAD-request loaders are
        // reattached; others are returned unchanged with their current listener. Reattaching wraps
        // the new listener, rebinds the native material to it, and stores params and the taking
        // worker. For the high-ecpm pool, the worker's position is recorded as the pool position.
        String tag = StringDecoder.decode("") + mReqSessionId + StringDecoder.decode("") + sessionId;
        mStatisticsAdBean.setReqSessionId(mReqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        this.adListener = new AdListenerWrapper(iAdListener);
        if (nativeAdData != null) {
            nativeAdData.setAdListener((AdListenerWrapper) adListener);
        }
        this.params = params;
        this.showCacheAdWorker = worker;
        if (isHighEcpmPoolCache()) {
            if (showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosId());
            }
        }
        return this;
    }

    /**
     * C2S竞价结果反馈
     */
    protected void trackC2SBidResult(boolean isSuccess, AdLoader winLoader) {
        // Reports only for client-side bidding. The winning price is sent as ecpm times 100,
        // truncated to an int, so 12.345 becomes 1234; a null winner sends 0.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            int winEcpm = winLoader != null ? (int) (winLoader.getEcpm() * 100) : 0;
            AdStatisticsReporter.reportAdResult(mStatisticsAdBean, isSuccess, winEcpm);
        }
    }

    /**
     * Hook that lets subclasses wrap the interaction render; the base returns it unchanged.
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * Hook that lets subclasses wrap the native render; the base returns it unchanged.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }
}
