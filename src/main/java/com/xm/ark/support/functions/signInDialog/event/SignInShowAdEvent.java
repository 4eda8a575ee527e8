package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到弹窗关闭后是否展示广告的请求结果
 */
public class SignInShowAdEvent {
    private final int what;
    private final SignInShowAdBean data;

    public SignInShowAdEvent(int what) {
        this(what, null);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        this.what = what;
        this.data = data;
    }

    /**
     * 0 开始请求，1 成功，2 失败
     */
    public int getWhat() {
        return what;
    }

    public SignInShowAdBean getData() {
        return data;
    }
}
