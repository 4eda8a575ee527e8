package com.zensaza.traffic.networkDataUsage.floatwindow;

import android.view.View;
import android.view.WindowManager;

import unnamed.FloatWindowDismissListener;

/**
 * 流量悬浮窗：关闭时移除窗口并通知监听者
 */
public class FloatWindowManager {

    private static FloatWindowDismissListener dismissListener;

    private static WindowManager windowManager;

    private static View floatView;

    public static void setOnDismissListener(FloatWindowDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * 关闭悬浮窗
     */
    public static void dismiss() {
        if (floatView == null) {
            return;
        }
        if (floatView.isAttachedToWindow()) {
            windowManager.removeView(floatView);
        }
        floatView = null;
        windowManager = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
