package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * 本地缓存的配置解析失败的上报
 */
@Keep
public class ErrorReportBean extends AdReportBean {
    public String positionId;
    /**
     * 解析失败的内容
     */
    public String content;
    public String errorType;
}
