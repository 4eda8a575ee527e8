package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for Baidu's reward video (see {@link BDAdConfig}): showing it plays through and grants the reward. */
public class RewardVideoAd extends StandInAd {
    private final RewardVideoAdListener listener;
    private boolean loaded;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(codeId);
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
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

        default void onRewardVerify(boolean rewardVerify) {
        }
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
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
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }
}
