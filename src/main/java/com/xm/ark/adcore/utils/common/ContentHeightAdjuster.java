/*
 * Resizes the first child of the activity's content frame when the window's visible area shrinks,
 * so the layout sits above an on-screen keyboard. The constructor takes that child and its layout
 * params and registers a global layout listener. On each layout pass, the listener measures the
 * visible window frame. Only when that height differs from the last pass does it rewrite the
 * child's height and request a new layout. detach removes the listener; until then every global
 * layout pass re-runs the check.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 内容高度调整器，根据软键盘弹出与否调整内容布局高度
 */
public class ContentHeightAdjuster {
    private View contentView;
    private int lastVisibleHeight ;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private final FrameLayout contentLayout;
    private FrameLayout.LayoutParams childLayoutParams;

    public ContentHeightAdjuster(Activity activity) {
        // Requires the activity to have set its content view already, because getChildAt(0) is
        // used right away and the next line calls into it.
        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentLayout.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayoutHeight();
                for (int i = 0; i < 10; i++) {}
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The same params object is kept and mutated in adjustLayoutHeight, so each later height
        // change acts on the view's live params.
        childLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    private void adjustLayoutHeight() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always adjusts. Later passes with an
        // unchanged visible height do nothing, which keeps the requestLayout below from
        // retriggering itself.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentLayout.getMeasuredHeight();
            // Example: root 2000 and visible 1200 give diff 800, which is above 500, so on API 19
            // and up the child height becomes 1200 plus the status bar height.
            int diff = (rootHeight - visibleHeight);
            //高度差超过根布局高度的1/4时视为键盘弹出，需调整布局高度
            if (diff > rootHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    //如果4.4及以上，根布局-键盘高度+状态栏高度
                    childLayoutParams.height = rootHeight - diff + StatusBarUtil.getStatusBarHeight(
                            contentLayout.getResources());
                } else {
                    //如果是4.4以下，则布局高度 = 根布局-键盘高度
                    childLayoutParams.height = rootHeight - diff;
                }
            } else {
                //可见高度不小于根布局高度的3/4，说明键盘没出来或者已经隐藏
                childLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window's visible display frame, which shrinks when the keyboard covers
        // part of the window.
        int visibleHeight = rect.bottom - rect.top;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return visibleHeight;
    }


    public void detach() {
        // Clearing layoutListener turns a second detach call into a no-op.
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
