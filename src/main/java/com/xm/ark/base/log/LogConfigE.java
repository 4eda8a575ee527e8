package com.xm.ark.base.log;

/**
 * The SDK's log categories: a tag (value) and what it logs (desc).
 */
public enum LogConfigE {
    USER_TAG("user_tag", "user info and tags"),
    AD_LOAD("ad_load", "ad loading"),
    HIGH_ECPM("high_ecpm", "high eCPM ads"),
    AD_SOURCE("ad_source", "ad source init"),
    NET_REQUEST("net_request", "network requests"),
    AD_STATIST_LOG("ad_statist_log", "ad statistics"),
    AD_STAT_UPLOAD_TAG("ad_stat_upload", "statistics upload"),
    RECORD_AD_SHOW_COUNT("record_ad_show_count", "ad show counts"),
    INNER_SENSORS_DATA("inner_sensors_data", "inner sensors data"),
    WIND_CONTROL("wind_control", "risk control"),
    PUSH("push", "push"),
    BEHAVIOR("behavior", "user behaviour"),
    AD_LOADER_INTERCEPT("ad_loader_intercept", "ad loader interception"),
    AD_CACHE_NOTIFY("ad_cache_notify", "ad cache notifications"),
    AD_CACHE_POOL("ad_cache_pool", "ad cache pool");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
