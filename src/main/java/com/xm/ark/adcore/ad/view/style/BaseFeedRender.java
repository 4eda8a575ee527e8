package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;

/**
 * 信息流广告样式:大图/视频交给 {@link BannerRender} 渲染
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    private BannerRender bannerRender;

    public BaseFeedRender(@NonNull Context context, @NonNull ViewGroup adContainer) {
        super(context, adContainer);
        initBannerRender();
    }

    /**
     * 设置大图/视频的渲染
     */
    protected void initBannerRender() {
    }

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        if (nativeAd != null && bannerRender != null) {
            bannerRender.render(nativeAd);
        }
    }
}
