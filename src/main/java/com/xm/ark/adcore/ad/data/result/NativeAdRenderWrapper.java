package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * 包装一个原生广告渲染,把广告视图放进优量汇要求的 NativeAdContainer
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    protected final INativeAdRender render;
    private NativeAdContainer container;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }

    @Override
    public ViewGroup getAdContainer() {
        if (container == null) {
            ViewGroup inner = render.getAdContainer();
            container = new NativeAdContainer(inner.getContext());
            ViewGroup.LayoutParams params = inner.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            container.setLayoutParams(params);
            container.addView(inner, new ViewGroup.LayoutParams(params));
        }
        return container;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }
}
