package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.AdSource;

/**
 * 广告平台 SDK 的版本信息
 */
public class AdSdkVersionRegistry {

    /**
     * @return 已接入的平台 SDK 版本,未接入或不提供版本时为 null
     */
    public static AdSdkVersionInfo getInstalledVersion(String sourceType) {
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (source == null || source.getVersionCode() <= 0) {
            return null;
        }
        return new AdSdkVersionInfo(source.getVersionCode(), source.getVersionName());
    }

    /**
     * @return 要求的最低版本,没有要求时版本号为 0
     */
    public static AdSdkVersionInfo getRequiredVersion(String sourceType) {
        return new AdSdkVersionInfo();
    }

    public static AdSdkVersionInfo getVersionInfo(String sourceType) {
        return getInstalledVersion(sourceType);
    }

    public static class AdSdkVersionInfo {
        public int versionCode;
        public String versionName;

        public AdSdkVersionInfo() {
        }

        public AdSdkVersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * @return 展示用的版本文字
         */
        public String getVersionText() {
            return versionName + "(" + versionCode + ")";
        }
    }
}
