package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * “我的”页弹窗 AB 配置
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
