/*
 * Holds one ad's label, cover image, jump protocol and click callback URL as plain strings with
 * getters and setters. It is Serializable, so it can be passed whole wherever Java serialization
 * is used.
 */
package com.xm.ark.common;

import android.os.Build;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the default
 * serialized form. Already-serialized instances may then fail to deserialize.
 */
public class HdAdBean implements Serializable {

    /**
     * 广告标题
     */
    private String label;

    /**
     * 封面地址
     */
    private String image;

    /**
     * 跳转协议地址
     */
    private String jumpProtocol;

    /**
     * 点击回调地址
     */
    private String clickCallbackUrl;

    /**
     * Returns the stored URL as it is, which is null until setClickCallbackUrl is called.
     */
    public String getClickCallbackUrl() {
        String result = clickCallbackUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Returns the stored cover address, or null if it was never set.
     */
    public String getImage() {
        String result = image;
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns the stored jump protocol string without parsing or checking it.
     */
    public String getJumpProtocol() {
        String result = jumpProtocol;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Returns the stored title, which is null if setLabel was never called.
     */
    public String getLabel() {
        String result = label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Stores the value as given, with no null or format check.
     */
    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replaces the cover address and accepts null.
     */
    public void setImage(String image) {
        this.image = image;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores the protocol string unchanged.
     */
    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Replaces the title and accepts null.
     */
    public void setLabel(String label) {
        this.label = label;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
