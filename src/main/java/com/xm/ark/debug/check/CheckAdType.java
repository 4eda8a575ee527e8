package com.xm.ark.debug.check;

/**
 * The ad network modules the SDK checks: the class holding each module's version, and the oldest version
 * the SDK works with.
 */
enum CheckAdType {
    CSJ("com.xm.ark.csjcore.BuildConfig", "csj", 1, "1.0.0"),
    GDT("com.xm.ark.gdtcore.BuildConfig", "gdt", 1, "1.0.0"),
    KUAISHOU("com.xm.ark.kuaishoucore.BuildConfig", "kuaishou", 1, "1.0.0"),
    BAIDU("com.xm.ark.baiducore.BuildConfig", "baidu", 1, "1.0.0");

    private final String fileName;
    private final String name;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String fileName, String name, int minVersionCode, String version) {
        this.fileName = fileName;
        this.name = name;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    /** the oldest version, as text */
    public String getVersion() {
        return version;
    }
}
