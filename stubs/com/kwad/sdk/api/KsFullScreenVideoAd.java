package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for Kuaishou's full-screen video (see {@link KsAdSDK}): showing it plays through and closes. */
public class KsFullScreenVideoAd extends StandInAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public interface FullScreenVideoAdInteractionListener {
        default void onVideoPlayStart() {
        }

        default void onAdClicked() {
        }

        default void onVideoPlayEnd() {
        }

        default void onVideoPlayError(int code, int extra) {
        }

        default void onSkippedVideo() {
        }

        default void onPageDismiss() {
        }
    }

    /** True until the ad has been shown. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        shown = true;
        if (l == null) {
            return;
        }
        KsAdSDK.MAIN.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }
}
