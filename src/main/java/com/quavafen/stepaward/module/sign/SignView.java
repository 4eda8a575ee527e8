/*
 * Screen contract the sign presenter drives: sign status, which may be null after a failure, a
 * no-reward state, the reward dialog, and the sign button state.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseView{
    void showSignResult(SignResponseData data);

    void showNoReward();

    void showRewardDialog(SignDialogRewardResData resData);

    void setSignButtonState(boolean signEnable);
}
