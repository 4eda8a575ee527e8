package com.xm.ark.adcore.global;

/**
 * 广告形式，type 为广告位配置里该形式的 adPositionType
 */
public enum AdSourceType {
    OTHER(0),
    SPLASH(1),
    BANNER(2),
    INTERACTION(3),
    REWARD_VIDEO(4),
    FEED(5),
    FULL_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
