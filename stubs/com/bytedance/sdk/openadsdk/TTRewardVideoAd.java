package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for CSJ's reward video (see {@link TTAdSdk}): showing it plays through and grants the reward. */
public class TTRewardVideoAd extends StandInAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface RewardAdInteractionListener {
        default void onAdShow() {
        }

        default void onAdVideoBarClick() {
        }

        default void onAdClose() {
        }

        default void onVideoComplete() {
        }

        default void onVideoError() {
        }

        default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {
        }

        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        }

        default void onSkippedVideo() {
        }
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdSdk.MAIN.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
