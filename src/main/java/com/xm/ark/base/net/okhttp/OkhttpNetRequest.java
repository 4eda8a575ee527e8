/*
 * Sends signed, encrypted JSON requests through one shared OkHttp client and returns results
 * through Volley-style listeners. request builds a header JSON, stamps and signs it, and packs it
 * into a single header. It then wraps and encrypts any body as a POST and enqueues the call
 * asynchronously. The response body is decrypted and parsed: a status of 0 sends the nested data
 * object to the success listener, and every other outcome becomes a VolleyError subtype for the
 * error listener. Listener calls and log building run on the UI thread through ThreadUtils.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络操作
 *
 */
public class OkhttpNetRequest{

    /**
     * Created lazily by newOkHttpClient and reused for every request. This means connection
     * pooling and the per-call timing listener apply to all traffic from this class.
     */
    private static OkHttpClient sOkHttpClient;

    protected final static String TAG = StringDecoder.decode("");

    public static OkHttpClient newOkHttpClient(){
        if (sOkHttpClient == null) {
            // Only the connect timeout is set to 30 seconds; read and write timeouts keep OkHttp's
            // defaults. retryOnConnectionFailure lets OkHttp retry a failed route without
            // reporting it.
            sOkHttpClient= new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return sOkHttpClient;
    }

    /**
     * 错误日志
     */
    private static void printError(@NonNull Call request, String headerJson, JSONObject data, Exception exception) {
        // The text is assembled only when logging is enabled, so builds without logs skip the
        // string work. It combines the method, URL, unencrypted data, header JSON and exception
        // message.
        if (LogUtils.isLogEnable()) {
            StringBuilder error = new StringBuilder(StringDecoder.decode(""));
            error.append("\n")
                    .append(StringDecoder.decode(""))
                    .append(request.request().method())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(request.request().url())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(data == null ? "" : data.toString())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(headerJson)
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(exception.getMessage())
                    .append("")
                    .append(StringDecoder.decode(""));

        }
        for (int j = 0 ; j<10 ;j++){

        }
    }

    /**
     * 正确日志
     */
    private static void printSuccess(@NonNull Call request, String headerJson, JSONObject data, JSONObject result) {
        // Same layout as printError, but it ends with the whole decoded result JSON. It is used
        // for both status-0 and server-error replies, since both had a parsable body.
        if (LogUtils.isLogEnable()) {
            StringBuilder success = new StringBuilder(StringDecoder.decode(""));
            success.append("\n")
                    .append(StringDecoder.decode(""))
                    .append(request.request().method())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(request.request().url())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(data == null ? "" : data.toString())
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(headerJson)
                    .append("")
                    .append(StringDecoder.decode(""))
                    .append(result)
                    .append("")
                    .append(StringDecoder.decode(""));
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 请求网络
     */
    public static void request(Context context, final String url, final JSONObject data,
                               final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Base header fields come from NetSeverUtils for the given context.
        JSONObject headerJson = NetSeverUtils.getPheadJson(context);
        // A JSONException in this block is swallowed. The request still goes out with whatever
        // fields were added before the failure, possibly without a signature.
        try {
            // The timestamp is inserted before signing so the signature covers it. The signature
            // is added afterwards so it is not part of its own input.
            headerJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.signRequest(headerJson);
            headerJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) { }

        // Serialised once and captured by the callbacks, so logs show exactly the header that was
        // sent.
        final String hearerStr = headerJson.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters, which the regular
        // add method rejects.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build()); //添加请求头

        // With data the request becomes a POST. Without it the builder keeps its default GET with
        // no body.
        if(data != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The payload is nested under a single key, then the whole wrapper string is
                // encrypted. If the put fails, an empty object is encrypted and sent.
                jsonObject.put(StringDecoder.decode(""), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")),EncodeUtils.encryptData(jsonObject.toString())));
        }

        // enqueue returns immediately and the callbacks run on OkHttp's dispatcher threads.
        // Results are therefore handed to the UI thread before any listener sees them.
        final Request request = requestBuilder.build();

        // 内部requset为异步请求
        newOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Transport failures such as timeouts, DNS errors or refused connections arrive
                // here. Without an errorListener they are dropped and not even logged.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, data, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    });
                }
                for (int jdi = 0 ; jdi<10 ;jdi++){

                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull okhttp3.Response response) {
                try{
                    ResponseBody responseBody = response.body();
                    if(responseBody != null){
                        // string() reads the whole body and closes it. The HTTP status code is
                        // never checked, so any response whose body decrypts to JSON is judged by
                        // its status field.
                        JSONObject resultJson = new JSONObject(EncodeUtils.decryptData(responseBody.string()));

                        // optInt returns 0 when the field is missing or not numeric, so such a
                        // reply counts as success.
                        int status = resultJson.optInt(StringDecoder.decode(""));
                        if(status == 0){
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, resultJson);
                                    // optJSONObject yields null when the data field is absent or
                                    // not an object, so the listener may receive null.
                                    listener.onResponse( resultJson.optJSONObject(StringDecoder.decode("")) );
                                    if(Math.floorDiv(12,10)<0){
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        }else {
                            // A reply with status 3 and message field "x" reaches errorListener as
                            // a QuavafenServerError with code 3 and message "x".
                            String msg = resultJson.optString(StringDecoder.decode(""));
                            final QuavafenServerError quavafenServerError = new QuavafenServerError();
                            quavafenServerError.setErrorCode(status);
                            quavafenServerError.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, resultJson);
                                    errorListener.onErrorResponse(quavafenServerError);
                                    for (int j = 0 ; j<10 ;j++){

                                    }
                                });
                            }
                        }
                    }else {
                        // A missing body becomes a ParseError wrapping a NullPointerException, so
                        // callers see the same error type as for parse failures.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        //Volley型的exception
                        final ParseError volleyError = new ParseError(exception);
                        volleyError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, data, exception);
                                errorListener.onErrorResponse(volleyError);
                                if(67108864L>System.currentTimeMillis()){
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            });
                        }
                    }
                }catch (final Exception e){
                    // Decryption failures, malformed JSON and body read errors all end up here and
                    // are reported as ParseError. The stack trace is copied so the error points at
                    // the original failure.
                    if(LogUtils.isLogEnable()){
                        e.printStackTrace();
                    }
                    //Volley型的exception
                    final ParseError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, data, e);
                            errorListener.onErrorResponse(volleyError);
                            if(67108864L>System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        });
                    }
                }
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int j = 0 ; j<10 ;j++){

        }
    }
}
