package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 广告位配置:一个广告位下的普通(瀑布流)配置和竞价配置
 */
@Keep
public class PositionConfigBean {

    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    private String audienceId;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String limitStg;
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    /**
     * ecpm 达到此值的广告受展示次数限制,Integer.MAX_VALUE 表示不限
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    private int showLimit;
    private int intervalTime;
    private int muted;
    private boolean usePreStg;
    /**
     * 是否为本地缓存的配置
     */
    private boolean cache;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
        attach(adConfig);
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
        attach(bidConfigs);
    }

    /**
     * 让每个配置项读到所属广告位的信息
     */
    private void attach(ArrayList<PositionConfigItem> items) {
        if (items == null) {
            return;
        }
        for (PositionConfigItem item : items) {
            if (item != null) {
                item.position = this;
            }
        }
    }

    /**
     * 没有任何可加载的配置
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @JSONField(serialize = false)
    public boolean isLocalCacheConfig() {
        return cache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /**
     * 一条广告源配置;广告位级别的信息取自所属的 PositionConfigBean
     */
    @Keep
    public static class PositionConfigItem {

        transient PositionConfigBean position;

        private String adId;
        private String adName;
        private String adPlatform;
        private String adProductID;
        private int adType;
        private String adTypeName;
        private int adStyle;
        private int errorClickRate;
        private int screenAdCountDown;
        private int property;
        private int priorityS;
        private int weightL;
        private int maxShowCount;
        private long bestWaiting;
        private Double thirdEcpm;
        private Double revealEcpm;
        private boolean openShare;
        private boolean shakeStatus;
        private boolean useIcon;
        private String recordShowCountKey;

        private PositionConfigBean position() {
            return position != null ? position : EMPTY;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public Double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(Double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public boolean isShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        @JSONField(serialize = false)
        public int getAdPositionType() {
            return position().getAdPositionType();
        }

        @JSONField(serialize = false)
        public String getAdPositionTypeName() {
            return position().getAdPositionTypeName();
        }

        @JSONField(serialize = false)
        public String getAdPosName() {
            return position().getAdPosName();
        }

        @JSONField(serialize = false)
        public String getCpAdPosId() {
            return position().getCpAdPosId();
        }

        @JSONField(serialize = false)
        public String getVAdPosId() {
            return position().getVAdPosId();
        }

        @JSONField(serialize = false)
        public String getVadPosName() {
            return position().getVadPosName();
        }

        @JSONField(serialize = false)
        public String getStgId() {
            return position().getStgId();
        }

        @JSONField(serialize = false)
        public String getStgName() {
            return position().getStgName();
        }

        @JSONField(serialize = false)
        public String getCrowdId() {
            return position().getCrowdId();
        }

        @JSONField(serialize = false)
        public String getModuleId() {
            return position().getModuleId();
        }

        @JSONField(serialize = false)
        public String getModuleName() {
            return position().getModuleName();
        }

        @JSONField(serialize = false)
        public int getEcpmLimit() {
            return position().getEcpmLimit();
        }

        @JSONField(serialize = false)
        public int getMuted() {
            return position().getMuted();
        }

        @JSONField(serialize = false)
        public boolean isCache() {
            return position().isCache();
        }
    }

    private static final PositionConfigBean EMPTY = new PositionConfigBean();
}
