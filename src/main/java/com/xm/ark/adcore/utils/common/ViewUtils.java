package com.xm.ark.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 显示/隐藏工具
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 把 view 从它的父容器里移除
     */
    public static void removeParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
