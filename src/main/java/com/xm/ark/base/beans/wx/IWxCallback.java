package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Callbacks of a WeChat login: the raw WeChat answer, the authorisation result, the account login.
 */
public interface IWxCallback {

    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
