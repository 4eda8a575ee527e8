package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;

import org.json.JSONObject;

/**
 * The user account: WeChat / Alipay binding, login, coins.
 */
public interface IUserService extends IModuleService {

    WxUserLoginResult getWxUserInfo();

    long getUserInfoCTime();

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindIntegralWallInfo();

    boolean hasBindAliInfo();

    void bindUuidFormAid(String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String phoneNumber, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void addCoin(int supportType, int nextReqAddUseCoin, String remark, IAddCoinCallback callback);

    void subtractCoin(int supportType, int nextReqUseDipperCoin, String remark);

    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxUserLoginResult wxUserInfo, Response.Listener<WxBindResult> listener);

    void bindWeChat(String unionId, String wxSessionId, String userName, String nickname);

    void saveAliInfoToAccount(String accountNumber);

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void saveUserSecondAttributionTime(long attributionTime);

    /** result of adding coins */
    interface IAddCoinCallback {

        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String msg);
    }
}
