package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 预加载配置:同时加载的广告位数和待预加载的广告位
 */
@Keep
public class PreLoadBean {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    @Keep
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
