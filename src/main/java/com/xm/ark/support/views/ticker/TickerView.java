package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动显示：整数之间的变化以滚动动画显示，其余文本直接显示
 */
public class TickerView extends TextView {
    private static final long ANIMATION_DURATION = 500;
    private ValueAnimator animator;
    private String text = "";

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        String from = this.text;
        this.text = text == null ? "" : text;
        Long start = parse(from);
        Long end = parse(this.text);
        if (!animate || start == null || end == null || start.equals(end)) {
            super.setText(this.text);
            return;
        }
        final int width = this.text.length();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            long value = fraction >= 1f ? end : start + (long) ((end - start) * fraction);
            super.setText(pad(value, width));
        });
        animator.start();
    }

    private static String pad(long value, int width) {
        StringBuilder builder = new StringBuilder(String.valueOf(value));
        while (builder.length() < width) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    private static Long parse(String s) {
        if (s == null || s.isEmpty() || s.length() > 18) {
            return null;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
