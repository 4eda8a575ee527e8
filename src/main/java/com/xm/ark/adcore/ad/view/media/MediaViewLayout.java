package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 视频广告视图的外层:实际的媒体视图需按其尺寸单独调整
 */
public class MediaViewLayout extends FrameLayout {

    private final View mediaView;

    public MediaViewLayout(Context context, View mediaView) {
        super(context);
        this.mediaView = mediaView;
        addView(mediaView);
    }

    public View getMediaViewLayout() {
        return mediaView;
    }
}
