package com.obraren.tool.utils;

/**
 * 记录应用是否处于前台
 */
public class AppForegroundUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
