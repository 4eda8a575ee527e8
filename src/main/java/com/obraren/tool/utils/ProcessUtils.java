package com.obraren.tool.utils;

/**
 * 进程相关
 */
public class ProcessUtils {

    /**
     * 当前进程名
     */
    public static String getProcessName() {
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }
}
