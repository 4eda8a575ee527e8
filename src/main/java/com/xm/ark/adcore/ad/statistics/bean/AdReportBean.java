package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * 以事件上报的统计数据的基类
 */
@Keep
public abstract class AdReportBean implements AdStatsPayload {
}
