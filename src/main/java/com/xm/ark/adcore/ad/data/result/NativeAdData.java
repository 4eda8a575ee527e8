package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲自渲染广告
 */
public class NativeAdData extends NativeAd<TTNativeAd> {

    /**
     * 下载类广告的交互类型
     */
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private final AdLoader adLoader;

    public NativeAdData(TTNativeAd nativeAd, IAdListener adListener, AdLoader adLoader) {
        super(nativeAd, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        return adLoader.getSource().getSourceType();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> images = mNativeAdObj.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null && image.getImageUrl() != null) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
