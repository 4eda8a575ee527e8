/*
 * Reports a lottery result by asking the server for a timestamp, encrypting a bean that holds it
 * with the access credentials, and posting the outcome through AdCoreSdk. On success the posted
 * bean holds the hex cipher text and code 0. When the timestamp request fails, it holds code 1 and
 * an error message instead.
 */
package com.quavafen.web.handle.lottery;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.ecpm.model.EcpmModel;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.SymmetricCipher;
import com.obraren.tool.network.response.IResponse;

/**
 * ECPM 值上报
 */
public class LotteryReporter {

    /**
     * Returns at once; the posting happens later in the callback, which captures both beans and
     * fills them there.
     */
    public static void reportLotteryResult() {
        EncryptBean encryptBean = new EncryptBean();
        LotteryCallbackBean callbackBean = new LotteryCallbackBean();

        EcpmModel ecpmModel = new EcpmModel(Utils.getApp());
        ecpmModel.requestTimestamp(new IResponse<Long>() {
            @Override
            public void onSuccess(Long timestamp) {

                // If serializing or encrypting throws, the error is only logged and the callback
                // bean is still posted, without the signature or code from this block.
                try {
                    encryptBean.setTimestamp(timestamp);
                    String accessId = ProviderRouter.getInstance().getFnProvider().getAccessId();
                    String accessKey = ProviderRouter.getInstance().getFnProvider().getAccessKey();
                    // Missing credentials end the callback before anything is posted.
                    if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(accessKey)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }

                    // HTML escaping is off, so characters such as < or = stay literal in the JSON
                    // that gets encrypted.
                    Gson gsonForEncryptBean = new GsonBuilder().disableHtmlEscaping().create();
                    String json = gsonForEncryptBean.toJson(encryptBean);
                    String encrypt = SymmetricCipher.getInstance().encryptToHex(json, StringDecoder.decode(""), accessId, accessKey);

                    callbackBean.setSignE(encrypt);
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Gson gsonForCallbackBean = new GsonBuilder().disableHtmlEscaping().create();
                String json = gsonForCallbackBean.toJson(callbackBean);
                AdCoreSdk.postEvent(StringDecoder.decode(""), json);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                callbackBean.setCode(1);
                callbackBean.setError_message(StringDecoder.decode(""));

                Gson gsonForCallbackBean = new GsonBuilder().disableHtmlEscaping().create();
                String json = gsonForCallbackBean.toJson(callbackBean);
                AdCoreSdk.postEvent(StringDecoder.decode(""), json);
            }
        });
    }
}
