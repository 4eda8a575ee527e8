/*
 * Builds Volley requests whose JSON body is encrypted and whose responses are decrypted before
 * their status is checked. requestBuilder returns a SecurityBuilder bound to the shared request
 * queue. Its buildRequest supplies an empty body when none was set, requires a URL and creates a
 * SecurityNetRequest. createRequest wraps the caller's listeners and produces a
 * SecurityJsonObjectRequest. That inner request sends EncodeUtils.encryptData of the JSON text and
 * decrypts the reply with EncodeUtils.decryptData. It then reads a status field and passes one
 * payload string to a converter, which parses it into a JSONObject for the caller. Non-success
 * statuses become QuavafenServerError, and parse failures become ParseError.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {


    /**
     * Assigned after super(build), so this value replaces any success code the parent constructor
     * may have set. Every request of this type therefore treats status 0 as success.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> build) {
        super(build);
        mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;
    }


    /**
     * Each builder uses NetWorker's request queue for the given context. Callers set the URL and
     * data on it and then call build.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder securityBuilder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return securityBuilder;
    }

    /**
     * Creates the Volley request for one call; param is the JSON that gets encrypted into the
     * body.
     */
    @Override
    protected Request<?> createRequest(final String tag, JSONObject param) {
        // Forwards the parsed response to mListener only when one was set; without a listener the
        // result is dropped.
        Response.Listener<JSONObject> responseListener = response -> {
            if (LogUtils.isLogEnable()) {
                // Builds the log lines; nothing is printed
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodLine = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLine = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String dataLine = StringDecoder.decode("") + ((mRequestData != null) ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String tagLine = StringDecoder.decode("") + tag;
                StringDecoder.decode("");
                String responseLine = StringDecoder.decode("") + ((response != null) ? response.toString() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        // Errors, whether from the network, decryption, parsing or a non-success status, reach
        // mErrorListener if one was set.
        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                // Builds the log lines; nothing is printed
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodLine = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLine = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String dataLine = StringDecoder.decode("") + ((mRequestData != null) ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String tagLine = StringDecoder.decode("") + tag;
                StringDecoder.decode("");
                String errorLine = StringDecoder.decode("") + ((error != null) ? error.getMessage() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }

            if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        };

        // tag is passed in the header-string position. It is therefore parsed as header JSON and,
        // when non-empty, sent as the single custom header value.
        SecurityJsonObjectRequest security = new SecurityJsonObjectRequest(mMethod, mRequestUrl, param, tag, responseListener, errorListener, mSuccessCode);

        // A retry policy from the builder takes precedence. Otherwise the first attempt times out
        // at 30,000 ms and one retry follows; with backoff 1.0, Volley adds 30,000 × 1.0, so the
        // retry waits 60,000 ms.
        if (mDefaultRetryPolicy != null) {
            security.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            security.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            // Builds the log lines; nothing is printed
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLine = StringDecoder.decode("") + mMethod;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + mRequestUrl;
            // The log line prefers mRequestArray when set, but only param is ever sent as the
            // body.
            if (mRequestArray != null) {
                StringDecoder.decode("");
                String dataLine = StringDecoder.decode("") + mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                String dataLine = StringDecoder.decode("") + ((mRequestData != null) ? mRequestData.toString() : "");
            }
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + tag;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return security;
    }


    /**
     * Declared with a raw JsonRequest type. The listener handed to super receives the payload
     * String chosen in deliverResponse and parses it into a JSONObject before calling the caller's
     * listener.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successcode) {
            // jsonRequest must be non-null, since toString is called on it while the body is
            // built.
            super(method, url, EncodeUtils.encryptData(jsonRequest.toString()), s -> {
                if (listener != null) {
                    try {
                        // If the payload is not JSON object text, the JSONException is delivered
                        // as a VolleyError. errorListener from createRequest is always a lambda,
                        // so this call has a target.
                        listener.onResponse(new JSONObject((String) s));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                if ((Build.BRAND.equals("") && (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT))) {
                    System.out.println("code to eat roast chicken");
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                String encryptedLine = StringDecoder.decode("") + EncodeUtils.encryptData(jsonRequest.toString());
            }
            this.mSuccessCode = successcode;
            this.mHeaderStr = headerStr;
            // Same header stripping as QuavafenJsonObjectRequest, but parse errors are ignored
            // silently. For example, a tag of "home" is not JSON, so "home" itself is sent as the
            // header value.
            try {
                JSONObject headDataObject = new JSONObject(mHeaderStr);
                if (headDataObject.has(StringDecoder.decode(""))) {
                    headDataObject.remove(StringDecoder.decode(""));
                    mHeaderStr = headDataObject.toString();
                }
            } catch (JSONException ignored) {
            }
        }

        private int mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;
        private String mHeaderStr;
        public static final int STATUS_SUCCESS = 0;


        /**
         * Volley calls this erased generic overload with the result of parseNetworkResponse. The
         * cast routes it to the String overload below, which checks the envelope.
         */
        @Override
        protected void deliverResponse(Object response) {
            deliverResponse((String) response);
            if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        }

        @Override
        public String getBodyContentType() {
            // The content type is a decoded constant, not JsonRequest's default.
            String decode = StringDecoder.decode("");

            if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return decode;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string replaces all default headers with one entry holding the
            // whole string.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return headers;
            } else {
                Map<String, String> superHeaders = super.getHeaders();
                if ((Build.BRAND.equals("") && (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT))) {
                    System.out.println("code to eat roast chicken");
                }
                return superHeaders;
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String jsonString;
            Response<String> stringResponse;
            try {
                // The bytes are turned into text with the platform default charset, which is UTF-8
                // on Android, ignoring any charset in the response headers. Any exception from
                // decryption becomes a ParseError.
                jsonString = new String(response.data);
                stringResponse = Response.success(EncodeUtils.decryptData(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {

                Response<String> stringResponse1 = Response.error(new ParseError(e));
                if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                return stringResponse1;
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return stringResponse;
        }


        /**
         * Parses the decrypted text as the envelope. optInt gives 0 for a missing status, which
         * the default success code accepts.
         */
        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            String decode = StringDecoder.decode("") + response;
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt(StringDecoder.decode(""));
                if (status == mSuccessCode) {
                    // Deliver the payload field unless it equals the excluded value, else a fallback
                    if (jsonObject.optString(StringDecoder.decode("")) != null
                            && !StringDecoder.decode("").equals(jsonObject.optString(StringDecoder.decode("")))) {
                        // super.deliverResponse hands the string to the converter set up in the
                        // constructor. The payload field must therefore hold JSON object text, or
                        // the caller gets a VolleyError.
                        super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                    } else {
                        // This fallback string goes through the same JSON conversion.
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // A non-success status becomes a QuavafenServerError carrying that status and
                    // the envelope's message.
                    String messageKey = StringDecoder.decode("");
                    String errorStr = jsonObject.optString(messageKey);
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(status);
                    error.setMessage(errorStr);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Errors in parsing or in the listener chain become a ParseError that keeps the
                // original stack trace.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }


            for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
            }
        }


    }


    /**
     * Raw-typed builder; buildRequest is the typed entry point, and build simply delegates to it.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public AbstractNetRequest build() {
            SecurityNetRequest build = buildRequest();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return build;
        }

        public SecurityNetRequest buildRequest() {
            // An empty JSONObject ensures there is always text to encrypt, so the request
            // constructor never calls toString on null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A missing URL is rejected before any request object is created.
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));

                if (Build.BRAND.equals("") && (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                throw illegalArgumentException;
            }
            SecurityNetRequest securityNetRequest = new SecurityNetRequest(this);
            if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return securityNetRequest;
        }
    }
}
