/*
 * Shows an extra-reward number and a coin total that count up from start values to target values.
 * setRewardData stores both pairs and calls startAnimation. That method builds a single 700 ms
 * linear animator and reuses it, and each frame calls updateTexts, which interpolates both numbers
 * from the stored fields. An optional AnimEndListener hears when the count finishes. setFlipped
 * turns the view to its back or front.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {

    private TextView extraRewardText;
    private TextView totalCoinText;
    /**
     * Targets the count-up ends at. updateTexts reads them on every frame, so changing them
     * mid-animation redirects the remaining frames.
     */
    private int curRewardCoin;
    private int curTotalCoin;
    private IntEvaluator evaluator = new IntEvaluator();
    private ValueAnimator animator;
    private View detailTextLayout;
    /**
     * Values the count-up starts from, set together with the targets in setRewardData.
     */
    private int startExtraReward;
    private int startTotalCoin;
    private AnimEndListener animListener;

    private void updateTexts(ValueAnimator animation) {
        // Only the fraction is used and the animator's own int value is ignored, so both counters
        // share one timeline.
        float floatValue = animation.getAnimatedFraction();

        // IntEvaluator gives start + fraction * (end - start), truncated to int. For example,
        // start 10 and target 30 at fraction 0.5 show 20, and the last frame at 1.0 shows exactly
        // 30.
        int nowExtraReward = (int) evaluator.evaluate(floatValue, startExtraReward, curRewardCoin);
        extraRewardText.setText(String.valueOf(nowExtraReward));

        int nowTotalCoin = (int) evaluator.evaluate(floatValue, startTotalCoin, curTotalCoin);
        totalCoinText.setText(String.valueOf(nowTotalCoin));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void startAnimation() {
        // Built once and then reused, so repeated calls do not stack more update or end listeners.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setDuration(700);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(DayRewardDetailView.this::updateTexts);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also fires after a cancel, because Android calls onAnimationEnd after
                    // onAnimationCancel.
                    if (animListener != null) {
                        animListener.onEnd();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // A call while the count is running does not restart it. The running frames pick up the
        // newly stored start and target values instead.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout as this view's children, so bindViews must run after it or
        // its lookups find nothing.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        bindViews();
    }

    private void bindViews() {
        extraRewardText = findViewById(R.id.extra_reward);
        totalCoinText = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    public int getCurRewardCoin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return curTotalCoin;
    }

    /**
     * Rotates both this view and the inner text layout by 180 degrees, so the container shows its
     * back but the text is not drawn mirrored. Passing true resets both rotations to 0.
     */
    public void setFlipped(boolean isShowFront) {
        if (isShowFront) {
            setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            setRotationY(180);
            detailTextLayout.setRotationY(180);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the new start and target pairs before starting, because updateTexts reads these
     * fields on each frame.
     */
    public void setRewardData(int startExtraReward, int extraReward, int startTotalCoin, int totalCoin) {
        curRewardCoin = extraReward;
        curTotalCoin = totalCoin;

        this.startExtraReward = startExtraReward;
        this.startTotalCoin = startTotalCoin;

        startAnimation();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAnimListener(AnimEndListener animListener) {
        this.animListener = animListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Changes only the total target. It neither restarts the animation nor redraws, so the text
     * changes only if a count-up is running or starts later.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Called from the animator's end listener once the count-up completes.
     */
    public interface AnimEndListener {
        void onEnd();
    }
}
