package com.xm.ark.base.common.account;

/**
 * The user's coin account as the server returns it (fastjson).
 */
public class UserInfoBean {

    private String userId;
    private int coin;
    private int todayCoin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }
}
