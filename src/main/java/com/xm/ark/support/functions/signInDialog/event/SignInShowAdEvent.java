package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 签到弹窗关闭后是否展示广告的请求结果
 * what: 0 开始请求，1 成功，2 失败
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
