package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for GDT's native ad container: the view a self-rendered ad is bound to (see com.qq.e.ads.nativ). */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
