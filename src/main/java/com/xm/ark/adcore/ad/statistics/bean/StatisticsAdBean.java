/*
 * Holds one ad's monitoring record as it moves through the position config, request, cache-pool
 * and show stages, on top of the position identifiers kept by StatisticsAdBaseBean.
 * makeCommonStatisticsAdBean starts a record by copying position, strategy, module and limit data
 * out of a PositionConfigBean, and the load and show flow then fills the remaining fields through
 * plain setters. The stored timestamps feed the derived duration getters, which clamp at zero and
 * return zero while their start mark is unset; the click, close and reward durations read
 * SystemClock.uptimeMillis at call time, so startShowTime must come from that clock. equals and
 * hashCode cover every private field plus the superclass state, with the same null handling in
 * both, while the public type, code and message fields stay outside them and outside toString. The
 * sharing flag is tied to AdConfigManager both at construction and on every write.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringFog;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告监控事件数据
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * 错误上报:类型、错误码和信息
     */
    public String type;
    /**
     * Together with type and message this forms the error-report triple. These public fields are
     * written directly, have no accessors and are left out of equals, hashCode and toString, so
     * two records that differ only in their error data still compare equal and hash alike.
     */
    public String code;
    /**
     * Free-text error detail paired with code; it stays null until a caller assigns it, since no
     * initialiser or setter touches it.
     */
    public String message;


    /**
     * 广告缓存池数据 FROM ---- 实时请求
     */
    public static final String STG_FROM_REQUEST = StringFog.decode("");

    /**
     * 广告缓存池数据 FROM ---- 缓存池使用
     */
    public static final String STG_FROM_CACHE = StringFog.decode("");

    /**
     * 广告缓存池数据 FROM ---- 实时请求并与缓存池比较ecpm
     */
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringFog.decode("");

    /**
     * 广告缓存池数据 FROM ---- hecpm池中取出使用
     */
    public static final String STG_FROM_HIGH_ECPM_POOL = StringFog.decode("");

    /**
     * 广告来源 FROM ---- 请求的广告
     */
    public static final String AD_FROM_REQUEST = StringFog.decode("");

    /**
     * 广告来源 FROM ---- 缓存池的广告
     */
    public static final String AD_FROM_CACHE = StringFog.decode("");

    /**
     * 没有值
     */
    public static final int NOT_SET = -1;


    /**
     * Fill-type codes run from 0 to 3. fillType has no initialiser, so a new record reads 0, the
     * same value as FILL_TYPE_NORMAL, until setFillType stores another value.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * 代表是 填充值为 vAdPos 广告位
     */
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * 代表是 填充值为广告共享池
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    /**
     * 代表是 高ecpm预缓存池
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;


    /**
     * 缓存事件，过期自动删除
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    /**
     * 缓存事件，已经展示了，从缓存池删除
     */
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    /**
     * 缓存事件，无效的缓存，从缓存池删除
     */
    public static final int CACHE_EVENT_REMOVE = 3;


    /**
     * limit 控制类型
     */
    public static final int LIMIT_PRODUCT = 1;
    /**
     * The limit levels are numbered 1 to 4 from LIMIT_PRODUCT to LIMIT_CODE_BIT. limitType starts
     * at 0, which matches none of them, so a record whose limit level was never set stands apart
     * from all four.
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * Preload-type codes run from 0 to 4 in declaration order. preloadType starts at 0, the same
     * value as PRELOAD_TYPE_REAL_TIME_REQUEST, so a record that was never given a preload type
     * cannot be told apart from a real-time request.
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;


    /**
     * 分层请求，最优等待时长
     */
    private long stratifyBestWaiting = -1;
    /**
     * 缓存广告平台的id
     */
    private String cachePlacementId;

    /**
     * 缓存广告源id
     */
    private String cacheSourceId;

    /**
     * 缓存广告的cpm
     */
    private double cachePlacementEcpm = -1;

    /**
     * 当前广告平台的id
     */
    private String currentPlacementId;

    /**
     * 当前广告源id
     */
    private String currentSourceId;

    /**
     * 当前广告平台的cpm
     */
    private double currentPlacementEcpm = -1;
    /**
     * 当前广告平台填充池，缓存池中预先存储的数据
     */
    private double adPoolCachePlacementEcpm = -1;

    /**
     * 当前广告平台填充池，缓存池中预先存储的数据 最好的一个
     */
    private double winAdPoolCachePlacementEcpm = -1;
    /**
     * 当次请求是否已经上报广告源请求信息 true 已上报
     */
    private boolean isSourceRequestUpload;

    /**
     * 今日该广告位展示次数
     */
    private int todayImpTimes;

    /**
     * 该广告位展示总次数
     */
    private int totalImpTimes;

    /**
     * 缓存耗时
     */
    private long cacheTake;

    /**
     * 补足广告位限制级别
     */
    private int limitType;


    /**
     * 补足广告位限制 substitute_position_source_id
     */
    private String limitStg;

    /**
     * 补足广告位限制 substitute_position_platform
     */
    private List<String> limitPlatform;

    /**
     * 当次流程增加的广告位id
     */
    private List<String> limitAdId;

    /**
     * 是否从本地缓存读取的stg策略标识
     */
    private boolean isUseLocalStg;

    /**
     * 当次会话id
     */
    private String mSessionId;

    /**
     * 当前广告触发的填充类型
     */
    private int fillType;

    /**
     * 是否是分包
     */
    private boolean isSubPackage;

    /**
     * 广告源会话id
     */
    private String sourceSessionId;

    /**
     * 填充广告位id
     */
    private String fillAdpos;

    /**
     * 策略id
     */
    private String stgId;

    /**
     * 策略名称
     */
    private String stgName;

    /**
     * 策略类型
     */
    private String stgType;

    /**
     * Strategy crowd identifier, copied by makeCommonStatisticsAdBean from getCrowdId and compared
     * as a nullable string in equals.
     */
    private String crowdId;

    /**
     * 模块
     */
    private String adModule;

    /**
     * Name that goes with adModule; the factory fills both from getModuleId and getModuleName of
     * the same PositionConfigBean.
     */
    private String adModuleName;

    /**
     * 广告源
     */
    private String sourceId;

    /**
     * 广告源广告位id
     */
    private String placementId;

    /**
     * 聚合代码位id
     */
    private String mediationId;

    /**
     * 聚合平台
     */
    private String mediation;

    /**
     * 权重
     */
    private int weight;
    /**
     * 排序优先级
     */
    private String priority;

    /**
     * 生效结果
     */
    private int configResultCode;

    /**
     * 生效结果msg
     */
    private String configResultMessage;

    /**
     * 获取广告的方式
     */
    private String impressionType;

    /**
     * 开始请求广告时间
     */
    private long startRequestTime;

    /**
     * 广告请求成功时间
     */
    private long finishRequestTime;


    /**
     * 聚合代码位填充数量
     */
    private int unitRequestNum;

    /**
     * 填充次数
     */
    private int fillCount;


    /**
     * 聚合填充模式 类型
     */
    private String unitRequestType;
    /**
     * 排序
     */
    private int impressionOrder;

    /**
     * 广告源生命周期，s2s 开始申请价格时间
     */
    private long s2sRequestPriceTime;

    /**
     * 广告源生命周期，s2s 开始申请物料时间
     */
    private long s2sStartRequestMaterialTime;

    /**
     * 广告源生命周期，s2s 结束申请物料时间
     */
    private long s2sRequestMaterialTime;

    /**
     * 广告展示 开始时间
     */
    private long startShowTime;

    /**
     * 广告展示之前的时间
     */
    private Long beforeShowTime;

    /**
     * 广告源SDKVersionCode
     */
    private int adSdkVersionCode;
    /**
     * 广告源SDKVersionName
     */
    private String adSdkVersionName;


    /**
     * 聚合id一堆
     */
    private String aderIds;
    /**
     * 广告来源id（win_ader_id）
     */
    private String adFromId;

    /**
     * 广告app名称
     */
    private String adAppName;
    /**
     * 广告app开发者名字
     */
    private String adAppDeveloperName;
    /**
     * 广告包名
     */
    private String adAppPackageName;

    /**
     * 广告副标题
     */
    private String adTitle;

    /**
     * 广告描述
     */
    private String adDesc;

    /**
     * 广告ICON图标地址
     */
    private String adIcon;

    /**
     * 广告图片地址
     */
    private String adImage;


    /**
     * 广告类型
     */
    private int adType;

    /**
     *  广告样式类型
     */
    private String adStyle;

    /**
     * Name paired with adStyle; the two are independent fields, so setting one never updates the
     * other.
     */
    private String adStyleName;

    /**
     *  广告模式
     */
    private String adMode;

    /**
     * 广告真实 eCPM价格
     */
    private double adEcpm;

    /**
     * 广告展示 eCPM价格
     */
    private double adEcpmReveal;

    /**
     * 广告主
     */
    private String advertiser;

    /**
     * Plain flag with no initialiser, so it is false until setInstall is called; hashCode folds it
     * in as 79 for true and 97 for false.
     */
    private boolean isInstall;

    /**
     * 当次流程支持共享投放广告
     */
    private boolean isOpenShare = AdConfigManager.isOpenShareEnabled();

    /**
     * Show limit copied from the position config by the factory; it stays 0 on a record built with
     * the default constructor and never passed through the factory.
     */
    private int showLimit;

    /**
     * Starts at Integer.MAX_VALUE rather than 0, so a record not built through
     * makeCommonStatisticsAdBean carries the largest int here. hashCode adds it with int
     * arithmetic, where wrap-around only changes the hash value.
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * Boxed Double, so null stays distinct from 0.0. equals uses Double.equals here, which has the
     * same NaN and signed-zero rules as the Double.compare checks on the primitive eCPM fields.
     */
    private Double promotionPrdEcpm;

    /**
     * Holds the JSONObject reference handed to the setter, not a copy. Later edits by whoever owns
     * that object therefore show up here, in toString, and in equals and hashCode.
     */
    private JSONObject eventDataJsonObject;

    /**
     * Deprecated together with its accessors, yet still compared in equals, hashed, and printed by
     * toString like the other fields.
     */
    @Deprecated
    private String csjRequestId;

    /**
     * Request id for the placement, written only through setPlacementRequestId.
     */
    private String placementRequestId;

    /**
     * Holds -1, the same value as NOT_SET, until setTargetAdWorkerHashCode stores a hash code.
     */
    private int targetAdWorkerHashCode = -1;

    /**
     * Together with cachePlacementId, cacheSourceId and cachePlacementEcpm, this forms the
     * cached-candidate side of the record.
     */
    private String cachePlacementPriority;

    /**
     * Counterpart of cachePlacementPriority for the current candidate, next to currentPlacementId,
     * currentSourceId and currentPlacementEcpm.
     */
    private String currentPlacementPriority;

    /**
     * Text snapshot of the cache pool as set by the caller; this class never builds or parses it.
     */
    private String cachePoolStrWhenAdShow;
    /**
     * 填充的广告位id
     */
    private String adpoolAdposId;
    /**
     * 预缓存类型
     */
    private int preloadType;

    /**
     * 反射异常的类名
     */
    private String adReflectionAbnormalClassName;


    /**
     * Builds a fresh record from a resolved position config. Identifiers go into the inherited
     * base-bean fields, strategy and crowd go into stgId, stgName and crowdId, module id and name
     * go into the adModule fields, and the two limits plus the local-strategy flag are copied
     * last. realPositionInfo is dereferenced straight away, so null throws NullPointerException.
     * stgType, timing, session and ad-content fields keep their defaults for the caller to fill.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean realPositionInfo) {

        // Construction runs the field initialisers, including the read of
        // AdConfigManager.isOpenShareEnabled into isOpenShare, before any value is copied in.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

        // These six setters are inherited from StatisticsAdBaseBean; the config's getCpAdPosId
        // value goes into the ad position database id.
        statisticsAdBean.setAdPosDbId(realPositionInfo.getCpAdPosId());
        statisticsAdBean.setvAdPosId(realPositionInfo.getVAdPosId());
        statisticsAdBean.setvAdPosName(realPositionInfo.getVadPosName());
        statisticsAdBean.setAdPosName(realPositionInfo.getAdPosName());
        statisticsAdBean.setAdPositionType(realPositionInfo.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(realPositionInfo.getAdPositionTypeName());

        // Strategy id and name come from the config, but stgType is not copied here and stays
        // null.
        statisticsAdBean.setStgId(realPositionInfo.getStgId());
        statisticsAdBean.setStgName(realPositionInfo.getStgName());
        statisticsAdBean.setCrowdId(realPositionInfo.getCrowdId());

        // The config's module id becomes adModule, and its module name becomes adModuleName.
        statisticsAdBean.setAdModule(realPositionInfo.getModuleId());
        statisticsAdBean.setAdModuleName(realPositionInfo.getModuleName());

        // Overwrites the Integer.MAX_VALUE default with the configured eCPM limit, and the show
        // limit is copied beside it.
        statisticsAdBean.setEcpmLimit(realPositionInfo.getEcpmLimit());
        statisticsAdBean.setShowLimit(realPositionInfo.getShowLimit());
        // The config's isCache flag is stored as isUseLocalStg.
        statisticsAdBean.setUseLocalStg(realPositionInfo.isCache());

        return statisticsAdBean;
    }


    /**
     * Keeps equals symmetric with subclasses. A subclass that overrides both this method and
     * equals to accept only its own type makes the comparison false in both directions against a
     * plain StatisticsAdBean.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StatisticsAdBean;
    }

    /**
     * Compares the superclass state first, then primitive fields, then reference fields with
     * null-safe equals, and returns false at the first difference found.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Calls the other object's canEqual rather than this one's, so a subclass on the other
        // side can refuse equality with a plain instance.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Superclass fields must match as well; o and other are the same object here, only with
        // different static types.
        if (!super.equals(o)) {
            return false;
        }
        // Ints and longs are compared with ==, so a sentinel such as -1 equals only another -1.
        if (this.getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        }
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        }
        if (this.getFillCount() != other.getFillCount()) {
            return false;
        }
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        }
        if (this.getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            return false;
        }
        if (this.getWeight() != other.getWeight()) {
            return false;
        }
        // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the doubleToLongBits folding in hashCode, so equal records keep equal hashes.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        }
        if (this.getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        }
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        }
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) {
            return false;
        }
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) {
            return false;
        }
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) {
            return false;
        }
        if (this.getStartShowTime() != other.getStartShowTime()) {
            return false;
        }
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        }
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        }
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        }
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        }
        if (this.getCacheTake() != other.getCacheTake()) {
            return false;
        }
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isSubPackage() != other.isSubPackage()) {
            return false;
        }
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        }
        if (this.isInstall() != other.isInstall()) {
            return false;
        }
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) {
            return false;
        }
        if (this.getFillType() != other.getFillType()) {
            return false;
        }
        if (this.getLimitType() != other.getLimitType()) {
            return false;
        }
        if (this.isUseLocalStg() != other.isUseLocalStg()) {
            return false;
        }
        if (this.getPreloadType() != other.getPreloadType()) {
            return false;
        }
        if (this.isOpenShare() != other.isOpenShare()) {
            return false;
        }
        // beforeShowTime is a boxed Long, so null is checked explicitly before Long.equals. An
        // unset (null) value therefore differs from one set to 0.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime)) {
            return false;
        }
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
            return false;
        }
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) {
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
            return false;
        }
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) {
            return false;
        }
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) {
            return false;
        }
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) {
            return false;
        }
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) {
            return false;
        }
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) {
            return false;
        }
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) {
            return false;
        }
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) {
            return false;
        }
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) {
            return false;
        }
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) {
            return false;
        }
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) {
            return false;
        }
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) {
            return false;
        }
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) {
            return false;
        }
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) {
            return false;
        }
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) {
            return false;
        }
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) {
            return false;
        }
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) {
            return false;
        }
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) {
            return false;
        }
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) {
            return false;
        }
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
            return false;
        }
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
            return false;
        }
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
            return false;
        }
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) {
            return false;
        }
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) {
            return false;
        }
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
            return false;
        }
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) {
            return false;
        }
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) {
            return false;
        }
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) {
            return false;
        }
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) {
            return false;
        }
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) {
            return false;
        }
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
            return false;
        }
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) {
            return false;
        }
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
            return false;
        }
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) {
            return false;
        }
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) {
            return false;
        }
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) {
            return false;
        }
        // The JSONObject is compared through its own equals method, whatever that class defines.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
            return false;
        }
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) {
            return false;
        }
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) {
            return false;
        }
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) {
            return false;
        }
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) {
            return false;
        }
        // Lists compare element by element in order through List.equals, so the same ids in a
        // different order make the records unequal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) {
            return false;
        }
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) {
            return false;
        }
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId)) {
            return false;
        }
        // Reached only when every compared field matched.
        return true;
    }

    /**
     * Mirrors equals: it starts from the superclass hash and folds in the same fields with the
     * multiplier 59, so equal records always hash alike. Any field added to equals has to be added
     * here as well, or that guarantee breaks.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded into an int by XOR-ing its high half into its low half. For example,
        // 2^32 + 5 gives 1 ^ (2^32 + 5) = 2^32 + 4, which truncates to 4.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are first turned into their bit pattern with doubleToLongBits and then folded
        // like longs, which keeps the hash in line with the Double.compare checks in equals.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double
                .doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans contribute 79 when true and 97 when false, rather than 1 and 0.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        final Object $beforeShowTime = this.getBeforeShowTime();
        // Null references contribute 43, and non-null ones delegate to their own hashCode, so the
        // Long, Double, List and JSONObject fields hash by whatever their classes define.
        result = result * PRIME + (($beforeShowTime == null) ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + (($promotionPrdEcpm == null) ? 43 : $promotionPrdEcpm.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + (($stgType == null) ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + (($stgId == null) ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + (($stgName == null) ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + (($crowdId == null) ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + (($adModule == null) ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + (($adModuleName == null) ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + (($configResultMessage == null) ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + (($impressionType == null) ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + (($unitRequestType == null) ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + (($sourceId == null) ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + (($placementId == null) ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + (($mediation == null) ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + (($mediationId == null) ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + (($adStyle == null) ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + (($adStyleName == null) ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + (($adMode == null) ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + (($priority == null) ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + (($advertiser == null) ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + (($adTitle == null) ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + (($adDesc == null) ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + (($adIcon == null) ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + (($adImage == null) ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + (($cachePlacementId == null) ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + (($cacheSourceId == null) ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + (($cachePlacementPriority == null) ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + (($currentPlacementId == null) ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + (($currentSourceId == null) ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + (($currentPlacementPriority == null) ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + (($adpoolAdposId == null) ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + (($adSdkVersionName == null) ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + (($aderIds == null) ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + (($adFromId == null) ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + (($adAppName == null) ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + (($adAppDeveloperName == null) ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + (($adAppPackageName == null) ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + (($adReflectionAbnormalClassName == null) ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + (($projectId == null) ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + (($csjRequestId == null) ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + (($placementRequestId == null) ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + (($eventDataJsonObject == null) ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + (($cachePoolStrWhenAdShow == null) ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + (($fillAdpos == null) ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + (($sourceSessionId == null) ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + (($limitStg == null) ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + (($limitPlatform == null) ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + (($limitAdId == null) ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + (($mSessionId == null) ? 43 : $mSessionId.hashCode());
        // Intermediate products overflow and wrap as int arithmetic does, which is acceptable for
        // an accumulated hash.
        return result;
    }

    /**
     * Concatenates the getter values in a fixed order, each preceded by a label that
     * StringFog.decode produces, so every call decodes all the labels again. Superclass fields and
     * the public type, code and message fields are not included.
     */
    @Override
    public String toString() {

        // String concatenation turns null fields such as beforeShowTime or promotionPrdEcpm into
        // the text null instead of throwing.
        return StringFog.decode("") + getStgType() +
                StringFog.decode("") + getStgId() +
                StringFog.decode("") + getStgName() +
                StringFog.decode("") + getCrowdId() +
                StringFog.decode("") + getAdModule() +
                StringFog.decode("") + getAdModuleName() +
                StringFog.decode("") + getConfigResultCode() +
                StringFog.decode("") + getConfigResultMessage() +
                StringFog.decode("") + getImpressionType() +
                StringFog.decode("") + getStratifyBestWaiting() +
                StringFog.decode("") + getFillCount() +
                StringFog.decode("") + getUnitRequestNum() +
                StringFog.decode("") + getUnitRequestType() +
                StringFog.decode("") + getImpressionOrder() +
                StringFog.decode("") + getSourceId() +
                StringFog.decode("") + getPlacementId() +
                StringFog.decode("") + getMediation() +
                StringFog.decode("") + getMediationId() +
                StringFog.decode("") + getAdType() +
                StringFog.decode("") + getAdStyle() +
                StringFog.decode("") + getAdStyleName() +
                StringFog.decode("") + getAdMode() +
                StringFog.decode("") + getPriority() +
                StringFog.decode("") + getWeight() +
                StringFog.decode("") + getAdEcpm() +
                StringFog.decode("") + getAdEcpmReveal() +
                StringFog.decode("") + getAdvertiser() +
                StringFog.decode("") + getAdTitle() +
                StringFog.decode("") + getAdDesc() +
                StringFog.decode("") + getAdIcon() +
                StringFog.decode("") + getAdImage() +
                StringFog.decode("") + getStartRequestTime() +
                StringFog.decode("") + getFinishRequestTime() +
                StringFog.decode("") + getS2sRequestPriceTime() +
                StringFog.decode("") + getS2sStartRequestMaterialTime() +
                StringFog.decode("") + getS2sRequestMaterialTime() +
                StringFog.decode("") + getStartShowTime() +
                StringFog.decode("") + getBeforeShowTime() +
                StringFog.decode("") + getCachePlacementId() +
                StringFog.decode("") + getCacheSourceId() +
                StringFog.decode("") + getCachePlacementEcpm() +
                StringFog.decode("") + getCachePlacementPriority() +
                StringFog.decode("") + getCurrentPlacementId() +
                StringFog.decode("") + getCurrentSourceId() +
                StringFog.decode("") + getCurrentPlacementEcpm() +
                StringFog.decode("") + getCurrentPlacementPriority() +
                StringFog.decode("") + getPromotionPrdEcpm() +
                StringFog.decode("") + getAdpoolAdposId() +
                StringFog.decode("") + getAdSdkVersionName() +
                StringFog.decode("") + getAdSdkVersionCode() +
                StringFog.decode("") + getTodayImpTimes() +
                StringFog.decode("") + getTotalImpTimes() +
                StringFog.decode("") + getAderIds() +
                StringFog.decode("") + getAdFromId() +
                StringFog.decode("") + getAdAppName() +
                StringFog.decode("") + getAdAppDeveloperName() +
                StringFog.decode("") + getAdAppPackageName() +
                StringFog.decode("") + getAdReflectionAbnormalClassName() +
                StringFog.decode("") + getCacheTake() +
                StringFog.decode("") + getAdPoolCachePlacementEcpm() +
                StringFog.decode("") + getWinAdPoolCachePlacementEcpm() +
                StringFog.decode("") + getShowLimit() +
                StringFog.decode("") + getEcpmLimit() +
                StringFog.decode("") + getProjectId() +
                StringFog.decode("") + isSubPackage() +
                StringFog.decode("") + isSourceRequestUpload() +
                StringFog.decode("") + getCsjRequestId() +
                StringFog.decode("") + getPlacementRequestId() +
                StringFog.decode("") + isInstall() +
                StringFog.decode("") + getTargetAdWorkerHashCode() +
                StringFog.decode("") + getEventDataJsonObject() +
                StringFog.decode("") + getCachePoolStrWhenAdShow() +
                StringFog.decode("") + getFillType() +
                StringFog.decode("") + getFillAdpos() +
                StringFog.decode("") + getSourceSessionId() +
                StringFog.decode("") + getLimitType() +
                StringFog.decode("") + getLimitStg() +
                StringFog.decode("") + getLimitPlatform() +
                StringFog.decode("") + getLimitAdId() +
                StringFog.decode("") + isUseLocalStg() +
                StringFog.decode("") + getMSessionId() +
                StringFog.decode("") + getPreloadType() +
                StringFog.decode("") + isOpenShare() +
                StringFog.decode("");
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public boolean isSubPackage() {
        return isSubPackage;
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }


    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    /**
     * Records whether the source request info of the current flow has been reported; nothing in
     * this class clears it, so it stays true until another call changes it.
     */
    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * Stores the caller's object itself. null is accepted, and equals, hashCode and toString each
     * handle it.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Replaces the Integer.MAX_VALUE default; any int is accepted, including 0 or negative values,
     * because no check is made.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    /**
     * The cache duration is stored as given; unlike the derived durations, nothing here clamps it
     * at zero.
     */
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    /**
     * Overwrites the -1 default, so -1 remains the value on a record where no cached eCPM was set.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }


    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * The pool eCPM and the best pool eCPM are independent fields; setting one neither compares
     * with nor updates the other.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    /**
     * Source-level session id, kept separate from the flow's mSessionId; nothing here derives one
     * from the other.
     */
    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public boolean isUseLocalStg() {
        return isUseLocalStg;
    }

    /**
     * Also written by makeCommonStatisticsAdBean from the config's isCache flag.
     */
    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    /**
     * Today's and total impression counts are stored independently; no check keeps today's count
     * at or below the total.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public int getLimitType() {
        return limitType;
    }

    /**
     * Takes any int; the LIMIT_* constants cover only 1 to 4.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this record, its
     * equality and its hash.
     */
    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is allowed.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Same as setLimitPlatform: the list reference is stored, not copied.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    /**
     * The accessor name keeps the field's m prefix, as getMSessionId, unlike the other getters.
     */
    public String getMSessionId() {
        return mSessionId;
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    /**
     * Accepts null to clear the value; equals and hashCode treat null as distinct from any number.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    /**
     * Stored separately from fillAdpos, and this class never keeps the two in sync.
     */
    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public int getFillType() {
        return fillType;
    }

    /**
     * Stores any int; the FILL_TYPE_* constants span 0 to 3.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    /**
     * Still read by equals, hashCode and toString despite the deprecation.
     */
    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    /**
     * Overwrites the -1 default with the given hash code.
     */
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * adEcpm and adEcpmReveal both start at 0.0 with no initialiser, and getTrueEcpm relies on
     * that 0 to fall back to the reveal value.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    /**
     * 真实 eCPM 为 0 时取展示 eCPM
     */
    public double getTrueEcpm() {
        // Uses an exact comparison with zero, and -0.0 also counts as zero under ==. With adEcpm
        // 0.0 and reveal 12.5 the result is 12.5; with adEcpm 8.0 the result is 8.0 whatever the
        // reveal.
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) {
            return getAdEcpmReveal();
        }
        // Any non-zero value is returned as is, including negative ones such as -1.0.
        return adEcpm;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Priority is a string, unlike weight, which is an int; no ordering is applied here.
     */
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    /**
     * Returns -1 until a best waiting time is stored.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    /**
     * Overwrites the -1 default, so -1 remains on a record where no best waiting time was
     * recorded.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public long getS2sRequestPriceTime() {
        return s2sRequestPriceTime;
    }

    /**
     * Time marks like this one are stored as given; the derived duration getters decide what
     * counts as unset, which is any value of 0 or below.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        return s2sStartRequestMaterialTime;
    }

    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        return s2sRequestMaterialTime;
    }

    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    /**
     * Serves as the start mark of the click, close and reward durations, and as the end mark of
     * the impression and impressing durations.
     */
    public long getStartShowTime() {
        return startShowTime;
    }

    /**
     * The click, close and reward durations subtract this value from SystemClock.uptimeMillis, so
     * it has to be taken from that same clock for those results to be elapsed milliseconds.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * A value of 0 or below makes both getAdRequestTake and getS2SRequestPriceTake return 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * Read as the end mark by getAdRequestTake and as the start mark by getAdImpressionTake.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    /**
     * Returns 0, the real-time request code, when the preload type was never set.
     */
    public int getPreloadType() {
        return preloadType;
    }

    /**
     * Stores any int; the PRELOAD_TYPE_* constants cover 0 to 4.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    /**
     * The class name string is stored as given; nothing here loads or checks it.
     */
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * Material request duration: 0 while the start mark is 0 or below, otherwise end minus start,
     * clamped at 0. Start 1_000 and end 1_350 give 350, while an unset end of 0 gives -1_000,
     * which the clamp turns into 0.
     */
    public long getS2SRequestMaterialTake() {
        if (s2sStartRequestMaterialTime <= 0) {
            return 0;
        }

        return Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
    }

    /**
     * Measures from startRequestTime to s2sRequestPriceTime. Only the start is checked, so an
     * unset price time of 0 makes the difference negative and the clamp returns 0; start 2_000 and
     * price 2_120 give 120.
     */
    public long getS2SRequestPriceTake() {
        if (startRequestTime <= 0) {
            return 0;
        }

        return Math.max(0, s2sRequestPriceTime - startRequestTime);
    }

    /**
     * Runs from request finish to show start and is guarded on finishRequestTime only, so a
     * startShowTime that is still 0 yields a negative difference that is clamped to 0.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            return 0;
        }

        return Math.max(0, startShowTime - finishRequestTime);
    }


    /**
     * Elapsed time from startShowTime to the moment of this call on the uptime clock: a show at
     * 10_000 and a call at 12_500 give 2_500. The result depends on when the method is called.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation as getAdClickTake; the two differ only in when they are called.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same uptime-based computation once more; it returns 0 while startShowTime is 0 or below.
     */
    public long getAdRewardTake() {

        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Identical to the other three show-relative getters; called at different moments, they give
     * different durations from the same start mark.
     */
    public long getAdRewardCloseTake() {

        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * May return null, because the field stays null until setBeforeShowTime is called; unboxing
     * the result directly can throw NullPointerException.
     */
    public Long getBeforeShowTime() {
        return beforeShowTime;
    }

    /**
     * Takes a primitive long and boxes it, so once the field is set through here it can no longer
     * return to null.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
    }

    public boolean isOpenShare() {
        return isOpenShare;
    }

    /**
     * Lets a caller turn sharing off for this flow, but never on while the global switch is off.
     */
    public void setOpenShare(boolean openShare) {
        // Reads the global switch again on each call, so true is stored only if AdConfigManager
        // still allows sharing at that moment.
        if (!AdConfigManager.isOpenShareEnabled()) {
            isOpenShare = false;
            return;
        }
        isOpenShare = openShare;
    }

    /**
     * 广告实际加载（缓存池获取或者真实请求） 耗时
     */
    public long getAdRequestTake() {
        // Finish minus start, clamped at 0, or 0 while the start is 0 or below; start 500 and
        // finish 900 give 400.
        if (startRequestTime <= 0) {
            return 0;
        }

        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * 广告真正开始获取到开始展示的 耗时
     */
    public long getAdImpressingTake() {
        // The null check comes first because the later comparisons unbox beforeShowTime and would
        // throw on null; a non-positive mark on either side also yields 0.
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            return 0;
        }

        // Clamped at zero, so a show mark earlier than beforeShowTime reports 0; beforeShowTime
        // 3_000 and startShowTime 3_250 give 250.
        long take = Math.max(0, startShowTime - beforeShowTime);


        return take;
    }

    public String getAderIds() {
        return aderIds;
    }

    /**
     * The aggregated id string is stored as one value; this class neither splits nor validates it.
     */
    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }


}
