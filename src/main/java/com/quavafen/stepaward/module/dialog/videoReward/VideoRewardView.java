/*
 * Lets the presenter close the reward dialog without depending on the activity class.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.quavafen.stepaward.base.activity.BaseView;

public interface VideoRewardView extends BaseView {
    void closeDialog();
}
