/*
 * Shrinks the activity's content view while the soft keyboard covers part of the window, and
 * restores it afterwards. The static entry point builds an instance that listens to global layout
 * passes on the content frame's first child. Each pass recomputes the visible height and only acts
 * when it has changed since the last recorded value.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.quavafen.stepaward.base.utils.DeviceInfoUtils;

public class SoftKeyboardResizer {

    /**
     * 上一次计算出的可用高度
     */
    private int usableHeightPrevious;

    /**
     * activity
     */
    private Activity activity;

    /**
     * 内容view
     */
    private View contentView;

    /**
     * 内容布局参数
     */
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * 是否是全屏
     */
    private boolean fullScreen;

    /**
     * When the content frame has no child, construction stops before the listener is attached, so
     * contentLayoutParams stays null and no resizing ever happens.
     */
    private SoftKeyboardResizer(final Activity activity, final boolean fullScreen) {
        this.fullScreen = fullScreen;
        this.activity = new WeakReference<>(activity).get();

        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        if (contentView == null) {
            return;
        }

        // 观察布局的变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 为了处理键盘弹出，遮住EditText的问题。
     */
    public static void assistActivity(final Activity activity, final boolean fullScreen) {
        // The instance is not kept by the caller; it stays reachable only through the listener
        // registered on the view tree.
        new SoftKeyboardResizer(activity, fullScreen);
    }

    /**
     * 调整屏幕尺寸
     */
    private void resizeContent() {
        if (contentView == null || contentLayoutParams == null || activity == null) {
            return;
        }

        int usableHeightNow = computeUsableHeight();
        // Acting only on a changed height skips unchanged passes, and the requestLayout below then
        // triggers a pass that finds the height already recorded.
        if (usableHeightNow != usableHeightPrevious) {
            // 获取根布局可视区域高度
            Rect rect = new Rect();
            contentView.getRootView().getWindowVisibleDisplayFrame(rect);
            int rootViewHeight = rect.bottom - rect.top;

            if (!fullScreen) {
                // 非全屏时加上状态栏高度
                rootViewHeight += DeviceInfoUtils.getStatusBarHeight(activity);
            }

            // 计算出可视区域高度与Activity根布局高度的差值
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: rootViewHeight 2000 and usable height 1200 give a difference of 800, above
            // 2000/4 = 500, so the height becomes 1200. A difference of 300 counts as no keyboard,
            // and the height returns to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                // 差值超过四分之一时认为键盘弹出，内容高度减去键盘高度
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                // 此时说明键盘取消弹出,高度恢复
                contentLayoutParams.height = rootViewHeight;
            }

            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        if (contentView == null) {
            return 0;
        }

        Rect rect = new Rect();
        // Usable height is the height of the window's visible display frame as seen from the
        // content view; 0 is returned when there is no content view.
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }
}
