package com.xm.ark.base.wx;

import com.android.volley.Response;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.coin.controller.UserBindNetController;

/**
 * Binds the WeChat user the app logged in to the SDK account (integral wall), and remembers that it is bound.
 */
public class WxBindManager {

    private static final String SP_NAME = "scenesdk_wx_bind";
    private static final String KEY_BOUND = "wx_bound";

    private static volatile WxBindManager sInstance;

    private final SharePrefenceUtils mPrefs;

    private WxBindManager() {
        mPrefs = new SharePrefenceUtils(BaseApplicationProxy.getContext(), SP_NAME);
    }

    public static WxBindManager getInstance() {
        if (sInstance == null) {
            synchronized (WxBindManager.class) {
                if (sInstance == null) {
                    sInstance = new WxBindManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isWxBind() {
        return mPrefs.getBoolean(KEY_BOUND);
    }

    public void bindWeChatInfoToAccount(WxUserLoginResult wxUserInfo, Response.Listener<WxBindResult> listener) {
        if (wxUserInfo == null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            if (listener != null) {
                listener.onResponse(result);
            }
            return;
        }
        new UserBindNetController(BaseApplicationProxy.getContext()).bindWx(wxUserInfo.getHeadImgUrl(),
                wxUserInfo.getWeixinName(), wxUserInfo.getWeixinOpenId(), wxUserInfo.getWeixinUnionId(), response -> {
                    mPrefs.putBoolean(KEY_BOUND, true);
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(true);
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                }, error -> {
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(false);
                    result.setCode(error instanceof QuavafenServerError ? ((QuavafenServerError) error).getErrorCode() : -1);
                    result.setMsg(error.getMessage());
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                });
    }
}
