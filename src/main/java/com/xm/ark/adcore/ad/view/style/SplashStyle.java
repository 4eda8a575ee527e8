package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 开屏样式:大图/视频铺满开屏容器
 */
public class SplashStyle extends BaseFeedRender {

    private FrameLayout banner;

    public SplashStyle(@NonNull Context context, @NonNull ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    protected ViewGroup createAdContainer(ViewGroup parent) {
        FrameLayout root = new FrameLayout(mContext);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        banner = new FrameLayout(mContext);
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(banner));
    }

    /**
     * 开屏结束,移除广告视图
     */
    public void destroy() {
        banner.removeAllViews();
        onClose();
    }

    @Override
    public int getAdContainerLayout() {
        return 0;
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return banner;
    }

    @NonNull
    @Override
    public View getClickView() {
        return mAdContainer;
    }
}
