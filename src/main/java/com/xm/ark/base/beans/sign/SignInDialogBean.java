package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * The sign-in dialog's content (fastjson, from the JSON the app builds): day, reward, double button, red pack.
 */
public class SignInDialogBean implements Serializable {

    private boolean showDouble;
    private int signDay;
    private String fromTitle;
    private String rewardUnit;
    private String windowName;
    private int reward;
    private String coinFrom;
    private String rmb;
    private String redPackUrl;
    private String sign3WithCount;

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public boolean showDouble() {
        return showDouble;
    }
}
