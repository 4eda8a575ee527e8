package com.quavafen.stepaward.business.net.bean.account;

/**
 * 登录接口返回
 */
public class LoginResultBean {
    private int code;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
