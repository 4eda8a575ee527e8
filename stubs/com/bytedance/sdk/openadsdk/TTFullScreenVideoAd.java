package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for CSJ's full-screen video (see {@link TTAdSdk}): showing it plays through and closes. */
public class TTFullScreenVideoAd extends StandInAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface FullScreenVideoAdInteractionListener {
        default void onAdShow() {
        }

        default void onAdVideoBarClick() {
        }

        default void onAdClose() {
        }

        default void onVideoComplete() {
        }

        default void onSkippedVideo() {
        }
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdSdk.MAIN.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onAdClose();
        });
    }
}
