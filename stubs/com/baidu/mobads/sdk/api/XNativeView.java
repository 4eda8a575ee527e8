package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Baidu's video view of a native ad (see {@link BDAdConfig}): render() shows the ad's title. */
public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int height) {
        progressHeightInDp = height;
    }

    public void render() {
        removeAllViews();
        if (nativeItem != null) {
            TextView view = new TextView(getContext());
            view.setText(nativeItem.getTitle());
            addView(view);
        }
    }
}
