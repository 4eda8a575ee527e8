package com.xm.ark.adcore.ad.loader;

/**
 * 分层加载模式
 */
public class StratifyModeConfig {

    private static boolean alternateMode;

    /**
     * @return 是否为交替分层模式
     */
    public static boolean isAlternateMode() {
        return alternateMode;
    }
}
