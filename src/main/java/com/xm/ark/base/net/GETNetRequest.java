/*
 * Builds HTTP GET requests on Volley, configured through a builder whose state the request
 * inherits. requestBuilder hands out a private builder bound to the RequestQueue from NetWorker;
 * the caller sets the URL and listeners on it, and build or buildNetRequest then checks the URL
 * and constructs the request. createRequest wraps the stored URL in a Volley StringRequest whose
 * success and error callbacks may assemble log text and then pass the result on to the caller's
 * listeners.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 类描述：get请求
 */


public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {


    /**
     * Only reached from buildNetRequest, so the builder passed in has already had its URL checked
     * for null.
     */
    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * The builder is returned through its abstract type, so callers configure it with the
     * inherited setters and never see the private class.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetRequest.GETNetBuilder netBuilder = new GETNetRequest.GETNetBuilder(context, NetWorker.getRequestQueue(context));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return netBuilder;
    }

    /**
     * Extends the builder as a raw type; mRequestUrl and the other fields read here come from that
     * parent.
     */
    private static class GETNetBuilder extends AbstractNetRequest.AbstractNetRequestBuilder{

        protected GETNetBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public AbstractNetRequest build() {
            GETNetRequest getNetRequest = buildNetRequest();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return getNetRequest;
        }

        public GETNetRequest buildNetRequest() {
            // Only null is rejected: an empty URL string passes this check unchanged.
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            GETNetRequest getNetRequest = new GETNetRequest(this);
            for (int i = 0; i < 10; i++) {
            }
            return getNetRequest;
        }
    }

    @Override
    protected Request<?> createRequest(final String url, final JSONObject requestorData) {

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // When logging is on, text is assembled from the method, URL, request data, the
                // url argument and the response, with a null data object or null response turned
                // into an empty string.
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String methodMessage = StringDecoder.decode("") + mMethod;
                    StringDecoder.decode("");
                    String urlMessage = StringDecoder.decode("") + mRequestUrl;
                    StringDecoder.decode("");
                    String dataMessage = StringDecoder.decode("") + ((mRequestData != null) ? mRequestData.toString() : "");
                    StringDecoder.decode("");
                    String paramMessage = StringDecoder.decode("") + url;
                    StringDecoder.decode("");
                    String responseMessage = StringDecoder.decode("") + ((response != null) ? response : "");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // With a null mListener the response goes no further.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
                if (Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors the success logging, using the error's message, or an empty string when
                // error is null.
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String methodMessage = StringDecoder.decode("") + mMethod;
                    StringDecoder.decode("");
                    String urlMessage = StringDecoder.decode("") + mRequestUrl;
                    StringDecoder.decode("");
                    String dataMessage = StringDecoder.decode("") + ((mRequestData != null) ? mRequestData.toString() : "");
                    StringDecoder.decode("");
                    String paramMessage = StringDecoder.decode("") + url;
                    StringDecoder.decode("");
                    String errorMessage = StringDecoder.decode("") + ((error != null) ? error.getMessage() : "");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // Without an error listener the failure is not reported further.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // StringRequest turns the response body into a String, which matches the String result
        // type this class declares.
        Request<String> request = new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
        return request;

    }

}
