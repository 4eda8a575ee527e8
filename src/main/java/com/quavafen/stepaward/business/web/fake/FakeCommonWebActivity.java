package com.quavafen.stepaward.business.web.fake;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.business.web.DouYinWebInterface;
import com.quavafen.stepaward.business.web.SoftKeyboardResizer;
import com.quavafen.stepaward.business.web.WebViewUtils;

import wendu.dsbridge.DWebView;

/**
 * 应用自己的 H5 页面容器（SchemeRouter 打开），向页面提供广告视频桥 {@link DouYinWebInterface}
 */
public class FakeCommonWebActivity extends AppCompatActivity {

    public static final String KEY_URL = StringDecoder.decode("");

    private DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = this;
        webView = new DWebView(this);
        setContentView(webView);
        SoftKeyboardResizer.assistActivity(this, false);
        WebViewUtils.setupWebView(this, webView, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebViewUtils.handleUrl(context, url);
            }
        });
        webView.setJavascriptInterface(new DouYinWebInterface(this, webView));
        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
