package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for Baidu's reward video (see {@link BDAdConfig}): showing it plays through as
 * {@link FullScreenVideoAd} does and grants the reward. */
public class RewardVideoAd extends FullScreenVideoAd {
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, codeId, listener, useSurfaceView);
        this.listener = listener;
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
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

    @Override
    void onPlayed() {
        listener.onRewardVerify(true);
    }
}
