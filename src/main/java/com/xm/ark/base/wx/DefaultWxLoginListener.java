package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * Hands the app's WeChat login result to the web page that asked for it (as JSON).
 */
public class DefaultWxLoginListener {

    private final CompletionHandlerWrapper mHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper handler) {
        mHandler = handler;
    }

    public void onLoginSuccess(WxUserLoginResult result) {
        if (mHandler != null) {
            mHandler.complete(JSON.toJSONString(result));
        }
    }

    public void onLoginFailure(String msg) {
        if (mHandler != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(msg);
            mHandler.complete(JSON.toJSONString(result));
        }
    }
}
