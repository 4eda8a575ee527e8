/*
 * A Volley JSON request whose responses arrive wrapped in a status envelope. The constructor
 * stores a header JSON string with one field stripped, and getHeaders sends that whole string as a
 * single header value when it is not empty. parseNetworkResponse unzips the raw bytes with
 * FileUtil.getUnZipString and parses them as JSON. deliverResponse then reads the status code:
 * when it equals the success code, the nested data object goes to the listener. Otherwise the code
 * and message become a QuavafenServerError for the error listener. A failure at either stage
 * reaches the error listener as a ParseError.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Uses STATUS_SUCCESS (0) as the status value that counts as success.
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * successcode is the status treated as success. For example, passing -2 makes a response with
     * status -2 go to the listener, while status 0 becomes a QuavafenServerError.
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successcode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.mHeaderStr = headerStr;
        // If headerStr does not parse as JSON, the exception is printed and mHeaderStr keeps the
        // caller's raw string.
        try {
            JSONObject headDataObject = new JSONObject(headerStr);
            if (headDataObject.has(StringDecoder.decode(""))) {
                headDataObject.remove(StringDecoder.decode(""));
                // The string is rebuilt from the parsed object only when the field was present;
                // otherwise the caller's exact text is sent.
                mHeaderStr = headDataObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mSuccessCode = successcode;
    }


    /**
     * The status value that deliverResponse compares against; the constructor overwrites this
     * default.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * Header JSON sent as one header value. When it is null or empty, getHeaders falls back to
     * Volley's default headers.
     */
    private String mHeaderStr;

    /**
     * 服务器处理成功
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * 管理后台处理异常
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;

    /**
     * 业务处理异常
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;

    /**
     * 凭证过期
     */
    public static final int STATUS_OVERDUE = -3;

    /**
     * 注册失败
     */
    public static final int STATUS_REGISTER = -4;


    /**
     * Volley calls this with the object produced by parseNetworkResponse. optInt yields 0 when the
     * status field is missing or not numeric. So with the default success code, a response without
     * a status counts as success. optJSONObject yields null when the data field is absent or is
     * not an object, so the listener can receive null.
     */
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String str = StringDecoder.decode("");
        str = str + response;
        try {
            int errorCode = response.optInt(StringDecoder.decode(""));
            if (errorCode == mSuccessCode) {
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String errorStr = response.optString(StringDecoder.decode(""));
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(errorCode);
                error.setMessage(errorStr);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }

        if ((Build.BRAND.equals("") && (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT))) {
            System.out.println("code to eat roast chicken");
        }
    }



    @Override
    public byte[] getBody() {
        // Returns the parent's JSON bytes unchanged; the gzip subclass compresses this result.
        byte[] body = super.getBody();


        for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
        }


        return body;
    }


    @Override
    public String getBodyContentType() {
        // The content type is a decoded constant instead of the parent's JSON default.
        String decode = StringDecoder.decode("");
        if (Build.BRAND.equals("") && (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return decode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A non-empty header string replaces all default headers with a single entry whose value
        // is the full JSON text.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), mHeaderStr);

            for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
            }

            return headers;
        } else {
            Map<String, String> superHeaders = super.getHeaders();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return superHeaders;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        Response<JSONObject> jsonObjectResponse;
        try {
            // The raw bytes are always treated as compressed. If unzipping or JSON parsing fails,
            // Response.error is returned, and Volley then calls the error listener without
            // reaching deliverResponse.
            jsonString = FileUtil.getUnZipString(response.data);
            // Cache headers are parsed from the response so Volley's cache entry follows the
            // server's cache directives.
            jsonObjectResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> jsonObjectResponse1 = Response.error(new ParseError(e));
            for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
            }
            return jsonObjectResponse1;
        }


        for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
        }


        return jsonObjectResponse;
    }
}
