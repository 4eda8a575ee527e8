/*
 * Builds and sends signed JSON requests through a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder(context), sets the URL, body, listeners, method, retry
 * policy and success code, then calls build(). build() fills in an empty body and rejects a
 * missing URL. request() and requestOpen() each build a header carrying a timestamp and a
 * signature, turn the body into the parameter JSON, wrap both in a QuavafenJsonObjectRequest and
 * add it to the queue. The two entry points differ only in which EncodeUtils signer signs the
 * header.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类，封装网络请求基本操作
 */
public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * 请求的方法
     */
    protected int mMethod;

    /**
     * 请求参数
     */
    protected JSONObject mRequestData;

    /**
     * 请求参数数组
     */
    protected JSONArray mRequestArray;

    /**
     * 请求的url
     */
    @NonNull
    protected String mRequestUrl;

    /**
     * 请求成功响应的监听
     */
    protected Response.Listener<JSONObject> mListener;

    /**
     * 请求失败的监听
     */
    protected Response.ErrorListener mErrorListener;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 默认重试规则
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    /**
     * RequestQueue
     */
    protected RequestQueue mRequestQueue;
    /**
     * 请求实际成功的状态码
     */
    protected int mSuccessCode;

    /**
     * Only build() calls this constructor, after it has ensured that mRequestData is non-null and
     * mRequestUrl is set. The JSON objects and listeners are shared by reference with the builder,
     * so later changes to that JSONObject or JSONArray show up in the request.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Public entry point: the builder is created with the queue that NetWorker.getRequestQueue
     * returns for this context, so callers never supply a queue.
     */
    public static NetRequestBuilder requestBuilder(Context context) {

        NetRequestBuilder netRequestBuilder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return netRequestBuilder;
    }

    /**
     * The two lambdas forward Volley's result to mListener or mErrorListener. mSuccessCode is
     * handed to QuavafenJsonObjectRequest along with the header string and the parameter JSON.
     * Subclasses can override this to supply another Request type, because request() and
     * requestOpen() only add the returned object to the queue.
     */
    protected Request<?> createRequest(String header, JSONObject paramJson) {
        Request<JSONObject> request = new QuavafenJsonObjectRequest(
                mMethod,
                mRequestUrl,
                paramJson,
                header,
                response -> {
                    // 拼接请求信息，结果未被使用
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String methodInfo = StringDecoder.decode("") + mMethod;
                    String urlInfo = StringDecoder.decode("") + mRequestUrl;
                    String dataInfo = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                    String headerInfo = StringDecoder.decode("") + header;
                    String responseInfo = StringDecoder.decode("") + (response != null ? response.toString() : "");
                    StringDecoder.decode("");

                    // Both listeners are optional on the builder, so a request with no Success
                    // callback still runs and its response is simply dropped here.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                },
                error -> {
                    // 拼接请求信息，结果未被使用
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String methodInfo = StringDecoder.decode("") + mMethod;
                    String urlInfo = StringDecoder.decode("") + mRequestUrl;
                    String dataInfo = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                    String headerInfo = StringDecoder.decode("") + header;
                    String errorInfo = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                    StringDecoder.decode("");
                    // As on the success path, a missing Fail listener means errors are swallowed
                    // silently.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }, mSuccessCode
        );

        // A policy set through retryPolicy() wins. Otherwise the default is a 30,000 ms timeout
        // with one retry and a backoff multiplier of 1.0, which in Volley raises the retry's
        // timeout to 30,000 + 30,000 × 1.0 = 60,000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        // 拼接请求信息，结果未被使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodInfo = StringDecoder.decode("") + mMethod;
        String urlInfo = StringDecoder.decode("") + mRequestUrl;
        String dataInfo;
        if (mRequestArray != null) {
            dataInfo = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            dataInfo = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
        }
        String headerInfo = StringDecoder.decode("") + header;
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return request;
    }

    /**
     * 执行请求
     */
    public final void request() {
        // Uses the normal signer (transformHearer(false)).
        int xx = 0;
        try {
            // The header is built before the body. A JSONException while building the header is
            // only printed: nothing is queued and the error listener is not called.
            Request<?> request = createRequest(transformHearer(false), transformJson());
            // The request runs asynchronously, and results come back only through the listeners
            // captured in createRequest.
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        while (xx < 10) xx++;
    }

    /**
     * Same flow as request(), but the header is signed with EncodeUtils.openSignRequest. A
     * JSONException here also queues nothing and notifies no listener.
     */
    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 生成请求头json，加入时间戳与签名
     */
    protected String transformHearer(boolean request) throws JSONException {
        JSONObject headerJson = NetSeverUtils.getPheadJson(mContext);
        // The timestamp is added before signing, so the signature covers it and each call produces
        // a fresh signature.
        headerJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = request ? EncodeUtils.openSignRequest(headerJson) : EncodeUtils.signRequest(headerJson);
        // The signature is stored only after signing, so it is not part of the signed input.
        headerJson.put(StringDecoder.decode(""), sign);
        // This runs after the signature is in place, so it sees the complete header before
        // serialization.
        SecureVerifier.SecureVerifyAdHead(headerJson);
        String header = headerJson.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return header;
    }

    /**
     * 将参数解析成业务进行交付的信息
     *
     * @return JSONObject
     */
    protected JSONObject transformJson() {

        JSONObject paramJson;

        if (mRequestArray != null && mRequestArray.length() > 0) {
            paramJson = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            paramJson = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return paramJson;
    }

    /**
     * Fluent builder. Each setter stores one value and returns this, so calls can be chained, and
     * calling a setter again replaces the earlier value.
     */
    public static class NetRequestBuilder {

        /**
         * 请求的方法
         */
        private int mMethod = Request.Method.POST;

        /**
         * 请求参数
         */
        private JSONObject mRequestData;

        /**
         * 请求参数数组
         */
        private JSONArray mRequestArray;

        /**
         * 请求的url
         */
        private String mRequestUrl;

        /**
         * 请求成功响应的监听
         */
        private Response.Listener<JSONObject> mListener;

        /**
         * 请求失败的监听
         */
        private Response.ErrorListener mErrorListener;

        /**
         * 上下文
         */
        private Context mContext;

        /**
         * 默认重试规则
         */
        private DefaultRetryPolicy mDefaultRetryPolicy;

        /**
         * RequestQueue
         */
        private RequestQueue mRequestQueue;
        /**
         * 请求实际成功的状态码
         */
        private int mSuccessCode = 0;

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * Package-private, so outside code reaches builders only through
         * NetRequest.requestBuilder, which supplies the queue.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder netRequestBuilder = new NetRequestBuilder(context);
            netRequestBuilder.mRequestQueue = requestQueue;
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return netRequestBuilder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            mRequestData = json;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * A non-empty array set here is sent instead of the JSONObject body. An empty or null
         * array falls back to the object.
         */
        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            int xx = 0;
            while (xx < 10) xx++;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Checks only the URL. The listeners, retry policy and array may all remain null, and each
         * has its own null handling later on.
         */
        public NetRequest build() {
            // A missing body becomes an empty JSONObject, so transformJson and createRequest can
            // use mRequestData without further null checks.
            if (mRequestData == null) mRequestData = new JSONObject();

            if (mRequestUrl == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw illegalArgumentException;
            } else {
                NetRequest netRequest = new NetRequest(this);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return netRequest;
            }
        }

        /**
         * Passing null here, or never calling this method, leaves createRequest to apply its
         * 30-second, one-retry default.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            mDefaultRetryPolicy = defaultRetryPolicy;
            int xx = 0;
            while (xx < 10) xx++;
            return this;
        }
    }
}
