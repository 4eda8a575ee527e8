package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * 配置请求失败的上报
 */
@Keep
public class AdFailureReport extends AdReportBean {
    public String type;
    public String message;
}
