package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Hands a raw WeChat answer to a login callback: a refused or cancelled authorisation becomes a failed
 * WxLoginResult; a granted one needs nothing here, its result follows through onWxLoginAuthorizeResult
 * once the token is fetched.
 */
public class WxRespDispatcher {

    public static void dispatch(IWxCallback callback, BaseResp resp) {
        if (callback == null || resp == null) {
            return;
        }
        if (resp instanceof SendAuth.Resp && resp.errCode != BaseResp.ErrCode.ERR_OK) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(resp.errCode);
            result.setErrMsg(resp.errStr);
            callback.onWxLoginAuthorizeResult(result);
        }
    }
}
