/*
 * Sends a JSON object request whose body is gzip-compressed and which carries one extra header.
 * Everything else comes from QuavafenJsonObjectRequest: building the headers, unzipping the
 * response and checking the status code. Here the parent's body bytes are passed through
 * FileUtil.getGZIPBytes, and one key/value pair is added to the parent's headers.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonObject, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, headerStr, listener, errorListener);

    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonObject, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int quavafenServerError) {
        super(method, url, jsonObject, headerStr, listener, errorListener, quavafenServerError);

    }


    @Override
    public byte[] getBody() {
        // The parent's serialized JSON is compressed as it is. The content type is not touched
        // here, so it stays whatever the parent reports.
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return gzipBytes;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copying into a new HashMap lets the entry be added even when the parent returns Volley's
        // default unmodifiable empty map. The put replaces any parent entry with the same key.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        String decode = StringDecoder.decode("");
        String decode1 = StringDecoder.decode("");
        headers.put(decode, decode1);


        for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
        }


        return headers;
    }
}
