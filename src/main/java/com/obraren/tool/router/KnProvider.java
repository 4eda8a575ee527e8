package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主应用提供的产品配置：产品id、渠道、服务器地址、网络模式、推送参数
 */
public interface KnProvider extends IProvider {

    String getPrdId();

    String getChannel();

    String getActivityChannel();

    String getOaid();

    String getAppSource();

    String getStoreChannel();

    String getStoreChannelVersion();

    String getLaunchSource();

    /**
     * 0 测试服，其它为正式服
     */
    int getNetMode();

    String getMainHost();

    String getMainTestHost();

    String getApiHost();

    String getApiTestHost();

    String getDefaultHost();

    String getAlternateHost();

    String getDefaultNetOperator();

    String getAlternateNetOperator();

    String getXiaomiAppId();

    String getXiaomiAppKey();

    String getOppoAppKey();

    String getOppoAppSecret();

    String getMeizuAppId();

    String getMeizuAppKey();
}
