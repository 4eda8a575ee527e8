package com.xm.ark.base.beans.sign;

/**
 * The coins of a sign-in award.
 */
public class SignInJddAwardBean {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
