package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.List;

/**
 * 原生广告样式的基类:加载布局,绑定标题、描述、图标、按钮、大图,注册点击,关闭按钮移除广告
 */
public abstract class BaseNativeAdRender implements IInteractionAdRender {

    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    protected NativeAd<?> mNativeAd;
    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;

    public BaseNativeAdRender(@NonNull Context context, @NonNull ViewGroup adContainer) {
        this.mContext = context;
        this.mAdContainer = createAdContainer(adContainer);
    }

    /**
     * @param parent 广告将被放入的容器
     * @return 整个广告视图
     */
    protected ViewGroup createAdContainer(ViewGroup parent) {
        return (ViewGroup) LayoutInflater.from(mContext).inflate(getAdContainerLayout(), parent, false);
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract ImageView getIconIV();

    public abstract ImageView getBannerIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    @Override
    public abstract View getCloseBtn();

    @NonNull
    public abstract View getClickView();

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
        TextView title = getAdTitleTV();
        if (title != null) {
            title.setSingleLine(displayMarquee);
            title.setEllipsize(displayMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            title.setSelected(displayMarquee);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        mNativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView adTag = getAdTagIV();
        if (adTag != null && nativeAd.getAdTag() != 0) {
            adTag.setImageResource(nativeAd.getAdTag());
        }
        displayImage(getIconIV(), nativeAd.getIconUrl());
        List<String> images = nativeAd.getImageUrlList();
        displayImage(getBannerIV(), images != null && !images.isEmpty() ? images.get(0) : null);
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onClose());
        }
        nativeAd.registerView(mAdContainer, getClickView());
    }

    /**
     * 关闭:把广告从容器移除
     */
    protected void onClose() {
        ViewGroup parent = (ViewGroup) mAdContainer.getParent();
        if (parent != null) {
            parent.removeView(mAdContainer);
        }
    }

    private static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static void displayImage(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
