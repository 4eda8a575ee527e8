/*
 * Wraps a NetRequest so a statistics upload can report both what it sent and what came back. The
 * builder collects network settings in a NetRequestBuilder and keeps two listeners aside. The
 * constructor installs mListener as a wrapper that calls the payload listener with the transformed
 * request JSON and then the success listener with the reply. createRequest sends through a gzip
 * JSON request whose callbacks return to onRequestSuccess and onRequestError, which forward to
 * mListener and mErrorListener. transformJson records the payload that the wrapper hands out
 * later.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheRequest extends NetRequest {

    /**
     * The caller's success listener, set by setSuccessListener. It receives the server reply,
     * second in order.
     */
    private final Response.Listener<JSONObject> innerListener;

    /**
     * The payload listener, set by setJsonListener. It receives transformedJson, first in order.
     */
    private final Response.Listener<JSONObject> outerListener;

    /**
     * Holds whatever transformJson last returned. It stays null until transformJson runs; a reply
     * delivered before then gives the payload listener null.
     */
    private JSONObject transformedJson;

    protected StatCacheRequest(StatCacheRequest.StatCacheRequestBuilder builder) {
        super(builder.netBuilder);
        this.innerListener = builder.successListener;
        this.outerListener = builder.jsonListener;
        // This assignment replaces whatever mListener the superclass constructor left, so success
        // delivery always goes through this wrapper. Either held listener may be null and is then
        // skipped.
        this.mListener = new Response.Listener<JSONObject>() {
            // The outer listener receives the transformed request payload before the inner one gets the response.
            public void deliverResponse(JSONObject response) {
                if (StatCacheRequest.this.outerListener != null) {
                    StatCacheRequest.this.outerListener.onResponse(StatCacheRequest.this.transformedJson);
                }

                if (StatCacheRequest.this.innerListener != null) {
                    StatCacheRequest.this.innerListener.onResponse(response);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onResponse(JSONObject response) {
                // All reply handling goes through deliverResponse, so the payload-then-reply order
                // is kept in one place.
                this.deliverResponse(response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };
    }

    /**
     * Called by the gzip request on success, together with the request string that was sent. It
     * passes the reply to mListener, the wrapper installed in the constructor, so the payload
     * listener fires before the caller's success listener.
     */
    private void onRequestSuccess(String requestData, JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodText = StringDecoder.decode("") + this.mMethod;
        StringDecoder.decode("");
        String urlText = StringDecoder.decode("") + this.mRequestUrl;
        StringDecoder.decode("");
        StringBuilder dataText = new StringBuilder().append(StringDecoder.decode(""));
        JSONObject requestJson = this.mRequestData;
        dataText.append(requestJson != null ? requestJson.toString() : "").toString();
        StringDecoder.decode("");
        String requestText = StringDecoder.decode("") + requestData;
        StringDecoder.decode("");
        new StringBuilder().append(StringDecoder.decode("")).append(response != null ? response.toString() : "")
                .toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        Response.Listener<JSONObject> listener = this.mListener;
        if (listener != null) {
            listener.onResponse(response);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Forwards the Volley error to mErrorListener when one is held. This path never calls the
     * payload listener, so a failed upload reports no payload.
     */
    private void onRequestError(String requestData, VolleyError e) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodText = StringDecoder.decode("") + this.mMethod;
        StringDecoder.decode("");
        String urlText = StringDecoder.decode("") + this.mRequestUrl;
        StringDecoder.decode("");
        StringBuilder dataText = new StringBuilder().append(StringDecoder.decode(""));
        JSONObject requestJson = this.mRequestData;
        dataText.append(requestJson != null ? requestJson.toString() : "").toString();
        StringDecoder.decode("");
        String requestText = StringDecoder.decode("") + requestData;
        StringDecoder.decode("");
        new StringBuilder().append(StringDecoder.decode("")).append(e != null ? e.getMessage() : "").toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        Response.ErrorListener errorListener = this.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(e);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected Request<?> createRequest(String requestData, JSONObject data) {
        // Both the JSON object and its string form are passed, along with mSuccessCode. The
        // lambdas capture requestData, so the success and error paths get the same text that was
        // sent.
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(this.mMethod, this.mRequestUrl, data, requestData,
                response -> onRequestSuccess(requestData, response), e -> onRequestError(requestData, e),
                this.mSuccessCode);
        // A retry policy set on the base request wins. Otherwise DefaultRetryPolicy(30000, 0,
        // 1.0F) gives one attempt with a 30000 ms timeout; with zero retries the 1.0 backoff
        // multiplier never applies.
        DefaultRetryPolicy retryPolicy = this.mDefaultRetryPolicy;
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodText = StringDecoder.decode("") + this.mMethod;
        StringDecoder.decode("");
        String urlText = StringDecoder.decode("") + this.mRequestUrl;
        if (this.mRequestArray != null) {
            StringDecoder.decode("");
            String arrayText = StringDecoder.decode("") + this.mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringBuilder dataText = new StringBuilder().append(StringDecoder.decode(""));
            JSONObject requestJson = this.mRequestData;
            dataText.append(requestJson != null ? requestJson.toString() : "").toString();
        }

        StringDecoder.decode("");
        String requestText = StringDecoder.decode("") + requestData;
        StringDecoder.decode("");
        StringDecoder.decode("");

        for (int i = 0; i < 10; ++i) {
        }

        return request;
    }

    @Override
    protected JSONObject transformJson() {
        // Stored here because the wrapper listener reads it later, when the reply arrives; nothing
        // else passes the payload along.
        this.transformedJson = super.transformJson();

        for (int i = 0; i < 10; ++i) {
        }

        return this.transformedJson;
    }

    /**
     * Collects settings for StatCacheRequest. setMethod, setUrl, setJson and setErrorListener
     * write straight into a NetRequestBuilder, while the two JSON listeners stay here for the
     * wrapper.
     */
    public static class StatCacheRequestBuilder {

        private final NetRequest.NetRequestBuilder netBuilder;

        private Response.Listener<JSONObject> successListener;

        private Response.Listener<JSONObject> jsonListener;


        public StatCacheRequestBuilder(Context context) {
            this.netBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setMethod(int method) {
            // Takes Volley method codes; the controller passes 1 for POST.
            this.netBuilder.Method(method);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return this;
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            // Unlike the success listener, the error listener goes into the NetRequestBuilder, so
            // NetRequest handles how errors are delivered.
            this.netBuilder.Fail(listener);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            this.netBuilder.Url(url);
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            this.netBuilder.Json(json);
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }


        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            // Kept here rather than in netBuilder because the constructor's wrapper must call it
            // after the payload listener.
            this.successListener = listener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return this;
        }

        /**
         * Package-private, so only code in this package, such as the controller, can attach the
         * payload listener.
         */
        StatCacheRequest.StatCacheRequestBuilder setJsonListener(Response.Listener<JSONObject> jsonListener) {
            this.jsonListener = jsonListener;
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }


        public StatCacheRequest build() {
            // Each call makes a new request. Building twice from one builder makes both requests
            // share the same NetRequestBuilder and listeners.
            StatCacheRequest request = new StatCacheRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return request;
        }

    }
}
