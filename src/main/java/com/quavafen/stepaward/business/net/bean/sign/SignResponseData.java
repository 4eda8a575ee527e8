package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到状态
 */
public class SignResponseData {
    private int signCountToday;
    private int signCount;
    private int coinState;

    public int getSignCountToday() {
        return signCountToday;
    }

    public void setSignCountToday(int signCountToday) {
        this.signCountToday = signCountToday;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getCoinState() {
        return coinState;
    }

    public void setCoinState(int coinState) {
        this.coinState = coinState;
    }
}
