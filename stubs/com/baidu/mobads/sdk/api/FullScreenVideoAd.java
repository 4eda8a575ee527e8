package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for Baidu's full-screen video (see {@link BDAdConfig}): showing it plays through and closes. */
public class FullScreenVideoAd extends StandInAd {
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String codeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(codeId);
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        default void onAdLoaded() {
        }

        default void onAdFailed(String reason) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onAdShow() {
        }

        default void onAdClick() {
        }

        default void onAdSkip(float playScale) {
        }

        default void onAdClose(float playScale) {
        }

        default void playCompletion() {
        }
    }

    public void load() {
        String error = BDAdConfig.check(codeId);
        BDAdConfig.MAIN.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        BDAdConfig.MAIN.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            onPlayed();
            listener.onAdClose(1f);
        });
    }

    /** what a played video grants before it closes */
    void onPlayed() {
    }
}
