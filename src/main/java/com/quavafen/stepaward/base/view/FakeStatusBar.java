/*
 * Sizes a blank view to the full width and the system status bar height so layouts can reserve
 * space under a translucent status bar; the sizing is deferred from construction to a posted task.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.utils.StatusBarUtils;

public class FakeStatusBar extends View {
    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posting runs the resize after the constructor returns, once a parent has assigned layout
        // params; an inflated view has none yet while its constructor runs.
        post(this::applyStatusBarHeight);
    }

    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext().getResources());
        layoutParams.height = statusBarHeight;
        setLayoutParams(layoutParams);
    }
}
