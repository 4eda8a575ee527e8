/*
 * Static helpers for Android WebViews. setupWebView applies a fixed set of settings, records the
 * view in a shared static list of weak references, and hands it to StatisticsTracker. handleUrl
 * either leaves a URL alone, swallows it, or sends it to another app through an Intent.
 * evaluateScript runs non-blank script on a DWebView. The list is created lazily and is only
 * touched under the class lock.
 */
package com.quavafen.stepaward.business.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.StatisticsTracker;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Weak references let tracked views be garbage-collected; cleared entries are pruned the next
     * time a new view is tracked.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    public static void evaluateScript(final DWebView webView, String script) {
        try {
            if (webView == null) {
                return;
            }
            // Null, empty and whitespace-only scripts are skipped. Any exception thrown during
            // evaluation is printed, not rethrown.
            if (script == null || TextUtils.isEmpty(script.trim())) {
                return;
            }
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // The class lock keeps concurrent callers from interleaving the pruning and the adding on
        // the shared list.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // 清理已回收的引用；已记录过的WebView不再重复添加
            ArrayList<WeakReference<WebView>> recycleItems = new ArrayList<>();
            // Dead or null references are collected and removed after the loop, because removing
            // them from the list during this iteration would throw
            // ConcurrentModificationException.
            Iterator<WeakReference<WebView>> webViewIterator = webViews.iterator();
            while (webViewIterator.hasNext()) {
                WeakReference<WebView> weakReference = webViewIterator.next();
                if (weakReference == null) {
                    recycleItems.add(weakReference);
                    continue;
                }

                if (weakReference.get() == null) {
                    recycleItems.add(weakReference);
                    continue;
                }

                if (weakReference.get() == webView) {
                    // A view that is already tracked is not added twice; returning here also
                    // leaves this call's pruning undone.
                    return;
                }
            }

            webViews.removeAll(recycleItems);
            webViews.add(new WeakReference<>(webView));
        }
    }

    public static boolean isInternalUrl(String url) {
        // Returns false for null; otherwise returns true when either decoded string occurs
        // anywhere in the URL.
        return url != null && (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")));
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView != null) {
            // Interfaces are removed only below API 17; on newer versions this method does
            // nothing.
            if (Build.VERSION.SDK_INT < 17) {
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
            }
        }
    }

    /**
     * 处理url
     */
    public static boolean handleUrl(Context context, String url) {
        // url must be non-null, since startsWith is called on it directly. The method returns
        // false only for these two prefixes and true in every other case, whether or not an
        // activity was started.
        if (url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                ) {
            return false;
        }

        if (isExternalScheme(url)) {
            return true;
        }

        try {
            // Any failure to start the activity, such as ActivityNotFoundException, is ignored,
            // and true is still returned.
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * 设置WebView
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean isDebug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();

        // Returning here skips everything below, including tracking and the StatisticsTracker
        // call; only the chrome client has been set.
        if (webSettings == null) {
            return;
        }

        // 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 使用localStorage则必须打开
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 添加缩放按钮
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);

        // 设置数据库缓存
        webSettings.setDatabaseEnabled(true);
        // The database path is a private app directory created by getDir with mode 0.
        String databasePath = context.getDir(StringDecoder.decode(""), 0).getPath();
        webSettings.setDatabasePath(databasePath);

        webSettings.setGeolocationEnabled(true);

        trackWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJavascriptInterfaces(webView);

        StatisticsTracker.showWebView(webView);
    }

    private static boolean isExternalScheme(String url) {
        // Null counts as a match here; otherwise the URL must start with one of three decoded
        // prefixes.
        return url == null || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ;
    }
}
