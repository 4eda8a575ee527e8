package com.obraren.tool.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;

/**
 * 厂商定制系统（ROM）的版本号
 */
public class OsVersionHelper {

    public static boolean hasCustomVersion() {
        return !TextUtils.isEmpty(getCustomVersion());
    }

    public static String getCustomVersion() {
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        return romInfo == null ? null : romInfo.getVersion();
    }
}
