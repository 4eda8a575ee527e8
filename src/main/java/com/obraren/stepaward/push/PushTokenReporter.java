package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 把厂商推送注册得到的token上报服务端
 */
public class PushTokenReporter {

    private static volatile PushTokenReporter instance;

    private PushTokenReporter() {
    }

    public static PushTokenReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTokenReporter.class) {
                if (instance == null) {
                    instance = new PushTokenReporter();
                }
            }
        }
        return instance;
    }

    /**
     * @param type  推送类型（3 小米、4 OPPO、5 魅族、6 vivo ...）
     * @param token 推送注册id
     */
    public void reportToken(int type, String token) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), type)
                .addParam(StringDecoder.decode(""), token)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
