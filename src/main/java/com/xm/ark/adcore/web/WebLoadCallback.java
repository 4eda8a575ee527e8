package com.xm.ark.adcore.web;

/**
 * 网页加载进度回调
 */
public interface WebLoadCallback {
    void onComplete();

    void onProgress(int progress);

    void onTitle(String title);

    void onUrl(String url);
}
