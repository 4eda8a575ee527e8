package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * WeChat login authorisation and payment.
 */
public interface IWeChatService extends IModuleService {

    void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback);

    void notifyOnResp(int tempFrom, BaseResp resp);

    void notifyResult(int tempFrom, WxLoginResult result);

    void pay(Context context, String appWXPayBeanJson, IWXPayCallBack callBack);

    void setWebWxLoginCallback(IWxCallback iWxCallback);
}
