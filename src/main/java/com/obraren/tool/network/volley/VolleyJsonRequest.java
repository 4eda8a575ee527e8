package com.obraren.tool.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带请求头的JSON请求
 */
public class VolleyJsonRequest extends JsonObjectRequest {

    private final Map<String, String> headers;

    public VolleyJsonRequest(int method, String url, JSONObject body, Map<String, String> headers,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
