package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

/**
 * SDK 网页容器共用的 WebView 工具：设置、带参加载、调用网页 JS、自定义协议、释放
 */
public class WebUrlBuilder {

    /**
     * WebView 的通用设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void applySettings(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 以 JSON 参数作为请求体打开页面
     */
    public static void loadWithParams(WebView webView, String url, JSONObject params) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String body = params != null ? params.toString() : "";
        webView.postUrl(url, body.getBytes());
    }

    /**
     * 执行一段 JS（javascript: 地址）
     */
    public static void callJs(final WebView webView, final String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        webView.post(() -> webView.loadUrl(js));
    }

    /**
     * 拼出以 url 调用网页方法的 JS
     */
    public static String build(String method, String url) {
        return method + "(" + JSONObject.quote(url) + ")";
    }

    /**
     * 拼出以 key、data 调用网页方法的 JS
     */
    public static String buildMessage(String method, String key, String data) {
        return method + "(" + JSONObject.quote(key) + "," + JSONObject.quote(data) + ")";
    }

    /**
     * 通知各网页容器：what 0 时只有标记为 flag 的网页接收之后的消息
     */
    public static void setBridgeFlag(int what, String flag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, flag));
    }

    /**
     * 非 http(s) 地址交给系统打开
     *
     * @return 已处理
     */
    public static boolean handleCustomScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")
                || scheme.equals("javascript") || scheme.equals("about")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 释放 WebView
     */
    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
