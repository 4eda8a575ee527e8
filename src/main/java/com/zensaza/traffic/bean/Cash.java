package com.zensaza.traffic.bean;

/**
 * 现金余额
 */
public class Cash {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
