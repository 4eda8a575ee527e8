package com.xm.ark.base.beans.ali;

/**
 * Result of an Alipay login authorisation.
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String errMsg);
}
