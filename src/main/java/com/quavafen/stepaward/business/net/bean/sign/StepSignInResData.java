package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 新版签到红包信息
 */
public class StepSignInResData {
    private boolean newVer;
    private int awardAmount;
    private String openRedPackUrl;
    private String closeRedPackUrl;

    public boolean isNewVer() {
        return newVer;
    }

    public void setNewVer(boolean newVer) {
        this.newVer = newVer;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getOpenRedPackUrl() {
        return openRedPackUrl;
    }

    public void setOpenRedPackUrl(String openRedPackUrl) {
        this.openRedPackUrl = openRedPackUrl;
    }

    public String getCloseRedPackUrl() {
        return closeRedPackUrl;
    }

    public void setCloseRedPackUrl(String closeRedPackUrl) {
        this.closeRedPackUrl = closeRedPackUrl;
    }
}
