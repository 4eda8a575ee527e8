package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * 应用 H5 页面的 JS 接口：激励视频 / 广告加载展示（方法见 {@link AdVideoJsBridge}）
 */
public class DouYinWebInterface extends AdVideoJsBridge {

    public DouYinWebInterface(Context context, WebView webView) {
        super(context, webView);
    }
}
