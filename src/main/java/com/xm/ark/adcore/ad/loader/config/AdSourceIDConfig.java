package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

/**
 * 服务端下发的广告平台 ID 配置
 */
@Keep
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return platform + " " + appId + " " + appKey + " " + appSecret;
    }
}
