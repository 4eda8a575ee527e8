package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 签到弹窗双倍金币请求的结果
 * what: 0 开始请求，1 成功，2 失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
