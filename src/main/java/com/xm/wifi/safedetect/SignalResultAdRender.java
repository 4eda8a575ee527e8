/*
 * Lays out the bottom banner ad from style_signal_plus_result_ads by telling BaseFeedRender which
 * views inside mAdContainer hold the ad tag, icon, title, description, button, close button and
 * banner area. It supplies no banner image view, gives the banner area an AdvancedBannerRender,
 * and uses the button as the click target.
 */
package com.xm.wifi.safedetect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;
import com.xm.wifi.R;

public class SignalResultAdRender extends BaseFeedRender {
    public SignalResultAdRender(@NonNull Context context, @NonNull ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.style_signal_plus_result_ads;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getBannerIV() {
        // Returns null, so this render has no image view for a banner picture.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected void initBannerRender() {
        // Wraps the view that getBannerContainer finds, so advanced_view_container must exist in
        // the inflated layout.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @NonNull
    @Override
    public View getClickView() {
        // The click target is the same button view that getBtnTV looks up.
        return getBtnTV();
    }
}
