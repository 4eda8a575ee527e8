package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 浏览任务进度:页面滚动、点击时推进,推进满即完成
 */
public class WebTaskView extends ProgressBar {

    /**
     * 完成任务所需的浏览时间
     */
    private static final int TOTAL_MILLIS = 30000;

    private long progressMillis;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(TOTAL_MILLIS);
    }

    /**
     * @param millis 推进的浏览时间
     */
    public void advance(long millis) {
        progressMillis = Math.min(TOTAL_MILLIS, progressMillis + Math.max(0, millis));
        setProgress((int) progressMillis);
    }

    public void restart() {
        progressMillis = 0;
        setProgress(0);
    }

    public void release() {
        progressMillis = 0;
    }
}
