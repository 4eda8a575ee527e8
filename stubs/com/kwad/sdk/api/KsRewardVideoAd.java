package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for Kuaishou's reward video (see {@link KsAdSDK}): showing it plays through and grants the reward. */
public class KsRewardVideoAd extends StandInAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public interface RewardAdInteractionListener {
        default void onVideoPlayStart() {
        }

        default void onAdClicked() {
        }

        default void onVideoPlayEnd() {
        }

        default void onVideoPlayError(int code, int extra) {
        }

        default void onVideoSkipToEnd(long playDuration) {
        }

        default void onRewardVerify() {
        }

        default void onRewardStepVerify(int taskType, int currentTaskStep) {
        }

        default void onExtraRewardVerify(int extraRewardType) {
        }

        default void onPageDismiss() {
        }
    }

    /** True until the ad has been shown. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        shown = true;
        if (l == null) {
            return;
        }
        KsAdSDK.MAIN.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }
}
