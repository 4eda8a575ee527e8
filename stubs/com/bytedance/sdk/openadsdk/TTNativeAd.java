package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** Stand-in for CSJ's self-rendered native ad (see {@link TTAdSdk}): its material, and clicks on the app's views. */
public class TTNativeAd extends StandInAd {

    TTNativeAd(AdSlot slot) {
        super(slot);
    }

    public interface AdInteractionListener {
        default void onAdClicked(View view, TTNativeAd ad) {
        }

        default void onAdCreativeClick(View view, TTNativeAd ad) {
        }

        default void onAdShow(TTNativeAd ad) {
        }
    }

    public String getTitle() {
        return "Ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "Ad for code " + slot.getCodeId();
    }

    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "csj";
    }

    public TTImage getIcon() {
        return new TTImage(64, 64, "file:///android_asset/csj_icon_" + slot.getCodeId() + ".png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(Math.max(slot.getImgAcceptedWidth(), 1),
                Math.max(slot.getImgAcceptedHeight(), 1), "file:///android_asset/csj_image_" + slot.getCodeId() + ".png"));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (clickViews == null || !clickViews.contains(view)) {
                    view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
                }
            }
        }
        TTAdSdk.MAIN.post(() -> listener.onAdShow(this));
    }
}
