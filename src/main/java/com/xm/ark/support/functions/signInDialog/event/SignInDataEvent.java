package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 签到弹窗双倍金币请求的结果
 * what: 0 开始请求，1 成功，2 失败
 */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
