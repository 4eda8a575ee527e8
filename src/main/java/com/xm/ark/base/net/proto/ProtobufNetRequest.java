/*
 * Sends a protobuf-encoded HTTP request through Volley and turns the reply into a typed protobuf
 * message. A caller gets a ProtobufBuilder from requestBuilder, which fixes the response prototype
 * and the request queue, then sets the request message and URL and calls build. createRequest then
 * wraps the caller's listeners and hands them, with the header string, to a ProtobufRequest. That
 * request sends the serialized message as its body, keeps the raw reply bytes, and on delivery
 * unwraps a NetProtobuf.Response envelope. It routes a zero code to the success listener and any
 * other code or a parse failure to the error listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the message type the caller expects back; mT holds an instance of it that serves only as a
 * prototype for parsing.
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    /**
     * Prototype instance of the response type, copied from the builder; ProtobufRequest calls
     * newBuilderForType on it.
     */
    private final T mT;
    /**
     * Message sent as the request body; may be null, in which case the request carries no body.
     */
    private final Message mRequestProtobuf;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        mRequestProtobuf = builder.mRequestProtobuf;
        mT = builder.mT;
        // Sets the inherited success code to 0, which matches STATUS_SUCCESS used by
        // ProtobufRequest.
        mSuccessCode = 0;
    }

    @Override
    protected Request<?> createRequest(final String headerStr, final JSONObject paramJson) {
        // Wraps the caller's success listener so a null mListener is tolerated.
        Response.Listener<T> sListener = (response) -> {
            if (LogUtils.isLogEnable()) {
                // The log text is built but not printed
                String stringBuilder = StringDecoder.decode("") +
                        StringDecoder.decode("") + StringDecoder.decode("") +
                        StringDecoder.decode("") + StringDecoder.decode("") +
                        StringDecoder.decode("") + mMethod + StringDecoder.decode("") +
                        StringDecoder.decode("") + mRequestUrl + StringDecoder.decode("") +
                        StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "") + StringDecoder.decode("") +
                        StringDecoder.decode("") + headerStr + StringDecoder.decode("") +
                        StringDecoder.decode("") + (response != null ? JsonFormat.printToString(response) : "") +
                        StringDecoder.decode("") +
                        StringDecoder.decode("");
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        // Wraps the caller's error listener the same way; it also receives the server-code and
        // parse errors raised in deliverResponse.
        Response.ErrorListener sErrorListener = (error) -> {
            if (LogUtils.isLogEnable()) {
                // The log text is built but not printed
                String stringBuilder = StringDecoder.decode("") +
                        StringDecoder.decode("") + StringDecoder.decode("") +
                        StringDecoder.decode("") + StringDecoder.decode("") +
                        StringDecoder.decode("") + mMethod + StringDecoder.decode("") +
                        StringDecoder.decode("") + mRequestUrl + StringDecoder.decode("") +
                        StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "") + StringDecoder.decode("")
                        + StringDecoder.decode("") + headerStr + StringDecoder.decode("")
                        + StringDecoder.decode("") + (error != null ? error.getMessage() : "") + StringDecoder.decode("")
                        + StringDecoder.decode("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };
        // The request body comes from mRequestProtobuf, not from paramJson, which this method does
        // not read.
        ProtobufRequest<T> ret = new ProtobufRequest<>(mMethod,
                mRequestUrl,
                headerStr,
                mRequestProtobuf,
                mT,
                sListener,
                sErrorListener);

        // A retry policy set on the builder takes precedence over the default one.
        if (mDefaultRetryPolicy != null) {
            ret.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // The fallback allows a 30000 ms (30 s) timeout per attempt, with Volley's default
            // retry count and backoff multiplier.
            ret.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        // The method, URL, body and header text shown here are gathered only when logging is on,
        // so the cost of JsonFormat printing is skipped otherwise.
        if (LogUtils.isLogEnable()) {
            // The log text is built but not printed
            String methodStr = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + mMethod + StringDecoder.decode("");
            String url = StringDecoder.decode("") + mRequestUrl + StringDecoder.decode("");
            String params;
            // A JSON array request body, when present, is shown instead of the protobuf message.
            if (mRequestArray != null) {
                params = methodStr
                        + url
                        + StringDecoder.decode("") + mRequestArray.toString();
            } else {
                params = methodStr
                        + url
                        + StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "");
            }
            params += StringDecoder.decode("") + StringDecoder.decode("") + headerStr + StringDecoder.decode("")
                    + StringDecoder.decode("");
        }

        return ret;
    }

    /**
     * Entry point for building a request; the queue comes from NetWorker for the given context,
     * and responseClass is stored as the parsing prototype.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T responseClass) {
        ProtobufBuilder<T> ret = new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context));
        return ret.ResponseClass(responseClass);
    }

    /**
     * Volley request that keeps the reply as raw bytes and defers protobuf parsing to
     * deliverResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        /**
         * Envelope code that marks a successful reply.
         */
        public final static int STATUS_SUCCESS = 0;
        private final Response.Listener<T> mSuccessListener;
        private final String mHeaderStr;
        private final MessageLite mRequestProtobuf;
        /**
         * Guards the read of the success listener inside deliverResponse.
         */
        private final Object mLock = new Object();
        private final T mT;

        public ProtobufRequest(int method, String url, String headerStr,
                               MessageLite requestProtobuf,
                               T t,
                               Response.Listener<T> successListener,
                               @Nullable Response.ErrorListener listener) {
            super(method, url, listener);
            mHeaderStr = headerStr;
            mRequestProtobuf = requestProtobuf;
            mSuccessListener = successListener;
            mT = t;
        }


        @Override
        public byte[] getBody() {
            // Serializes the request message anew on each call; a null message gives a request
            // without a body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string becomes the value of a single header entry, which replaces
            // Volley's default headers; an empty or null string keeps the defaults.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put(StringDecoder.decode(""), mHeaderStr);
                return mHeaders;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is kept as raw bytes and no decoding happens here, so only header
                // parsing can fail at this stage; the cache entry comes from the response headers.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        /**
         * Runs on Volley's delivery thread with the bytes accepted by parseNetworkResponse.
         */
        @Override
        protected void deliverResponse(final byte[] bytes) {
            try {
                // Every reply is expected to be wrapped in a NetProtobuf.Response envelope that
                // holds a code, a message and a nested payload.
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                String unGzipResponse = StringDecoder.decode("") + StringDecoder.decode("") + JsonFormat.printToString(response);
                // For example, a code of 0 builds a T from the payload, while a code of 5 produces
                // a QuavafenServerError with code 5 and the envelope's message.
                if (response.getCode() == STATUS_SUCCESS) {
                    if (mSuccessListener != null) {
                        Response.Listener<T> listener;
                        synchronized (mLock) {
                            listener = mSuccessListener;
                        }
                        // Creates an empty builder of the response type from the prototype, merges
                        // the payload into it and builds the result.
                        listener.onResponse((T) mT.newBuilderForType().mergeFrom(response.getData()).build());
                    }
                } else {
                    // A non-success code is reported through the error listener, so callers see
                    // server failures and network failures in the same place.
                    QuavafenServerError serverError = new QuavafenServerError();
                    serverError.setErrorCode(response.getCode());
                    serverError.setMessage(response.getMsg());
                    deliverError(serverError);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Bytes that are not a valid envelope, or a payload that does not match T, end up
                // here as a ParseError.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }
    }

    /**
     * Collects the request message and response prototype; URL, headers, retry policy and
     * listeners are handled by the inherited builder.
     */
    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
        private T mT;

        /**
         * Private, so the prototype can only be set through requestBuilder.
         */
        private ProtobufBuilder<T> ResponseClass(T t) {
            mT = t;
            return this;
        }

        private Message mRequestProtobuf;

        /**
         * Accepts any message type, since the request and response types do not have to match.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestProtobuf) {
            mRequestProtobuf = requestProtobuf;
            return this;
        }

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // Provides an empty JSON object when none was set, so inherited code does not see null
            // request data.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A URL is required; building without one throws before any request object exists.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }
}
