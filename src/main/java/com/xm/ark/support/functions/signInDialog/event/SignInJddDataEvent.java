package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 签到三次奖励的请求结果
 */
public class SignInJddDataEvent {
    private final int what;
    private final SignInJddAwardBean data;

    public SignInJddDataEvent(int what) {
        this(what, null);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        this.what = what;
        this.data = data;
    }

    /**
     * 0 开始请求，2 有奖励，3 无奖励或失败
     */
    public int getWhat() {
        return what;
    }

    public SignInJddAwardBean getData() {
        return data;
    }
}
