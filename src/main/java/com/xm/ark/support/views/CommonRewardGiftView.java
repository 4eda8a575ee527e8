package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * 全屏的礼盒，openGiftAnimation 播放开礼盒动画，结束后回调
 */
public class CommonRewardGiftView extends FrameLayout {
    private static final long ANIMATION_DURATION = 600;
    private final ImageView giftView;

    public CommonRewardGiftView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));
        setClickable(true);
        giftView = new ImageView(context);
        giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift);
        addView(giftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift);
        giftView.animate().cancel();
        giftView.setScaleX(1f);
        giftView.setScaleY(1f);
        giftView.animate().scaleX(1.5f).scaleY(1.5f).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift_open);
            if (onOpened != null) {
                onOpened.run();
            }
        }).start();
    }
}
