/*
 * A NestedScrollView that intercepts a touch stream only for a clearly vertical drag in a
 * direction it can still scroll, leaving horizontal or short moves to its children. ACTION_DOWN
 * resets the running distances, and each ACTION_MOVE adds to them and decides on interception by
 * itself. needScroll can be switched off through setNeedScroll and is switched back on by
 * onMeasure whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    private float lastX, lastY;
    private int touchSlop;
    /**
     * Sums of absolute step sizes, not net displacement, so a back-and-forth wiggle still adds up.
     */
    private float totalMoveX, totalMoveY;
    private boolean needScroll = true;
    /**
     * Last measured height of the first child; it starts at 0, so the first measure with a nonzero
     * child height sets needScroll to true.
     */
    private int childHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Breaks to the super call instead of returning, so NestedScrollView still records the
            // down event for its own drag handling.
            case MotionEvent.ACTION_DOWN: {
                totalMoveX = 0;
                totalMoveY = 0;

                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }
            // Example with a touchSlop of 16: moves of (3,10) then (2,12) give totals of 5 and 22,
            // so the drag counts as vertical and past the slop, and it is intercepted if the view
            // can scroll that way.
            case MotionEvent.ACTION_MOVE: {
                float nowX = ev.getX();
                float nowY = ev.getY();
                float deltaY = nowY - lastY;

                totalMoveX += Math.abs(nowX - lastX);
                totalMoveY += Math.abs(nowY - lastY);

                lastX = nowX;
                lastY = nowY;

                boolean shouldInterceptTouchEvent = false;

                if (totalMoveX < totalMoveY && totalMoveY >= touchSlop && needScroll) {
                    // 纵向拖动超过touchSlop且还能朝拖动方向滚动时拦截
                    if ((canScrollVertically(-1) && deltaY > 0)
                            || (canScrollVertically(1) && deltaY < 0)) {
                        shouldInterceptTouchEvent = true;
                    }
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return shouldInterceptTouchEvent;
            }

            // Up, cancel and all other actions go to NestedScrollView's own logic.
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int newChldHeight = getChildAt(0).getMeasuredHeight();
            if (newChldHeight != childHeight) {
                childHeight = newChldHeight;
                needScroll = true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
