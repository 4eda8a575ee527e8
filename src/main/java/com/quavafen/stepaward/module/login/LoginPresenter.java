/*
 * Drives login for a view. performLogin builds a JSON request from the account details and a
 * numeric login type, then requestLogin does one of two things. If either FlagStore check is true
 * it reports success at once; otherwise it sends the request through UserApi.login. On success the
 * token and credentials go to AccountStore, a LoginEvent with code 3 is posted on the EventBus and
 * the view's onDone runs; on failure the server message goes to onMessage. loginWithToken follows
 * the same pattern for a token and phone. destroy sets a flag and drops the view, and each
 * callback checks that flag before touching the view, since responses can arrive after destroy.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountStore;
import unnamed.ConfigSource;
import unnamed.FlagStore;
import unnamed.ResultCallback2;
import unnamed.UserApi;

public class LoginPresenter implements ConfigSource {

    /**
     * Receiver of onDone and onMessage; destroy sets it to null, so every use sits behind a check
     * of destroyed.
     */
    private ResultCallback2 view;
    /**
     * Request body rebuilt by each performLogin call and read by requestLogin when it calls
     * UserApi.login.
     */
    private JSONObject requestParams;

    /**
     * Set once by destroy and never cleared; callbacks read it to decide whether the view may
     * still be used.
     */
    private boolean destroyed;
    /**
     * Credentials from the latest performLogin, kept so the asynchronous success path can store
     * them next to the returned token.
     */
    private String loginAccount;
    private String loginPassword;

    public LoginPresenter(Context context, ResultCallback2 callback2) {
        view = callback2;
    }

    /**
     * Needs performLogin to have filled requestParams, loginAccount and loginPassword first. When
     * either FlagStore check is true it stores the account with a null token and finishes with no
     * network call. Otherwise the result comes back later through the IResponse callbacks.
     */
    private void requestLogin() {
        if (FlagStore.getOtherFlag() || FlagStore.isEnabled()) {
            // Skip the network request and report success with the stored account
            if (!destroyed) {
                AccountStore.saveAccount(null, loginAccount, loginPassword);
                view.onDone();
            }
        } else {
            UserApi.login(requestParams, new IResponse() {
                @Override
                public void onSuccess(Object data) {
                    // The cast assumes the success data is a LoginResultBean; any other type
                    // throws ClassCastException here.
                    handleLoginResult((LoginResultBean) data);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");

                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (!destroyed) {
                        // The server message is appended to a decoded prefix before it reaches the
                        // view.
                        view.onMessage(StringDecoder.decode("") + msg);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                public void handleLoginResult(LoginResultBean result) {

                    // Saving the token and posting the event happen even after destroy, so other
                    // EventBus subscribers still learn of the login; only the view call is
                    // skipped.
                    AccountStore.saveAccount(result.getToken(), loginAccount, loginPassword);
                    EventBus.getDefault().post(new LoginEvent(3, result));
                    if (!destroyed) {
                        view.onDone();

                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Maps the type string to the code sent in the request. TextUtils.isEmpty treats null and ""
     * alike, giving 0. A match with the first decoded constant gives 1, a match with the second
     * gives 2, and any other string falls back to 0. The checks run in that order, so the first
     * match wins.
     */
    private int parseLoginType(String loginType) {
        if (TextUtils.isEmpty(loginType)) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        } else if (loginType.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return 1;
        } else if (loginType.equals(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    @Override
    public void destroy() {
        // Callbacks still pending check this flag and so never call the view that is cleared next.
        destroyed = true;
        view = null;
        if (Math.floorDiv(12, 10) < 0) {
            {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Builds a fresh request from the given details, converting type through parseLoginType, and
     * keeps the account and password for the success path. It then starts requestLogin. Because
     * requestLogin is inside the try, a JSONException while filling the map is only printed and no
     * login is attempted.
     */
    public void performLogin(String accountId, String loginAccount, String loginPassword, String nickname, String type) {
        try {
            requestParams = new JSONObject();
            requestParams.put(StringDecoder.decode(""), loginPassword);
            requestParams.put(StringDecoder.decode(""), nickname);
            requestParams.put(StringDecoder.decode(""), accountId);
            requestParams.put(StringDecoder.decode(""), loginAccount);
            requestParams.put(StringDecoder.decode(""), parseLoginType(type));

            // These fields must be set before requestLogin, because both its flag branch and the
            // success callback read them.
            this.loginPassword = loginPassword;
            this.loginAccount = loginAccount;
            requestLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Logs in with an existing token and phone number. On success only the token is saved. The
     * posted LoginEvent carries a LoginResultBean built locally from 0 and the token, not a server
     * result. On failure the message goes to the view, as in requestLogin.
     */
    public void loginWithToken(String token, String phone) {
        UserApi.requestWithParams(token, phone, new IResponse() {

            @Override
            public void onSuccess(Object data) {
                AccountStore.saveToken(token);
                EventBus.getDefault().post(new LoginEvent(3, new LoginResultBean(0, token)));
                if (!destroyed) {
                    view.onDone();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!destroyed) {

                    view.onMessage(StringDecoder.decode("") + msg);

                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
