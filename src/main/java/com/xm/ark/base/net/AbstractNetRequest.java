package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NetRequest made generic: the subclass says how the Volley request is made and what type its answer has.
 *
 * @param <R> the request type the builder builds
 * @param <T> the type handed to the success listener
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    protected int mMethod;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        mMethod = builder.mMethod;
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mSuccessCode = builder.mSuccessCode;
    }

    protected abstract Request<?> createRequest(String header, JSONObject param);

    public final void request() {
        try {
            Request<?> request = createRequest(transformHeader(), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** the "phead" header json with its signature, as NetRequest makes it */
    protected String transformHeader() throws JSONException {
        JSONObject headerJson = NetSeverUtils.getPheadJson(mContext);
        headerJson.put(StringDecoder.decode(""), EncodeUtils.signRequest(headerJson));
        SecureVerifier.SecureVerifyAdHead(headerJson);
        return headerJson.toString();
    }

    protected JSONObject transformJson() {
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {

        protected int mMethod = Request.Method.POST;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected Context mContext;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        protected int mSuccessCode;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        public abstract R build();
    }
}
