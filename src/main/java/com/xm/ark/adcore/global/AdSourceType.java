package com.xm.ark.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    SPLASH,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    BANNER,
    OTHER
}
