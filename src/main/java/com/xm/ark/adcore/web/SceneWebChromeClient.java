package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * SDK 网页容器的 WebChromeClient：把网页的选择文件请求交给容器
 */
public class SceneWebChromeClient extends WebChromeClient {

    /**
     * 容器处理网页的选择文件请求
     */
    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final FileChooserCallback callback;

    public SceneWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * Android 5.0 以下的选择文件入口
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback != null) {
            callback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (callback == null) {
            return false;
        }
        callback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
