/*
 * Routes WeChat login and payment requests and the responses that come back to the callbacks
 * waiting for them. A login call first records its callback in one of two lists, chosen by
 * tempFrom. It then answers at once from the stored bound user info, or reports failure when the
 * app check fails, or else sends an auth request. Responses enter through notifyOnResp and
 * notifyResult. A pay response goes to the single pending pay callback, and every other response
 * goes to whatever mSelector picks for tempFrom. The selector is built from the same two lists and
 * the web proxy that this class holds.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信api实现
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * 不区分来源page的web调用回调
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Native 微信登录回调
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * Web 视图微信回调的代理
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * 根据不同fromPage进行不同代理的选择回调
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList,
            mWebApplicationCallbackProxy);
    /**
     * Callback of the payment in flight. It is set only when pay actually attempts a request, and
     * cleared after the response or a failed send. A second pay call before the first response
     * replaces it.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Turns stored bound user info into a result with code 0 and hasBindBefore true. It then
     * delivers that result through notifyResult, so it follows the same tempFrom routing as a real
     * auth response.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserLoginResult) {
        WxLoginResult loginResult = new WxLoginResult();
        loginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserLoginResult.getSex());
        userInfo.setIconUrl(wxUserLoginResult.getHeadImgUrl());
        userInfo.setNickName(wxUserLoginResult.getWeixinName());
        loginResult.setUserInfo(userInfo);
        loginResult.setAccessToken(wxUserLoginResult.getAccessToken());
        loginResult.setUnionId(wxUserLoginResult.getWeixinUnionId());
        loginResult.setOpenId(wxUserLoginResult.getWeixinOpenId());
        loginResult.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(tempFrom, loginResult);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only 1 maps to 1; every other value maps to 2, so 0, 2 and 3 all give 2. This matches
     * callWxLoginAuthorize, where only 1 counts as the native login list.
     */
    public static int toFrom(int tempFrom) {
        int from = tempFrom == 1 ? 1 : 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return from;
    }

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback) {
        // The callback is registered before any early return, so the bound-info and check-failure
        // paths below still reach it through the selector.
        if (tempFrom == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }

        IUserService userService = ModuleService.getService(IUserService.class);

        // A bound user with non-null stored info gets an answer synchronously, with no WeChat
        // round trip. If the stored info is null, the code falls through to the app check and the
        // auth request.
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            if (userLoginResult != null) {
                notifySuccess(tempFrom, userLoginResult);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        // When this check fails, a result with code -1 is delivered immediately and no request is
        // sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult loginResult = new WxLoginResult();
            loginResult.setResultCode(-1);
            loginResult.setErrMsg(StringDecoder.decode(""));
            loginResult.getErrMsg();
            notifyResult(tempFrom, loginResult);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The third argument of createWXAPI is the SDK's signature-check flag. It is true here but
        // false in pay.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AdCoreSdk.getSceneParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        iwxapi.sendReq(req);

        // This is a static field shared with WXEntryActivity. Each login call overwrites it, so
        // only the latest caller's tempFrom is kept.
        WXEntryActivity.tempFrom = tempFrom;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {
        // Pay responses are handled here only while a pay callback is pending; otherwise they fall
        // to the selector branch. The error codes map as follows: ERR_OK to 0 (success), user
        // cancel to 1, ERR_COMM to 2, and anything else to 3. For example, ERR_UNSUPPORT becomes 3
        // and carries errStr when it is non-empty, or the default message when it is not.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            int resultCode;
            String resultMsg = StringDecoder.decode("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    resultCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultCode = 1;
                    resultMsg = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    resultCode = 2;
                    resultMsg = StringDecoder.decode("");
                    break;
                default:
                    resultCode = 3;
                    if (resp.errStr != null && !"".equals(resp.errStr)) {
                        resultMsg = resp.errStr;
                    } else {
                        resultMsg = StringDecoder.decode("");
                    }
                    break;
            }
            if (resultCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(resultCode, resultMsg);
            }
            // Clearing the callback means a repeated pay response no longer reaches it; it goes
            // through the selector instead.
            mIWXPayCallback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // The route chosen by tempFrom decides whether the native list, the web list or the
            // web proxy receives the raw response.
            IWxCallback iWxCallback = mSelector.select(tempFrom);
            iWxCallback.onResp(resp);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult result) {
        // A null result is replaced by a code -1 failure, so the selected callback always gets a
        // non-null result.
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        IWxCallback iWxCallback = mSelector.select(tempFrom);
        iWxCallback.onWxLoginAuthorizeResult(result);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void pay(Context context, String appWXPayBeanJson, IWXPayCallBack callBack) {
        // AppWXPayBean fields are copied one to one into PayReq below; replacePackage becomes
        // packageValue.
        AppWXPayBean appWXPayBean = JSON.parseObject(appWXPayBeanJson, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            callBack.payFail(2, StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // If the installed app reports a supported API level below 0x22000001, payFail(2) is sent
        // and no callback is stored.
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            // The callback is stored before sendReq so that notifyOnResp can find it. If sendReq
            // returns false, the callback gets code 3 and is cleared at once.
            mIWXPayCallback = callBack;
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appid;
            req.partnerId = appWXPayBean.partnerId;
            req.prepayId = appWXPayBean.prepayId;
            req.packageValue = appWXPayBean.replacePackage;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timestamp;
            req.sign = appWXPayBean.sign;
            boolean reqSuccess = api.sendReq(req);
            if (!reqSuccess) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            callBack.payFail(2, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // The selector keeps this proxy object itself, so swapping the proxy's target redirects
        // web callbacks without rebuilding the selector.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
        for (int i = 0; i < 10; i++) {}
    }
}
