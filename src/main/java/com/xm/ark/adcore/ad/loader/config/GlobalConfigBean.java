package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 广告全局配置
 */
@Keep
public class GlobalConfigBean {

    /**
     * 各广告位类型的配置,为空时视为无效配置
     */
    public List<PositionTypeConfig> configs;
    /**
     * 竞价广告缓存时长(分钟)
     */
    public int bidCacheTimeMinute;
    public AdFrequencyConfig adFrequencyConfig;
    public List<PositionImpressionLimit> impressionLimits;
    /**
     * 关闭全部广告的广告位
     */
    public List<String> closePositionList;
    public List<String> filterUploadEventList;
    public int onlySpecialGroupUploadStatistics;
    /**
     * 产品广告位 id -> 广告位 id
     */
    public Map<String, String> productPositionMap;
    public String configVersion;
    public boolean newPoolEnabled;
    public boolean sortEnabled;
    public boolean lossFailStatDisabled;
    public boolean filterZeroPriority;
    public boolean monitorPoolEnabled;
    public boolean openShare;
    public Double shareRatio;
    public boolean highEcpmPoolEnabled;
    public Double highEcpmThreshold;
    public BigDecimal winPriceOffset;
    public BigDecimal lossPriceOffset;
    public double extraEcpm;
    public boolean primeRitEnabled;
    public boolean admPriceReplaceDisabled;
    public int biddingType;
    /**
     * 加密的广告平台 ID 配置(AdSourceIDConfig 列表)
     */
    public String adSourceConfig;

    @Keep
    public static class PositionTypeConfig {
        public int positionType;
        /**
         * 广告有效期(分钟)
         */
        public int cacheExpireTime = 30;
        /**
         * 请求开始等待时间
         */
        public int startTime;
        /**
         * 最佳等待时间(毫秒)
         */
        public int bestWaiting;
    }

    @Keep
    public static class AdFrequencyConfig {
        public int type;
        public int enabled;
        public int cacheNotifySwitch;
        /**
         * 缓存通知间隔(秒)
         */
        public int cacheDuration;
        public List<PositionEcpmConfig> positionConfigs;
    }

    @Keep
    public static class PositionEcpmConfig {
        public int positionType;
        public double minEcpm;
    }

    @Keep
    public static class PositionImpressionLimit {
        public String positionType;
        public List<SourceImpressionLimit> sourceLimits;
    }

    @Keep
    public static class SourceImpressionLimit {
        public String sourceType;
        /**
         * 同一广告源两次展示的最小间隔
         */
        public Integer interval;
        public boolean enableInBidding;
    }
}
