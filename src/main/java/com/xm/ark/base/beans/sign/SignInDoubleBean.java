package com.xm.ark.base.beans.sign;

/**
 * The coins given by doubling a sign-in reward.
 */
public class SignInDoubleBean {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
