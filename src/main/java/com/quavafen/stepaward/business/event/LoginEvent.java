package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

/**
 * 登录状态变化事件（3 登录成功，4 退出登录）
 */
public class LoginEvent {
    private final int what;
    private LoginResultBean data;

    public LoginEvent(int what) {
        this.what = what;
    }

    public LoginEvent(int what, LoginResultBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public LoginResultBean getData() {
        return data;
    }
}
