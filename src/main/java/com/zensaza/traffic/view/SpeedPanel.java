/*
 * Draws a 270-degree gauge on top of an inflated layout and turns its pointer image toward a scale
 * given from 0 to 100. setCurScale turns the input into a target between 0.01 and 1 and hands it
 * to one looping animator, whose value sets the length of the coloured arc. A new target is
 * accepted only after the animator has repeated, and that same repeat callback starts the
 * pointer's move, once per accepted target. setCurScale and the repeat listener share the
 * scaleUpdatePending flag. onLayout starts the loop, reset and pauseAnimation pause it, and
 * detaching cancels it.
 */
package com.zensaza.traffic.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class SpeedPanel extends RelativeLayout {
    private Context context;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint textPaint;

    private ValueAnimator progressAnimator;

    /**
     * This is the animator's current value, not a fraction of time. It lies between currentScale
     * and targetScale, and the value arc sweeps 270 times it in degrees.
     */
    private float animatedFraction;

    private float currentScale;
    private float targetScale;
    /**
     * True once the animator has repeated since the last accepted scale. setCurScale ignores calls
     * while it is false and clears it when it accepts one. It starts false, so calls made before
     * the first repeat are dropped.
     */
    private boolean scaleUpdatePending;

    private float startRotation;
    /**
     * The pointer is put back to this rotation by reset.
     */
    private final float restRotation = 152;
    private ImageView pointerView;

    private int viewWidth;
    private int viewHeight;

    public SpeedPanel(Context context) {
        this(context, null);
    }

    public SpeedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initPaints();
        initView();
        initAnimator();

        // Without this a ViewGroup may skip draw(), and the arcs painted in the override would
        // never appear.
        setWillNotDraw(false);
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        SpeedPanel.this.invalidate();
    }

    private void drawValueArc(Canvas canvas) {
        if (valuePaint == null) {
            return;
        }

        // For example, a value of 0.5 gives a 135-degree sweep. A zero sweep is skipped, so no
        // value arc shows while the scale is 0.
        float valueDegree = 270 * animatedFraction;
        if (valueDegree == 0) {
            return;
        }
        drawArcSweep(canvas, valuePaint, valueDegree);
    }

    private void startPointerAnimation() {
        startRotation = pointerView.getRotation();
        // The 270 degree dial maps the scale range 0..1
        float rotationDelta = 270f * (targetScale - currentScale);
        if (rotationDelta != 0) {
            // Animates the pointer property named by the decoded string from its present rotation
            // by the delta. Moving from 0.2 to 0.6 turns it by 108 degrees over 200 ms; a zero
            // delta starts no animation.
            ObjectAnimator pointerAnimator = ObjectAnimator.ofFloat(pointerView, StringDecoder.decode(""), startRotation, startRotation + rotationDelta);
            pointerAnimator.setDuration(200);
            pointerAnimator.start();
        }
    }

    private void initAnimator() {
        // Both scales are still 0 here, so the loop runs with no visible value until setCurScale
        // gives it a range.
        progressAnimator = ValueAnimator.ofFloat(currentScale, targetScale);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(200);
        // Reversing with endless repeats makes the value swing between currentScale and
        // targetScale. Each turn fires onAnimationRepeat, the only point where a new scale can
        // take effect.
        progressAnimator.setRepeatMode(ValueAnimator.REVERSE);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(animation -> SpeedPanel.this.onAnimationUpdate(animation));

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // A new scale may be applied only once the current cycle has finished; the pointer moves once per new scale
                if (!scaleUpdatePending) {
                    // Runs only on the first repeat after a scale was accepted, so later repeats
                    // of the same range leave the pointer still.
                    startPointerAnimation();
                }
                scaleUpdatePending = true;
            }
        });
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.speed_panel_view, this, true);
        pointerView = findViewById(R.id.iv_pointer);
    }

    @SuppressLint("NewApi")
    private void drawBackground(Canvas canvas) {
        if (trackPaint != null) {
            // The track always covers the full 270 degrees, so the value arc lies on top of it.
            drawArcSweep(canvas, trackPaint, 270);
        }

        if (progressPaint != null) {
            canvas.drawArc(0, 0, viewWidth, viewHeight, 135, 270, false, progressPaint);
        }
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(0xfff3f4f8);
        trackPaint.setStrokeWidth(SizeUtils.dp2px(12));
        trackPaint.setDither(true);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setPathEffect(new CornerPathEffect(200));

        valuePaint = new Paint();
        valuePaint.setColor(0xff7698f7);
        valuePaint.setStrokeWidth(SizeUtils.dp2px(12));
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
        valuePaint.setPathEffect(new CornerPathEffect(200));

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
    }

    @SuppressLint("NewApi")
    private void drawArcSweep(Canvas canvas, Paint paint, float sweepAngle) {
        // Insets the arc 50 px from each edge to leave room for the stroke. The sweep starts at
        // 135 degrees and runs clockwise, so a full 270 ends at 45 degrees and leaves the gap at
        // the bottom.
        float margin = 50;
        canvas.drawArc(margin, margin, viewWidth - margin, viewHeight - margin, 135, sweepAngle, false, paint);
    }

    /**
     * Puts the pointer back at rest and zeroes both scales and the drawn value, so the arc
     * disappears. The animator is only paused; the next setCurScale starts it again.
     */
    public void reset() {
        if (pointerView != null) {
            pointerView.setAnimation(null);
            pointerView.setRotation(restRotation);
            startRotation = 0;
        }

        progressAnimator.pause();
        targetScale = 0;
        currentScale = 0;
        animatedFraction = 0;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the children, including the pointer image, first, so the arcs are
        // painted over them.
        super.draw(canvas);
        drawBackground(canvas);
        drawValueArc(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();
        // start() is called on every layout pass, not only the first one.
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless loop so it no longer invalidates a view that has been detached.
        progressAnimator.cancel();
    }

    public void pauseAnimation() {
        if (progressAnimator != null) {
            progressAnimator.pause();
        }

        if (pointerView != null) {
            pointerView.setAnimation(null);
        }
    }

    public void setCurScale(float val) {
        if (progressAnimator == null) return;

        // A paused loop, after reset or pauseAnimation, is started again so that a repeat can come
        // and accept later scales.
        if (progressAnimator.isPaused()) {
            progressAnimator.start();
        }

        if (!scaleUpdatePending) {
            return;
        }

        // The previous target becomes the start, so the pointer turns only by the difference.
        currentScale = targetScale;

        // Clamps the input. 37 gives 0.37, anything under 1 (including 0 and negatives) gives
        // 0.01, and anything over 100 gives 1.
        if (val < 1) {
            targetScale = 0.01f;
        } else if (val > 100) {
            targetScale = 1;
        } else {
            targetScale = val / 100;
        }

        // Gives the loop its new range. Clearing the flag lets the next repeat move the pointer
        // and blocks further scales until that happens.
        progressAnimator.setFloatValues(currentScale, targetScale);
        scaleUpdatePending = false;
    }
}
