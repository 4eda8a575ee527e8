package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 有可展示的缓存广告时的通知
 */
public interface AdShowListener {

    /**
     * @param positionType    广告位类型
     * @param ecpm            广告 ecpm
     * @param remainingMillis 广告剩余有效时间
     */
    void onAdShown(int positionType, double ecpm, long remainingMillis);
}
