package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据来源选择回调：1 为 Native 登录回调，其余为 Web 调用回调与 Web 视图代理
 */
class CallbackSelector {
    private final List<IWxCallback> mWebCallback;
    private final List<IWxCallback> mLoginCallbackList;
    private final WebApplicationCallbackProxy mWebApplicationCallbackProxy;

    CallbackSelector(List<IWxCallback> webCallback, List<IWxCallback> loginCallbackList,
                     WebApplicationCallbackProxy webApplicationCallbackProxy) {
        mWebCallback = webCallback;
        mLoginCallbackList = loginCallbackList;
        mWebApplicationCallbackProxy = webApplicationCallbackProxy;
    }

    /**
     * 从不返回 null；授权结果送达后对应的回调列表清空（每次授权调用登记一次）
     */
    IWxCallback select(int tempFrom) {
        final boolean login = WeChatService.toFrom(tempFrom) == 1;
        final List<IWxCallback> list = login ? mLoginCallbackList : mWebCallback;
        return new IWxCallback() {
            @Override
            public void onResp(BaseResp baseResp) {
                for (IWxCallback callback : targets()) {
                    callback.onResp(baseResp);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                List<IWxCallback> targets = targets();
                list.clear();
                for (IWxCallback callback : targets) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
                for (IWxCallback callback : targets()) {
                    callback.loginCallback(result);
                }
            }

            private List<IWxCallback> targets() {
                List<IWxCallback> targets = new ArrayList<>(list);
                if (!login) {
                    targets.add(mWebApplicationCallbackProxy);
                }
                return targets;
            }
        };
    }
}
