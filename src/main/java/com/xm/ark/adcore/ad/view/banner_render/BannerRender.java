package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 横幅广告展示器接口
 */
public interface BannerRender {

    /**
     * 展示广告
     *
     * @param ad 返回的广告业务实体
     */
    void render(NativeAd<?> ad);
}
