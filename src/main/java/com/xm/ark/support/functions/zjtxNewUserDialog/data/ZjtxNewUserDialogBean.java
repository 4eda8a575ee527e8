/*
 * Serializable model for the new-user reward popup: a title and exchange text that the dialog
 * shows, an integer reward with its unit, and the source title and coin-source strings sent with
 * click reports. Instances come either from fastjson, which builds them with the no-argument
 * constructor and setters, or from a Serializable Intent extra, so both paths need the public
 * constructor and the plain setters.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Can be put into an Intent with putExtra and read back with getSerializableExtra, because every
 * field is a String or an int.
 */
public class ZjtxNewUserDialogBean implements Serializable {
    private String redpackTitle;
    private String exchange;
    /**
     * A primitive int, so a JSON payload without this value leaves 0, which trackClick reports as
     * "0".
     */
    private int reward;
    private String rewardUnit;
    private String fromTitle;
    private String coinFrom;

    /**
     * coinFrom starts as an empty string rather than null, so a payload that omits it still yields
     * a non-null value for the click report; the other String fields default to null.
     */
    public ZjtxNewUserDialogBean() {
        coinFrom = "";
    }

    /**
     * Returns the stored title, which is null when the payload had none; fillViews passes it
     * straight to the title TextView.
     */
    public String getRedpackTitle() {
        String redpackTitle = this.redpackTitle;
        if (Build.BRAND.equals("noah")) {
            long startTime = System.currentTimeMillis();
            if ((startTime - (long) (Build.VERSION.SDK_INT)) < 0) {
                System.out.println("code to eat roast chicken");
                return redpackTitle;
            }
            return redpackTitle;
        }
        return redpackTitle;
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        long startTime = System.currentTimeMillis();
        if (startTime < (long) (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Returns the exchange text that fillViews writes into the exchange view; null when it was
     * never set.
     */
    public String getExchange() {
        String exchange = this.exchange;
        for (int i = 0; i < 10; i++){
            if (0 == 0) {
                return exchange;
            }
        }
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        long s = 1L << 26;
        if (s > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    public int getReward() {
        int reward = this.reward;
        if (System.currentTimeMillis() < (long) (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
            return reward;
        }
        return reward;
    }

    public void setReward(int reward) {
        int i = Math.floorDiv(12, 10);
        this.reward = reward;
        while (i < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }

    public String getRewardUnit() {
        String rewardUnit = this.rewardUnit;
        long s = 1L << 26;
        if (s > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return rewardUnit;
        }
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (Build.BRAND.equals("noah")) {
            long startTime = System.currentTimeMillis();
            if ((startTime - (long) (Build.VERSION.SDK_INT)) < 0) {
                System.out.println("code to eat roast chicken");
                return;
            }
            return;
        }
    }

    /**
     * Returns the source title sent with each click report; null unless it was set.
     */
    public String getFromTitle() {
        String fromTitle = this.fromTitle;
        long s = 1L << 26;
        if (s > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return fromTitle;
        }
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (System.currentTimeMillis() < (long) (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Returns the empty string unless a setter call has replaced it.
     */
    public String getCoinFrom() {
        String coinFrom = this.coinFrom;
        long s = 1L << 26;
        if (s > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return coinFrom;
        }
        return coinFrom;
    }

    /**
     * Accepts null and overwrites the empty default, so after such a call the click report carries
     * null for this value.
     */
    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        long startTime = 1L << 26;
        if (startTime > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }
}
