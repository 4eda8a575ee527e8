/*
 * Holds seven text fields describing an app package to install and the ad it came from (install
 * state, ad type, placement, resource id, source, file path and package name). Values go in
 * through the setters and come out through the getters. equals, hashCode and toString all read the
 * fields through those getters in the same fixed order. Two instances are equal exactly when all
 * seven values match, null matching only null. Equal instances therefore always produce the same
 * hash code.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 安装应用信息
 */
public class InstallAppData {
    /**
     * 安装状态
     */
    private String installState;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 广告位
     */
    private String adPlacement;
    /**
     * 广告资源ID
     */
    private String adResourceId;

    /**
     * 广告来源
     */
    private String adSource;

    /**
     * 安装包路径
     */
    private String filePath;

    /**
     * 包名
     */
    private String packageName;


    /**
     * Returns true for any InstallAppData, subclasses included. equals calls this on the other
     * object, so a subclass that overrides it can refuse equality in both directions and keep
     * equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof InstallAppData;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // A quick exit for comparing an object with itself, before any field is read.
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null, so the cast below cannot fail.
        if (!(o instanceof InstallAppData)) {
            return false;
        }
        final InstallAppData other = (InstallAppData) o;
        // The check runs on the other object with this one as the argument, the reverse of the
        // instanceof test above, so a restrictive subclass on either side is honoured.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Each field is compared null-safely. Two nulls match, a null against a value does not,
        // and otherwise String.equals decides. The method returns false at the first mismatch, so
        // later fields are not read. For example, installState "a" against "a" passes and moves on
        // to adType, while "a" against null stops here.
        final String this$installState = this.getInstallState();
        final String other$installState = other.getInstallState();
        if (this$installState == null ? other$installState != null : !this$installState
                .equals(other$installState)) {
            return false;
        }
        final String this$adType = this.getAdType();
        final String other$adType = other.getAdType();
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType)) {
            return false;
        }
        final String this$adPlacement = this.getAdPlacement();
        final String other$adPlacement = other.getAdPlacement();
        if (this$adPlacement == null ? other$adPlacement != null
                : !this$adPlacement.equals(other$adPlacement)) {
            return false;
        }
        final String this$adResourceId = this.getAdResourceId();
        final String other$adResourceId = other.getAdResourceId();
        if (this$adResourceId == null ? other$adResourceId != null
                : !this$adResourceId.equals(other$adResourceId)) {
            return false;
        }
        final String this$adSource = this.getAdSource();
        final String other$adSource = other.getAdSource();
        if (this$adSource == null ? other$adSource != null
                : !this$adSource.equals(other$adSource)) {
            return false;
        }
        final String this$filePath = this.getFilePath();
        final String other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null
                : !this$filePath.equals(other$filePath)) {
            return false;
        }
        final String this$packageName = this.getPackageName();
        final String other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null
                : !this$packageName.equals(other$packageName)) {
            return false;
        }
        // Reached only when all seven fields matched.
        return true;
    }

    public String getAdPlacement() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPlacement;
    }

    public String getAdResourceId() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adResourceId;
    }

    public String getAdSource() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    public String getAdType() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public String getFilePath() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return filePath;
    }

    public String getInstallState() {

        for (int i = 0; i < 10; i++) {

        }
        return installState;
    }

    public String getPackageName() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packageName;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields in the same order as equals, which keeps equal objects
        // hashing alike. Each step computes result = result * 59 + (field hash, or 43 if null).
        // With every field null, the value goes 1 → 102 → 6061 → 357642 and so on. The int
        // arithmetic may overflow and wrap, which is acceptable for a hash.
        int result = 1;
        final String $installState = this.getInstallState();
        result = result * 59 + ($installState == null ? 43 : $installState.hashCode());
        final String $adType = this.getAdType();
        result = result * 59 + ($adType == null ? 43 : $adType.hashCode());
        final String $adPlacement = this.getAdPlacement();
        result = result * 59 + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        final String $adResourceId = this.getAdResourceId();
        result = result * 59 + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        final String $adSource = this.getAdSource();
        result = result * 59 + ($adSource == null ? 43 : $adSource.hashCode());
        final String $filePath = this.getFilePath();
        result = result * 59 + ($filePath == null ? 43 : $filePath.hashCode());
        final String $packageName = this.getPackageName();
        result = result * 59 + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }

    /**
     * The setters assign with no checks, so null is accepted and later treated as a matching value
     * by equals. Because hashCode reads these mutable fields, changing a field on an object
     * already stored in a HashSet or used as a HashMap key changes its hash.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;

        for (int i = 0; i < 10; i++) {

        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setInstallState(String installState) {
        this.installState = installState;

        for (int i = 0; i < 10; i++) {

        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public String toString() {
        // Joins decoded label pieces with each getter's value in field order. A null field appears
        // as the text "null", following Java string concatenation rules.
        return StringDecoder.decode("") + this.getInstallState() + StringDecoder
                .decode("") + this.getAdType() + StringDecoder.decode(
                "") + this.getAdPlacement() + StringDecoder.decode(
                "") + this.getAdResourceId() + StringDecoder.decode(
                "") + this.getAdSource() + StringDecoder.decode("") + this.getFilePath() + StringDecoder.decode(
                "") + this.getPackageName() + StringDecoder.decode("");
    }
}
