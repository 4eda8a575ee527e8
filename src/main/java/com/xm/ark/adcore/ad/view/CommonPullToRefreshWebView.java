package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 带下拉刷新的 WebView 容器
 */
public class CommonPullToRefreshWebView extends FrameLayout {

    private final ObservableWebView webView;
    private OnRefreshListener onRefreshListener;
    private boolean pullEnabled = true;
    private boolean refreshing;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    /**
     * 开始刷新(下拉关闭时忽略)
     */
    public void autoRefresh() {
        if (!pullEnabled || refreshing) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public interface OnRefreshListener {
        void onRefresh(CommonPullToRefreshWebView layout);
    }
}
