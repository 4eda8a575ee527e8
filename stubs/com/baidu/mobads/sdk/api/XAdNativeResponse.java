package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Stand-in for the {@link NativeResponse} that Baidu's feed loads hand back (see {@link BaiduNativeManager}). */
public class XAdNativeResponse extends StandInAd implements NativeResponse {
    private AdInteractionListener listener;

    XAdNativeResponse(String codeId) {
        super(codeId);
    }

    @Override
    public String getTitle() {
        return "Ad " + codeId;
    }

    @Override
    public String getDesc() {
        return "Ad for code " + codeId;
    }

    @Override
    public String getBrandName() {
        return "baidu";
    }

    @Override
    public String getIconUrl() {
        return "file:///android_asset/baidu_icon_" + codeId + ".png";
    }

    @Override
    public String getImageUrl() {
        return "file:///android_asset/baidu_image_" + codeId + ".png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.singletonList(getImageUrl());
    }

    @Override
    public String getBaiduLogoUrl() {
        return "file:///android_asset/baidu_logo.png";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
    }

    @Override
    public void recordImpression(View view) {
        AdInteractionListener l = listener;
        if (l != null) {
            BDAdConfig.MAIN.post(l::onADExposed);
        }
    }
}
