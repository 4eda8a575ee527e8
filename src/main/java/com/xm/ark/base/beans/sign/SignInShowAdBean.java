package com.xm.ark.base.beans.sign;

/**
 * Whether the sign-in dialog shows its ad (1 = show).
 */
public class SignInShowAdBean {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
