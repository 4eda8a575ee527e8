/*
 * Base for banner renderers. It holds the 16:9 default width-to-height ratio and a settable ratio
 * field.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 * 基本 banner render
 */
public abstract class BaseBannerRender implements BannerRender {

    /**
     * banner 默认比例
     */
    public static final float DEFAULT_RATIO = 16f / 9f;

    /**
     * 长宽比
     */
    float ratio;


    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
