package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserInfoCallback;

/**
 * The user's coins: fetch the account, add and subtract coins; keeps the last account fetched.
 */
public class CoinManager {

    private static volatile CoinManager sInstance;

    private final CoinController mController;
    private UserInfoBean mUserInfo;

    private CoinManager(Context context) {
        mController = new CoinController(context);
    }

    public static CoinManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CoinManager.class) {
                if (sInstance == null) {
                    sInstance = new CoinManager(context);
                }
            }
        }
        return sInstance;
    }

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public void fetchUserInfo() {
        fetchUserInfo(null);
    }

    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        mController.post(StringDecoder.decode(""), new JSONObject(), response -> {
            mUserInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            if (listener != null) {
                listener.onSuccess(mUserInfo);
            }
        }, error -> {
            if (listener != null) {
                listener.onFail(error.getMessage());
            }
        });
    }

    public void addCoin(int supportType, int coin, String remark, UserInfoCallback callback) {
        mController.post(StringDecoder.decode(""), coinJson(supportType, coin, remark), response -> {
            mUserInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            if (callback != null) {
                callback.onSuccess(mUserInfo);
            }
        }, error -> {
            if (callback != null) {
                callback.onFail(error.getMessage());
            }
        });
    }

    public void subtractCoin(int supportType, int coin, String remark) {
        mController.post(StringDecoder.decode(""), coinJson(supportType, coin, remark),
                response -> mUserInfo = JSON.parseObject(response.toString(), UserInfoBean.class), null);
    }

    private static JSONObject coinJson(int supportType, int coin, String remark) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), supportType);
            json.put(StringDecoder.decode(""), coin);
            json.put(StringDecoder.decode(""), remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static class CoinController extends BaseNetController {

        CoinController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }

        void post(String path, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            requestBuilder()
                    .Url(getUrl(path))
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        }
    }
}
