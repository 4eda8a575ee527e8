/*
 * Client for the coin service: each request method assembles a JSON body and POSTs it to a URL
 * from getUrl, with results delivered only to the Volley listeners. addCoin and subtractCoin put
 * their fields in an inner object carrying a nonce, encrypt its text with AESUtils, and send only
 * the ciphertext through SecurityNetRequest. getUserCoinInfo also uses SecurityNetRequest, but
 * with an unencrypted body, while the remaining requests use the plain builder. The nonce field is
 * state shared by all encrypted calls on one instance. Every request method catches and prints
 * exceptions, so a failure while building skips both listeners.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * 序号生成器
     */
    private long nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    /**
     * 序号自增
     */
    private long nextNonce() {
        // Adds the current nanoTime to the running total, so each result depends on all earlier
        // calls. For example, a seed of 1000 with nanoTime readings of 50 then 70 yields 1050 then
        // 1120. As a long the sum wraps on overflow.
        return nonce += System.nanoTime();
    }

    protected CoinNetController(Context context) {
        super(context);
    }

    /**
     * 给当前用户添加金币数
     *
     * @param amount               金币数
     * @param successListener      成功远程回调监听
     * @param errorListener        失败远程回调监听
     */
    public void addCoin(String source,@NonNull int amount, Double rmb, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            JSONObject postDataInner = new JSONObject();
            postDataInner.put(StringDecoder.decode(""),amount);
            // rmb is optional: when it is null the field is left out. Otherwise it is sent as a
            // string rounded to three decimals, so 0.0625 becomes "0.063".
            if(rmb != null){
                postDataInner.put(StringDecoder.decode(""),roundHalfUpCoin(rmb).toString());
            }
            postDataInner.put(StringDecoder.decode(""),source);
            // A fresh nonce goes into the plaintext, so two requests with the same amount and
            // source still encrypt different text.
            postDataInner.put(StringDecoder.decode(""), nextNonce());
            String key = StringDecoder.decode("");
            String param = key + postDataInner.toString();
            // Only the encrypted text of the inner object goes into the outer body, so the coin
            // fields travel solely inside the ciphertext.
            String result = AESUtils.encrypt(postDataInner.toString());
            postData.put(StringDecoder.decode(""), result);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(postData).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加当前用户新增金币数以及金额。用于需要传递云控字段【金币+金额】进行金币服务
     *
     * @param amount               金币数
     * @param newRmb               新金额
     * @param successListener      成功远程回调监听
     * @param errorListener        失败远程回调监听
     */
    public void addCoin(String source,@NonNull int amount, Double rmb, String appId, Double newRmb,
                        String operator, String quality, String cpBackUrl, String cpOrderNo,@NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            JSONObject postDataInner = new JSONObject();
            postDataInner.put(StringDecoder.decode(""),amount);
            if(rmb != null){
                postDataInner.put(StringDecoder.decode(""),roundHalfUpCoin(rmb).toString());
            }
            postDataInner.put(StringDecoder.decode(""),appId);

            // newRmb is put as a raw Double, unlike rmb, which is rounded and sent as a string. A
            // null newRmb is simply omitted.
            if(newRmb != null){
                postDataInner.put(StringDecoder.decode(""),newRmb);
            }

            // These string fields are put as given. JSONObject.put removes a key whose value is
            // null, so null arguments are absent from the payload rather than sent as null.
            postDataInner.put(StringDecoder.decode(""),cpBackUrl);
            postDataInner.put(StringDecoder.decode(""),operator);
            postDataInner.put(StringDecoder.decode(""),cpOrderNo);
            postDataInner.put(StringDecoder.decode(""),quality);

            postDataInner.put(StringDecoder.decode(""),source);
            postDataInner.put(StringDecoder.decode(""), nextNonce());
            String key = StringDecoder.decode("");
            String param = key + postDataInner.toString();
            String result = AESUtils.encrypt(postDataInner.toString());
            postData.put(StringDecoder.decode(""), result);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(postData).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从当前用户中减少金币数
     */
    public void subtractCoin(String source, @NonNull int amount, Double rmb,@NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        // The body is built the same way as in the first addCoin: amount, optional rounded rmb,
        // source and a nonce, encrypted into a single field and sent via SecurityNetRequest.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            JSONObject postDataInner = new JSONObject();
            postDataInner.put(StringDecoder.decode(""),amount);

            if(rmb!=null){
                postDataInner.put(StringDecoder.decode(""),roundHalfUpCoin(rmb).toString());
            }
            postDataInner.put(StringDecoder.decode(""),source);
            postDataInner.put(StringDecoder.decode(""), nextNonce());
            String result = AESUtils.encrypt(postDataInner.toString());
            postData.put(StringDecoder.decode(""), result);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(postData).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST).build()).request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 自定义金币数
     */
    public void generateCoin(String source, @NonNull int amount,@NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        // Amount and source are sent as plain JSON through the base builder, with no nonce or
        // encryption, unlike addCoin and subtractCoin.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""),amount);
            postData.put(StringDecoder.decode(""),source);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty JSON object is posted, so the request carries no parameters of its own.
     */
    public void getCoinConfigList(@NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCoinConfig(String code, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), code);

            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through SecurityNetRequest like the coin changes, but the key goes unencrypted and
     * without a nonce.
     */
    public void getUserCoinInfo(@NonNull String key, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), key);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(postData).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * new BigDecimal(double) takes the exact binary value before rounding half-up to three places:
     * 0.0625 gives 0.063 and 2.5 gives 2.500. A NaN or infinite input makes the constructor throw
     * NumberFormatException, which the calling method's catch turns into a skipped request.
     */
    public BigDecimal roundHalfUpCoin(double number){
        BigDecimal bigDecimal = new BigDecimal(number).setScale(3,BigDecimal.ROUND_HALF_UP);
        return bigDecimal;
    }

    /**
     * The key goes as plain JSON through the base builder, not through SecurityNetRequest as in
     * getUserCoinInfo.
     */
    public void getUserCoinDetailInfo(@NonNull String key, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), key);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 用户提现申请列表
     */
    public void getWithdrawList(@NonNull String key, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        // getWithdrawList and getAllWithdrawList build identical bodies from the key. Only the
        // path handed to getUrl can tell the two requests apart.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), key);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户提现历史记录
     */
    public void getAllWithdrawList(@NonNull String key, @NonNull Response.Listener<JSONObject> successListener, @Nullable Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), key);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

}
