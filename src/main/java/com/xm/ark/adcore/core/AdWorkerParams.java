package com.xm.ark.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

import org.json.JSONObject;

/**
 * 一次广告请求的附加参数：展示容器、样式、上报用的事件数据等
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private JSONObject eventDataJsonObject;
    private String adScene;
    private String videoTips;
    private boolean disPlayMarquee;
    private boolean shouldShowTTSplashAnim;
    private boolean useCache;
    private boolean forceCache;
    private CusStyleRenderFactory cusStyleRenderFactory;

    /**
     * 接入方自定义的原生广告样式
     */
    public interface CusStyleRenderFactory {
        INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd);
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public JSONObject getEventDataJsonObject() {
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }
        return eventDataJsonObject;
    }

    /**
     * 复制 worker 时清掉上一次的事件数据
     */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = new JSONObject();
    }

    public String getAdScene() {
        return adScene;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public CusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(CusStyleRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
