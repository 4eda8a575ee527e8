/*
 * Shows an ad's first image URL in a given ImageView through Universal Image Loader's
 * displayImage, with no resizing of any container.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 基础 banner 内容渲染模版，仅提供图片渲染。
 */
public class ImageBannerRender extends BaseBannerRender {
    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // A null ImageView makes render a no-op.
        if (imageView != null) {
            List<String> imageUrlList = ad.getImageUrlList();
            // Without URLs the view is left as it was.
            if (imageUrlList == null || imageUrlList.isEmpty()) {
                return;
            }
            ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());
        }
    }
}
