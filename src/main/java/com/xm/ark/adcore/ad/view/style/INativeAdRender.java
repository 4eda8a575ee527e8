package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 原生(自渲染)广告的样式
 */
public interface INativeAdRender {

    void setEnableDownloadGuide(boolean enable);

    /**
     * 高度是否随内容
     */
    void setWrapHeight(boolean wrapHeight);

    /**
     * 标题是否跑马灯
     */
    void setDisplayMarquee(boolean displayMarquee);

    /**
     * @return 整个广告视图
     */
    ViewGroup getAdContainer();

    /**
     * @return 放置大图或视频的容器
     */
    ViewGroup getBannerContainer();

    /**
     * 绑定广告数据
     */
    void setNativeDate(NativeAd<?> nativeAd);
}
