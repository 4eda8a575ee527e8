/*
 * Fluent implementation of IWithdraw in which each call chain produces exactly one POST request. A
 * chain must start with newRequest, which creates a fresh request builder and an empty params
 * object. success and fail attach listener wrappers to that builder, and param adds body fields.
 * withdraw, withdrawTasks or customizeWithdrawApply then sends the request and clears both fields.
 * Any step that needs the builder or params, called before newRequest or after a send, throws
 * NullPointerException from assertRequestReady. All of this state lives in fields shared by every
 * chain on the instance, so each chain must be sent before the next newRequest.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现接口实现
 *
 * @FileName: com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController.java
 */

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * The Volley wrapper reads this field when the response arrives, not when the wrapper was
     * attached, so whichever listener is stored at that moment receives the result.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    /**
     * Null outside a chain: set by newRequest_2 and reset by sendRequest.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject params;


    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Guard used by every step that needs a chain in progress; it throws when the builder or
     * params is null.
     */
    private void assertRequestReady(@Nullable Object obj) {
        if (obj == null) {
            NullPointerException e = new NullPointerException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Clearing params and requestBuilder after sending keeps a finished builder from being sent
     * again; further param, success or fail calls on it throw until newRequest is called.
     */
    private void sendRequest(String url) {
        requestBuilder.Method(1)
                        .Url(url)
                        .Json(params)
                        .build()
                        .request();
        params = null;
        requestBuilder = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Passes a null scene number, so the encrypted body carries only the three numeric fields.
     */
    @Override
    public void customizeWithdrawApply(int businessType, double chanel, int listShowState) {
        customizeWithdrawApply(null, businessType, chanel, listShowState);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The raw ResultListener is handed to fail_2, which expects a listener of WithdrawError; a
     * listener of another type fails with ClassCastException only when an error is delivered.
     */
    @Override
    public IWithdraw fail(ResultListener l) {
        WithdrawOutsideController controller = fail_2(l);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decode;
    }

    /**
     * The URL is formed from the commerce host, this controller's getFunName, and the given method
     * path.
     */
    @Override
    protected String getNewUrl(String methodName) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), methodName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    @Override
    public IWithdraw newRequest() {
        WithdrawOutsideController controller = newRequest_2();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    /**
     * Requires newRequest first; returns this so several fields can be chained before the send
     * call.
     */
    public WithdrawOutsideController param(String key, Object value) {
        assertRequestReady(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public IWithdraw success(ResultListener l) {
        WithdrawOutsideController controller = success_2(l);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    /**
     * Sends whatever fields were added through param; no body is built here.
     */
    @Override
    public void withdraw() {
        assertRequestReady(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same flow as withdraw, but posts to a different method path.
     */
    @Override
    public void withdrawTasks() {
        assertRequestReady(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The four values are AES-encrypted together and stored in params as one string field,
     * alongside any fields already added through param.
     */
    @Override
    public void customizeWithdrawApply(String sceneNum, int businessType, double chanel, int listShowState) {
        assertRequestReady(requestBuilder);
        //组建请求参数
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            JSONObject paramJsonObj = new JSONObject();
            paramJsonObj.put(StringDecoder.decode(""), businessType);
            paramJsonObj.put(StringDecoder.decode(""), chanel);
            paramJsonObj.put(StringDecoder.decode(""), listShowState);
            // A null or empty scene number is left out, so with businessType 2, chanel 1.5,
            // listShowState 0 and no scene the plaintext holds three fields.
            if (!TextUtils.isEmpty(sceneNum)) {
                paramJsonObj.put(StringDecoder.decode(""), sceneNum);
            }
            String bodyEnc = AESUtils.encrypt(paramJsonObj.toString());
            params.put(StringDecoder.decode(""), bodyEnc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A null listener returns immediately without checking the builder, so a null listener is
     * accepted even before newRequest.
     */
    public WithdrawOutsideController fail_2(ResultListener<WithdrawError> l) {
        if (l == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        assertRequestReady(requestBuilder);
        this.failListener = l;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Every Volley failure reaches the caller as a WithdrawError with code 11 and
                    // the Volley error's message.
                    WithdrawError withdrawError = new WithdrawError(11, error.getMessage());
                    failListener.onResult(withdrawError);
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    /**
     * Replaces any builder and params left over from an unsent chain; their fields and listener
     * wrappers are discarded.
     */
    public WithdrawOutsideController newRequest_2() {

        requestBuilder = requestBuilder();

        params = new JSONObject();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * As with fail_2, a null listener is a no-op; otherwise the response JSON is passed to the
     * listener unchanged.
     */
    public WithdrawOutsideController success_2(ResultListener<JSONObject> l) {
        if (l == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        assertRequestReady(requestBuilder);
        this.successListener = l;
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }
}
