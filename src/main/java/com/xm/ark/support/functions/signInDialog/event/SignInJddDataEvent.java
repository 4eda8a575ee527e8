package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 签到三次奖励的请求结果
 * what: 0 开始请求，2 有奖励，3 无奖励或失败
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
