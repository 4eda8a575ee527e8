package com.obraren.tool.network.volley;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import unnamed.NetworkResponse2;
import unnamed.RequestParams;
import unnamed.VolleyNetworkClient;

/**
 * 请求体需包一层data的网络请求客户端
 */
public class VolleyBodyNetworkClient extends VolleyNetworkClient {

    private static final String KEY_DATA = "data";

    public VolleyBodyNetworkClient(Context context) {
        super();
    }

    @Override
    public <T> NetworkResponse2 execute(RequestParams requestParams, IResponse<T> response) {
        RequestParams wrapped = new RequestParams(requestParams.getMethod(), requestParams.getUrl());
        wrapped.getParams().put(KEY_DATA, new JSONObject(requestParams.getParams()));
        wrapped.getHeaders().putAll(requestParams.getHeaders());
        return super.execute(wrapped, response);
    }
}
