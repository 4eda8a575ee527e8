/*
 * Holds a user's sign-in state as a Java-serializable data object: whether sign-in is already
 * done, how many days have been signed, and a coin-receive time in milliseconds. Each value is
 * read and written through a plain getter and setter pair that stores or returns the field as is,
 * with no validation.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

/**
 * 签到信息
 **/
public class SignInfoBean implements Serializable {
    /**
     * 是否已经签到
     */
    private boolean alreadySignIn;
    /**
     * 已签到天数
     */
    private int signCount;
    /**
     * 领取金币的时间(毫秒)
     */
    private int receiveCoinTimeMillis;

    /**
     * The time is kept in an int, so only millisecond values up to Integer.MAX_VALUE (about 24.8
     * days) fit; a caller converting from a long timestamp or duration must keep it within that
     * range.
     */
    public int getReceiveCoinTimeMillis() {
        int receiveCoinTimeMillis = this.receiveCoinTimeMillis;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return receiveCoinTimeMillis;
    }

    public int getSignCount() {
        int signCount = this.signCount;
        for (int i = 0; i < 10; i++) {

        }
        return signCount;
    }

    public boolean isAlreadySignIn() {
        boolean alreadySignIn = this.alreadySignIn;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return alreadySignIn;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Any int is accepted, including zero and negatives; no bound is checked against the number of
     * sign-in days.
     */
    public void setSignCount(int signCount) {
        this.signCount = signCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
