package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 以 JSON 上报的统计数据;有 @JSONField 注解时只上报注解的字段
 */
public interface AdStatsPayload {
}
