/*
 * Calls a removal callback when an ad leaves its container, by one of two routes. If a full-screen
 * child is given, it watches the container's hierarchy and fires when that exact child is removed.
 * Otherwise it appends a zero-sized ObservableRemoveView and relies on that view's removal
 * listener. A null container makes the call a no-op, and exceptions thrown by the callback are
 * swallowed.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * 移除监听绑定器
 */
public class RemoveListenerBinder {
    public static void bindRemoveCallback(ViewGroup adContainer, View fullScreenContent, final ObservableRemoveView.RemoveListener callback) {
        if (adContainer != null) {
            if (fullScreenContent != null) {
                // ViewGroup keeps a single hierarchy listener, so this replaces any listener the
                // container already had. It reports only direct children.
                adContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        // Reference comparison: only the very instance passed as fullScreenContent
                        // triggers the callback, and removing any other child does nothing.
                        if (callback != null && fullScreenContent == child) {
                            try {
                                callback.onRemove();
                            } catch (Exception e) {
                            }
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {
                }
            } else {
                ObservableRemoveView removeView = new ObservableRemoveView(adContainer.getContext());
                // This is the addView(child, width, height) overload, so the marker view is
                // appended with zero width and height rather than inserted at index 0.
                adContainer.addView(removeView, 0, 0);
                // callback is null-checked only when the removal fires, so passing a null callback
                // is allowed on both routes.
                removeView.setRemoveListener(() -> {
                    if (callback != null) {
                        try {
                            callback.onRemove();
                        } catch (Exception e) {
                        }
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                });
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
