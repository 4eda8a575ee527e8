/*
 * Keeps the signed-in user's account data from the server login, the WeChat and Alipay bind flags,
 * and two timestamps persisted in MMKV. loadUserInfo caches the first parsed result. While a
 * request is in flight, later callers only add listeners to the two queues; handleLoginSuccess or
 * handleLoginError then notifies every queued listener once and empties both queues, so a later
 * call can start a new request. The WeChat bind paths reuse UserBindNetController and refresh the
 * cached result and ctime, while requestWithCode and requestWithToken refuse to run until a login
 * result is cached.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * @功能简介: 用户的微信信息管理器。
 */
public class UserBindManager {
    /**
     * Network layer for every request this class makes, created once per manager from the given
     * context.
     */
    private final UserBindNetController bindApi;
    /**
     * Callbacks of callers waiting on the single in-flight user-info request; copy-on-write lists
     * let the response handlers iterate while other callers keep adding.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    private static final String bindStoreId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    /**
     * Cached server response, null until a login or bind response is parsed; its presence
     * short-circuits loadUserInfo and gates requestWithCode and requestWithToken.
     */
    private WxUserLoginResult loginResult;
    /**
     * saveCtime and saveLastTime never write zero, so a zero value in ctime or lastTime stands for
     * no recorded time.
     */
    private long ctime;
    private boolean weixinBound;
    private static final String lastTimeKey = StringDecoder.decode("");
    private long lastTime;
    private boolean aliBound;

    public UserBindManager(Context cxt) {
        bindApi = new UserBindNetController(cxt);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // Restores both timestamps at construction so getEffectiveTime and getCtime2 have values
        // before any network call; a key that is absent reads back as 0.
        MMKV bindStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = bindStore.decodeLong(StringDecoder.decode(""));
        lastTime = bindStore.decodeLong(StringDecoder.decode(""));
    }

    /**
     * 保存当前时间
     *
     * @param currentTime currentTime
     */
    private void saveCtime(long currentTime) {
        // A zero timestamp is ignored so a response without ctime cannot wipe a stored one;
        // non-zero values update the field and MMKV together.
        if (currentTime == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.ctime = currentTime;
        MMKVUtils.mmkvWithID(bindStoreId).encode(ctimeKey, ctime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleLoginSuccess(JSONObject json) {
        // Parsing happens before any listener runs, so every queued listener gets the same object,
        // which is null if parsing returned null.
        loginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            // Only a parsed result marks privacy as accepted, refreshes both bind flags, syncs
            // TimeCompat with the server timestamp and stores ctime; a null result skips all of
            // this but still reaches the listeners below.
            DeviceActivateManager.getInstance().onPrivacyChanged(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }

        // Clearing both queues after notifying lets the next loadUserInfo call with an empty cache
        // see no request in flight and start a new one.
        successListeners.clear();
        errorListeners.clear();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void handleLoginError(VolleyError error) {
        // Errors mark privacy as not accepted and go only to the error listeners; loginResult is
        // not touched, so a later loadUserInfo with an empty cache sends the request again.
        DeviceActivateManager.getInstance().onPrivacyChanged(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }

        successListeners.clear();
        errorListeners.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleBindResponse(JSONObject json) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + json;
        // Replaces the cached result with whatever the bind response parses to, even null;
        // weixinBound is only ever set to true here, never cleared.
        loginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            saveCtime(loginResult.getCtime());
        }
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleWxBindSuccess(Response.Listener success, JSONObject json) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + json;
        // Makes the same update as handleBindResponse, then hands the new result, possibly null,
        // to the single listener the caller passed rather than to the queued ones.
        loginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            saveCtime(loginResult.getCtime());
        }
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (success != null) {
            success.onResponse(loginResult);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void loadUserInfo(Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        // 说明已经取过微信用户信息了
        if (loginResult != null) {
            if (success != null) {
                success.onResponse(loginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 说明还未取过微信用户信息，需要从云端接口获取
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }
            bindApi.loadUserInfo((object) -> {
                handleLoginSuccess(object);
            }, (e) -> {
                handleLoginError(e);
            });
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            // A request is already in flight, so the listeners only join the queues and are served
            // when it completes.
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }

            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * 微信登录回调
     *
     * @param result  result
     * @param success 后台返回结果
     * @param error   error
     */
    public void loginWithWx(WxLoginResult result, Response.Listener<WxUserLoginResult> success,
                            Response.ErrorListener error) {
        // A missing login result is reported through the error listener, and no request is sent.
        if (result == null) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        // Missing user info sends empty strings for avatar and nickname rather than null, while
        // openId and unionId are passed straight from the result.
        String iconUrl = "";
        String nickName = "";
        if (userInfo != null) {
            iconUrl = userInfo.getIconUrl();
            nickName = userInfo.getNickName();
        }

        bindApi.bindWx(iconUrl, nickName,
                result.getOpenId(),
                result.getUnionId(), (object) -> {
                    handleWxBindSuccess(success, object);
                },
                (e) -> {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + e.getMessage();
                    if (error != null) {
                        error.onErrorResponse(e);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 绑定微信
     *
     * @param iconUrl   头像
     * @param nickName  昵称
     * @param openId    openId
     * @param unionId   unionId
     */
    public void bindWeixin(String iconUrl, String nickName, String openId, String unionId) {
        // If already bound, no request is sent; this method has no callback, so a failed bind
        // below is not reported to any caller.
        if (weixinBound) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        bindApi.bindWx(iconUrl, nickName, openId, unionId, object -> {
            handleBindResponse(object);
        }, (e) -> {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e.getMessage();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void requestWithCode(String code, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // A result must be cached first; the error listener is called here without a null check,
        // so callers must supply one.
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The code is sent as a single parameter, and the raw JSON response goes to the caller
        // without changing any state in this manager.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), code);
        this.bindApi.requestWithParams(params, success, error);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void requestWithToken(String code, Response.Listener<JSONObject> success,
                                 Response.ErrorListener error) {
        // Same precondition and single-parameter request as requestWithCode.
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), code);
        this.bindApi.requestWithParams(params, success, error);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void fetchLoginInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener error) {
        // Always goes to the network and parses the response for the listener, but does not update
        // loginResult, the bind flags or ctime.
        bindApi.fetchLoginInfo((object) -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(object.toString(), WxUserLoginResult.class));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, (e) -> {
            if (error != null) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + e.getMessage();
                error.onErrorResponse(e);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public WxUserLoginResult getLoginResult() {
        WxUserLoginResult result = loginResult;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public long getCtime2() {
        long currentCtime = ctime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentCtime;
    }

    public boolean isWeixinBound() {
        boolean bound = weixinBound;
        for (int i = 0; i < 10; i++) {
        }
        return bound;
    }

    /**
     * 记录时间
     *
     * @param currentTime 时间
     */
    public void saveLastTime(long currentTime) {
        // Zero is ignored so an unset time cannot overwrite a stored one; otherwise the field and
        // the MMKV entry are updated together.
        if (currentTime == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        this.lastTime = currentTime;
        MMKVUtils.mmkvWithID(bindStoreId).encode(lastTimeKey, lastTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取有效时间
     *
     * @return 有效时间
     */
    public long getEffectiveTime() {
        // lastTime is used when positive and ctime otherwise; for example lastTime 0 and ctime
        // 1500 gives 1500, while lastTime 2000 gives 2000 whatever ctime holds.
        long effectiveTime = lastTime > 0 ? lastTime : ctime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return effectiveTime;
    }

    public boolean isAliBound() {
        boolean bound = aliBound;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bound;
    }

    public void bindAliUser(String aliUserId) {
        // Needs a non-empty id and a cached result; the change is made in memory only, with no
        // request or MMKV write, so it lasts until loginResult is replaced.
        if (TextUtils.isEmpty(aliUserId) || loginResult == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        loginResult.setAliUserId(aliUserId);
        loginResult.setBindAliFlag(true);
        aliBound = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
