package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import unnamed.ConfigHolder;

/**
 * 广告全局配置:请求、缓存,并提供各项开关
 */
public class AdConfigManager {

    private static volatile AdConfigManager instance;

    private volatile GlobalConfigBean config;
    private volatile boolean requesting;
    private volatile boolean remoteReady;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 当前全局配置,未请求到时取本地缓存
     */
    private GlobalConfigBean config() {
        GlobalConfigBean bean = config;
        if (bean == null) {
            bean = AdConfigCache.getGlobalConfig();
            // 与保存时一样,没有广告位类型配置的视为无效
            if (bean == null || bean.configs == null || bean.configs.isEmpty()) {
                return null;
            }
            config = bean;
            ImpressionLimiter.updateConfig(bean);
        }
        return bean;
    }

    /**
     * 请求全局配置(已在请求中则忽略)
     */
    public void requestConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        GlobalConfigManager.getInstance(AdCoreSdk.getApplication()).fetchGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                requesting = false;
                if (bean == null) {
                    return;
                }
                config = bean;
                remoteReady = true;
                AdConfigCache.saveGlobalConfig(bean);
                AdConfigCache.saveAdSourceConfigJson(bean.adSourceConfig);
                ImpressionLimiter.updateConfig(bean);
                EventBus.getDefault().post(new ConfigHolder(bean));
            }

            @Override
            public void onFail(String msg) {
                requesting = false;
            }
        });
    }

    /**
     * 重新请求全局配置
     */
    public void refreshConfig() {
        remoteReady = false;
        requestConfig();
    }

    /**
     * @return 本次运行已请求到(或正在请求)服务端配置
     */
    public boolean isRemoteConfigReady() {
        return remoteReady || requesting;
    }

    /**
     * @return 全局配置可用
     */
    public boolean isGlobalEnabled() {
        return config() != null;
    }

    public PositionConfigBean getPositionConfig(String adPosId) {
        return AdConfigCache.getPositionConfig(adPosId);
    }

    public String getConfigVersion() {
        GlobalConfigBean bean = config();
        return bean != null ? bean.configVersion : null;
    }

    public boolean hasProductId(String productId) {
        GlobalConfigBean bean = config();
        return productId != null && bean != null && bean.productPositionMap != null
                && bean.productPositionMap.containsKey(productId);
    }

    public String getPositionIdForProduct(String productId) {
        GlobalConfigBean bean = config();
        return bean != null && bean.productPositionMap != null ? bean.productPositionMap.get(productId) : null;
    }

    /**
     * @param positionType 广告位类型
     * @return 该类型的配置,没有时为默认值
     */
    public GlobalConfigBean.PositionTypeConfig getPositionTypeConfig(int positionType) {
        GlobalConfigBean bean = config();
        if (bean != null && bean.configs != null) {
            for (GlobalConfigBean.PositionTypeConfig typeConfig : bean.configs) {
                if (typeConfig != null && typeConfig.positionType == positionType) {
                    return typeConfig;
                }
            }
        }
        return new GlobalConfigBean.PositionTypeConfig();
    }

    public GlobalConfigBean.PositionTypeConfig getPositionConfigItem(int positionType) {
        return getPositionTypeConfig(positionType);
    }

    public boolean isNewPoolEnabled() {
        GlobalConfigBean bean = config();
        return bean != null && bean.newPoolEnabled;
    }

    public boolean isSortEnabled() {
        GlobalConfigBean bean = config();
        return bean != null && bean.sortEnabled;
    }

    public boolean isLossFailStatDisabled() {
        GlobalConfigBean bean = config();
        return bean != null && bean.lossFailStatDisabled;
    }

    public boolean isFilterZeroPriority() {
        GlobalConfigBean bean = config();
        return bean != null && bean.filterZeroPriority;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean bean = config();
        return bean != null && bean.primeRitEnabled;
    }

    public boolean isAdmPriceReplaceDisabled() {
        GlobalConfigBean bean = config();
        return bean != null && bean.admPriceReplaceDisabled;
    }

    public int getBiddingType() {
        GlobalConfigBean bean = config();
        return bean != null ? bean.biddingType : 0;
    }

    public double getExtraEcpm() {
        GlobalConfigBean bean = config();
        return bean != null ? bean.extraEcpm : 0;
    }

    public BigDecimal getWinPriceOffset() {
        GlobalConfigBean bean = config();
        return bean != null && bean.winPriceOffset != null ? bean.winPriceOffset : BigDecimal.ZERO;
    }

    public BigDecimal getLossPriceOffset() {
        GlobalConfigBean bean = config();
        return bean != null && bean.lossPriceOffset != null ? bean.lossPriceOffset : BigDecimal.ZERO;
    }

    public static boolean isMonitorPoolEnabled() {
        GlobalConfigBean bean = getInstance().config();
        return bean != null && bean.monitorPoolEnabled;
    }

    public static boolean isOpenShareEnabled() {
        GlobalConfigBean bean = getInstance().config();
        return bean != null && bean.openShare;
    }

    public static Double getShareRatio() {
        GlobalConfigBean bean = getInstance().config();
        return bean != null ? bean.shareRatio : null;
    }

    public static boolean isHighEcpmPoolEnabled() {
        GlobalConfigBean bean = getInstance().config();
        return bean != null && bean.highEcpmPoolEnabled;
    }

    public static Double getHighEcpmThreshold() {
        GlobalConfigBean bean = getInstance().config();
        return bean != null ? bean.highEcpmThreshold : null;
    }
}
