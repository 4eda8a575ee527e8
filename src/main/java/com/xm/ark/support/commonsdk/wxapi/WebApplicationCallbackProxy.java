/*
 * Forwards each of the three IWxCallback calls to a target that can be replaced, and drops the
 * call while no target is set. This lets a fixed proxy stay registered while the real receiver
 * changes.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 将Web视图的微信回调行为代理到真正的实现内
 */
class WebApplicationCallbackProxy implements IWxCallback {
    /**
     * Null until setIWxCallback is called, and may be set back to null.
     */
    private IWxCallback targetCallback;

    @Override
    public void onResp(BaseResp baseResp) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if the target is replaced in between.
        IWxCallback callback = this.targetCallback;
        if (callback != null) {
            callback.onResp(baseResp);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult res) {
        IWxCallback callback = this.targetCallback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(res);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loginCallback(WxUserLoginResult result) {
        IWxCallback callback = this.targetCallback;
        if (callback != null) {
            callback.loginCallback(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing null stops forwarding; later responses are silently dropped.
     */
    public void setIWxCallback(IWxCallback iWxCallback) {
        targetCallback = iWxCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
