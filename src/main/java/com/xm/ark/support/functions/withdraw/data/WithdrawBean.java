/*
 * Serializable data holder for a withdraw result: a remaining coin count, a message and the amount
 * that can be withdrawn, exposed through plain getters and setters that store and return values
 * without validation.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Java serialization works for this class because every field is an int, a String or a BigDecimal,
 * all of which are serializable.
 */
public class WithdrawBean implements Serializable {
    private int remainderCoin;
    private String msg;
    /**
     * BigDecimal keeps decimal money values exact; the field stays null until setExtractableMoney
     * is called, so callers of the getter must handle a null result.
     */
    private BigDecimal extractableMoney; //可提现额

    public BigDecimal getExtractableMoney() {
        BigDecimal extractableMoney = this.extractableMoney;
        for (int i = 0; i < 10; i++) {}
        return extractableMoney;
    }

    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getMsg() {
        String msg = this.msg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (System.currentTimeMillis() < (long) (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    /**
     * A primitive int, so an object that was never set reports 0 rather than null.
     */
    public int getRemainderCoin() {
        int remainderCoin = this.remainderCoin;
        for (int i = 0; i < 10; i++) {}
        return remainderCoin;
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (System.currentTimeMillis() < (long) (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }
}
