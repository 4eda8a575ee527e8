package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for CSJ's splash ad (see {@link TTAdSdk}): shown in the app's container, it counts down and closes
 * itself after {@link #SHOW_MILLIS}.
 */
public class CSJSplashAd extends StandInAd {
    public static final long SHOW_MILLIS = 3000L;
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(slot);
        TextView view = new TextView(context);
        view.setText("Ad " + slot.getCodeId());
        splashView = view;
    }

    public interface SplashAdListener {
        default void onSplashAdShow(CSJSplashAd ad) {
        }

        default void onSplashAdClick(CSJSplashAd ad) {
        }

        default void onSplashAdClose(CSJSplashAd ad, int closeType) {
        }
    }

    public interface SplashClickEyeListener {
        default void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
        }

        default void onSplashClickEyeClick() {
        }

        default void onSplashClickEyeClose() {
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        SplashAdListener l = listener;
        if (l != null) {
            TTAdSdk.MAIN.post(() -> l.onSplashAdShow(this));
            // closed by the countdown (close type 3 here; 1 would be a skip by the user)
            TTAdSdk.MAIN.postDelayed(() -> l.onSplashAdClose(this, 3), SHOW_MILLIS);
        }
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
    }
}
