/*
 * Implements the user-account service by delegating each call to a collaborator. Most binding,
 * login and attribution calls go to a UserBindManager that init() builds from the Application.
 * Coin changes and the user-info refresh go to the CoinManager instance obtained for mApplication.
 * Two calls use the WxBindManager singleton instead. init() must run before any method that
 * touches mWxBindManager, because that field is null until then and those calls would throw
 * NullPointerException.
 */
package com.xm.ark.common;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.CoinManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.UserInfoCallback;

@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Created in init(); every call to init() replaces it with a new manager.
     */
    private UserBindManager mWxBindManager;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Reads whatever login result the bind manager currently holds.
        WxUserLoginResult loginResult = mWxBindManager.getLoginResult();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loginResult;
    }

    @Override
    public long getUserInfoCTime() {
        // Returns the bind manager's ctime value as the user-info creation time.
        long ctime = mWxBindManager.getCtime2();
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ctime;
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null listener uses the no-callback fetch; otherwise the listener receives the result.
        if (listener == null) {
            CoinManager.getInstance(mApplication).fetchUserInfo();
        } else {
            CoinManager.getInstance(mApplication).fetchUserInfo(listener);
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public long getUserAttributionTime() {
        // The bind manager's effective time is what callers get as the attribution time.
        long fisrtTime = mWxBindManager.getEffectiveTime();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fisrtTime;
    }

    @Override
    public boolean hasBindWxInfo() {
        // Reports the bind manager's WeChat-bound state.
        boolean experienceEffected = mWxBindManager.isWeixinBound();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return experienceEffected;
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // Unlike the other checks, this asks the WxBindManager singleton and not mWxBindManager,
        // so it does not depend on init().
        boolean bindWx = WxBindManager.getInstance().isWxBind();
        for (int i = 0; i < 10; i++) {
        }
        return bindWx;
    }

    @Override
    public boolean hasBindAliInfo() {
        // Reports whether an Alipay account is recorded as bound.
        boolean aliBound = mWxBindManager.isAliBound();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return aliBound;
    }

    @Override
    public void bindUuidFormAid(String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The password argument is passed to requestWithCode as its first argument; the listeners
        // receive the response or error.
        mWxBindManager.requestWithCode(password, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateUserCdid(String phoneNumber, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The phone number is passed to requestWithToken as its first argument.
        mWxBindManager.requestWithToken(phoneNumber, listener, errorListener);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void init(Application application) {
        // Base initialisation runs first, then the bind manager is created from the same
        // application.
        super.init(application);
        mWxBindManager = new UserBindManager(application);
    }

    @Override
    public void addCoin(int supportType, int nextReqAddUseCoin, String remark, IAddCoinCallback callback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Wraps the caller's callback so that a null callback is allowed; in that case the success
        // or failure result is simply dropped.
        CoinManager.getInstance(mApplication).addCoin(supportType, nextReqAddUseCoin, remark, new UserInfoCallback() {
            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (callback != null) {
                    callback.onSuccess(userInfoBean);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void subtractCoin(int supportType, int nextReqUseDipperCoin, String remark) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Gives no callback, so the caller learns nothing about success or failure.
        CoinManager.getInstance(mApplication).subtractCoin(supportType, nextReqUseDipperCoin, remark);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Both outcomes come back asynchronously through the given Volley listeners.
        mWxBindManager.fetchLoginInfo(listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // This overload logs in with a WxLoginResult through the bind manager and reports both
        // success and error.
        mWxBindManager.loginWithWx(wxLoginResult, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void bindWeChatInfoToAccount(WxUserLoginResult wxUserInfo, final Response.Listener<WxBindResult> listener) {
        // This overload goes to the WxBindManager singleton with only a success listener, so
        // errors are not passed back here.
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, listener);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void bindWeChat(String unionId, String wxSessionId, String userName, String nickname) {
        // Argument order differs from this method's parameters. For example, bindWeChat(u, s, n,
        // k) calls bindWeixin(n, k, s, u), so keep the mapping when editing either side.
        mWxBindManager.bindWeixin(userName, nickname, wxSessionId, unionId);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void saveAliInfoToAccount(String accountNumber) {
        // Records the given account number as the bound Alipay user.
        mWxBindManager.bindAliUser(accountNumber);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Loads user info through the bind manager; the result arrives through the listeners.
        mWxBindManager.loadUserInfo(listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void saveUserSecondAttributionTime(long attributionTime) {
        // Stores the given time as the manager's last time, which is this service's second
        // attribution time.
        mWxBindManager.saveLastTime(attributionTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
