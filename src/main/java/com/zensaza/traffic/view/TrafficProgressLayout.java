package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部画出剩余流量比例条的布局
 */
public class TrafficProgressLayout extends LinearLayout {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public TrafficProgressLayout(Context context) {
        this(context, null);
    }

    public TrafficProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        trackPaint.setColor(0xfff3f4f8);
        progressPaint.setColor(0xff7291f3);
    }

    /**
     * @param progress 0..1
     * @param color    进度条颜色，如 #7291F3；无法解析时保持原颜色
     */
    public void setProgress(float progress, String color) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        try {
            progressPaint.setColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            // 颜色无法解析，沿用当前颜色
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barHeight = Math.min(12f, getHeight());
        float top = getHeight() - barHeight;
        canvas.drawRect(0, top, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(0, top, getWidth() * progress, getHeight(), progressPaint);
    }
}
