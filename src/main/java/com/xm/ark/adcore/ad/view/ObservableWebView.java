package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可监听滚动和点击的 WebView
 */
public class ObservableWebView extends DWebView {

    private OnScrollChangedCallback onScrollChangedCallback;
    private View.OnClickListener customOnClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * 页面被点击(抬起手指)时回调
     */
    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customOnClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && customOnClickListener != null) {
            customOnClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
