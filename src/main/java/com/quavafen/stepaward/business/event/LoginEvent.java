package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 登录状态变化事件（3 登录成功，4 退出登录）
 */
public class LoginEvent extends BaseEvent<LoginResultBean> {

    public LoginEvent(int what) {
        super(what);
    }

    public LoginEvent(int what, LoginResultBean data) {
        super(what, data);
    }
}
