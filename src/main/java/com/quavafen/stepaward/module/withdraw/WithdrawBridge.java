/*
 * Web view container contract for withdrawal pages: messages, login, signed withdrawal submission,
 * user token and refresh.
 */
package com.quavafen.stepaward.module.withdraw;

import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 提现js桥调用
 */
public interface WithdrawBridge extends IBaseWebViewContainer {

    void showMessage(String message);

    void login();

    void submitWithdraw(float alipayMoney, String argsSign, long isAuto);

    String getUserToken();

    void refresh();
}
