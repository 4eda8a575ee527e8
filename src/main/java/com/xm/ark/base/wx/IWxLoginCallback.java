package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * The app's own WeChat login, which the SDK's web pages can start.
 */
public interface IWxLoginCallback {

    void startWxLogin(DefaultWxLoginListener listener);

    WxUserLoginResult getWxUserInfo();
}
