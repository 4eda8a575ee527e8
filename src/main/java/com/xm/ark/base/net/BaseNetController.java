package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import unnamed.NetRequestListener;
import unnamed.NetResult;

/**
 * Base of the controllers that call one function ("fun name") of the company servers.
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /** the server function path segment of this controller */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /** the url of the path with one more parameter appended */
    protected String getUrl(String path, String param) {
        return getUrl(path + param);
    }

    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    /** what requests of this controller are tagged with */
    protected Object getTag() {
        return this;
    }

    /** POSTs the params to the path and hands the Gson-mapped answer (or the failure) to the listener */
    protected <T extends BaseModel> void post(Object tag, String path, Class<T> cls, JSONObject params,
                                              NetRequestListener<NetResult<T>> listener) {
        RequestUtil.request(this, tag, Request.Method.POST, path, cls, body -> {
            if (params == null) {
                return;
            }
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    body.put(key, params.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, result -> {
            if (listener != null) {
                T data = result.getData();
                listener.onResult(new NetResult<>(result.isSuccess() && data != null && data.isSuccess(), data, null));
            }
        });
    }
}
