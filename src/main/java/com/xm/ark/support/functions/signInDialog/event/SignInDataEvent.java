package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到弹窗双倍金币请求的结果
 */
public class SignInDataEvent {
    private final int what;
    private final SignInDoubleBean data;

    public SignInDataEvent(int what) {
        this(what, null);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        this.what = what;
        this.data = data;
    }

    /**
     * 0 开始请求，1 成功，2 失败
     */
    public int getWhat() {
        return what;
    }

    public SignInDoubleBean getData() {
        return data;
    }
}
