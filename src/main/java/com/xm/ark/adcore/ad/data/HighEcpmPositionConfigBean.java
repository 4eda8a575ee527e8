package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 高价池广告位配置:请求成功的广告位配置和失败的广告位
 */
@Keep
public class HighEcpmPositionConfigBean {

    public List<SuccessPositionConfigItem> successPositionConfigs;
    public List<ErrorPositionConfigItem> errorPositionConfigs;

    @Keep
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * 高价池id
         */
        public String adPoolId;
        /**
         * 竞价底价
         */
        public Double bidLimitEcpm;
        public String errorMsg;

        public String getAdPoolId() {
            return adPoolId;
        }

        public boolean isSuccess() {
            return true;
        }
    }

    @Keep
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    @Keep
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
