package com.obraren.tool.utils;

/**
 * 保存最近一次崩溃报告文件的路径（内存中及MMKV中各一份）
 */
public class CrashInfoHolder {

    private static final String KEY_CRASH_PATH = "crash_path";

    private static String crashPath;

    public static void setCrashPath(String path) {
        crashPath = path;
    }

    public static void saveCrashPath(String path) {
        MmkvUtils.putString(KEY_CRASH_PATH, path);
    }
}
