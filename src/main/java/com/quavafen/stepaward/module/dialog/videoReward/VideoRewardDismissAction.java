/*
 * Action that forwards its invocation to the reward activity's dismiss handler and returns null,
 * so the activity can pass its dismiss step as a callback object.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Action;

public final class VideoRewardDismissAction implements Action {
    public final VideoDialogRewardActivity activity;

    public VideoRewardDismissAction(VideoDialogRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onRewardDismiss();
        return null;
    }
}
