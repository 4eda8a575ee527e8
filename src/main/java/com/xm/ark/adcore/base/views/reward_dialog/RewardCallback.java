/*
 * Hooks through which the reward containers close, open links and grant rewards.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * 奖励回调
 */

public interface RewardCallback {
    boolean isComplete();

    //界面关闭
    void onClose();

    //打开界面
    void openUrl(String url);

    void onReward();

}
