package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优量汇自渲染广告;广告视图须放在 NativeAdContainer 中注册
 */
public class NativeUnifiedAdResult extends NativeAd<NativeUnifiedADData> {

    private final String sourceType;

    public NativeUnifiedAdResult(NativeUnifiedADData nativeAd, VideoOption videoOption, String sceneAdId,
                                 String sourceType, String positionId, IAdListener adListener) {
        super(nativeAd, adListener);
        this.sourceType = sourceType;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getSourceType() {
        return sourceType;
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
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> images = mNativeAdObj.getImgList();
            if (images != null && !images.isEmpty()) {
                mImageUrlList.addAll(images);
            } else if (mNativeAdObj.getImgUrl() != null) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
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
        return mNativeAdObj.isAppAd();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.destroy();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (!(container instanceof NativeAdContainer) && container.getParent() instanceof NativeAdContainer) {
            container = (ViewGroup) container.getParent();
        }
        if (!(container instanceof NativeAdContainer)) {
            return;
        }
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                notifyAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        mNativeAdObj.bindAdToView(container.getContext(), (NativeAdContainer) container, null, clickViews);
    }
}
