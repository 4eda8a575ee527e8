package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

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
}
