package com.xm.wifi.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.xm.wifi.web.adView.AdPreloadBridge;
import com.xm.wifi.web.inter.WebBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 宿主H5页面的JS接口：通用调用交给WebBridgeHandler，广告预加载交给AdPreloadBridge
 */
public class BaseWebInterface {

    private WebView webView;
    private AdPreloadBridge adPreloadBridge = new AdPreloadBridge();

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void init(JSONObject msg, CompletionHandler handler) {
        WebBridgeHandler.init(webView.getContext(), handler);
    }

    @JavascriptInterface
    public void logMessage(JSONObject msg) {
        WebBridgeHandler.logMessage(msg);
    }

    @JavascriptInterface
    public void completeEmpty(JSONObject data, CompletionHandler handler) {
        WebBridgeHandler.completeEmpty(webView.getContext(), data, handler);
    }

    /**
     * 跳转页面，到达后回调页面
     */
    @JavascriptInterface
    public void navigate(JSONObject msg, CompletionHandler handler) {
        WebBridgeHandler.navigate(msg, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                handler.complete();
            }
        });
    }

    @JavascriptInterface
    public String getNetworkType(JSONObject msg) {
        return WebBridgeHandler.getNetworkTypeJson();
    }

    @JavascriptInterface
    public boolean saveStorageValue(JSONObject data) {
        return WebBridgeHandler.saveStorageValue(data);
    }

    @JavascriptInterface
    public String getStorageValue(JSONObject data) {
        return WebBridgeHandler.getStorageValue(data);
    }

    /**
     * 预加载广告，广告状态通过handler持续回传
     */
    @JavascriptInterface
    public void preloadAd(JSONObject params, CompletionHandler handler) throws JSONException {
        if (adPreloadBridge != null) {
            adPreloadBridge.preload(params, handler, webView);
        }
    }

    /**
     * 已加载完成时展示预加载的广告
     */
    @JavascriptInterface
    public void showPreloadAd(JSONObject params) {
        if (adPreloadBridge != null) {
            adPreloadBridge.showIfLoaded(params);
        }
    }

    public void destroy() {
        if (adPreloadBridge != null) {
            adPreloadBridge.destroy();
            adPreloadBridge = null;
        }
        webView = null;
    }
}
