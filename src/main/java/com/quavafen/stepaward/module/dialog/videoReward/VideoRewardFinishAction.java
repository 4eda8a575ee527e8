/*
 * Action holding a reward activity and calling its finish handler on each invoke, returning null
 * because callers only need the side effect.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Action;

public final class VideoRewardFinishAction implements Action {
    public final VideoDialogRewardActivity activity;

    public VideoRewardFinishAction(VideoDialogRewardActivity videoDialogRewardActivity) {
        this.activity = videoDialogRewardActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.onRewardFinish();
        return null;
    }
}
