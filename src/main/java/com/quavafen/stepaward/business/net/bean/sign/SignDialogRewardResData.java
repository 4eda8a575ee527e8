package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到领奖返回
 */
public class SignDialogRewardResData {
    private int signCount;
    private boolean doubleQualification;
    private int signInAwardCoin;
    private StepSignInResData stepSignInInfo;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isDoubleQualification() {
        return doubleQualification;
    }

    public void setDoubleQualification(boolean doubleQualification) {
        this.doubleQualification = doubleQualification;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public StepSignInResData getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInResData stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }
}
