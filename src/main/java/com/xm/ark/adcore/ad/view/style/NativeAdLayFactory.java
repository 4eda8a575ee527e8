package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 按广告样式提供原生广告的默认渲染
 */
public class NativeAdLayFactory {

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultRender(context, container);
    }

    /**
     * 原生插屏的默认渲染
     */
    public static IInteractionAdRender getInteractionAdRender(Context context, ViewGroup container) {
        return new DefaultRender(context, container);
    }

    /**
     * 代码构建的默认样式:标题、描述、大图/视频、图标、按钮、广告标识和关闭按钮
     */
    private static final class DefaultRender extends BaseFeedRender {

        private TextView title;
        private TextView desc;
        private TextView btn;
        private TextView close;
        private ImageView icon;
        private ImageView adTag;
        private FrameLayout banner;

        DefaultRender(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        protected ViewGroup createAdContainer(ViewGroup parent) {
            Context context = mContext;
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            icon = new ImageView(context);
            head.addView(icon, new LinearLayout.LayoutParams(96, 96));
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            close = new TextView(context);
            close.setText("\u00d7");
            close.setTextColor(Color.DKGRAY);
            close.setPadding(16, 0, 16, 0);
            head.addView(close);
            root.addView(head);

            desc = new TextView(context);
            desc.setTextColor(Color.DKGRAY);
            root.addView(desc);

            banner = new FrameLayout(context);
            root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout foot = new LinearLayout(context);
            foot.setGravity(Gravity.CENTER_VERTICAL);
            adTag = new ImageView(context);
            foot.addView(adTag, new LinearLayout.LayoutParams(0, 48, 1));
            btn = new TextView(context);
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundColor(Color.rgb(0x2F, 0x80, 0xED));
            btn.setPadding(24, 8, 24, 8);
            foot.addView(btn);
            root.addView(foot);
            return root;
        }

        @Override
        protected void initBannerRender() {
            setBannerRender(new AdvancedBannerRender(banner));
        }

        @Override
        public int getAdContainerLayout() {
            return 0;
        }

        @Override
        public ImageView getAdTagIV() {
            return adTag;
        }

        @Override
        public ImageView getIconIV() {
            return icon;
        }

        @Override
        public ImageView getBannerIV() {
            return null;
        }

        @Override
        public TextView getAdTitleTV() {
            return title;
        }

        @Override
        public TextView getDesTV() {
            return desc;
        }

        @Override
        public TextView getBtnTV() {
            return btn;
        }

        @Override
        public View getCloseBtn() {
            return close;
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
}
