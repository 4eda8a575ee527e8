package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Baidu's splash ad (see {@link BDAdConfig}): shown in the app's container, it closes itself after
 * {@link #SHOW_MILLIS}.
 */
public class SplashAd extends StandInAd {
    public static final long SHOW_MILLIS = 3000L;
    private final Context context;
    private final SplashInteractionListener listener;
    private View splashView;

    public SplashAd(Context context, String codeId, RequestParameters parameters, SplashInteractionListener listener) {
        super(codeId);
        this.context = context;
        this.listener = listener;
        if (parameters != null) {
            this.parameters = parameters;
        }
    }

    public void load() {
        String error = BDAdConfig.check(codeId);
        BDAdConfig.MAIN.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            TextView view = new TextView(context);
            view.setText("Ad " + codeId);
            view.setOnClickListener(v -> listener.onAdClick());
            splashView = view;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (container == null || splashView == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
        BDAdConfig.MAIN.post(listener::onAdPresent);
        BDAdConfig.MAIN.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }

    public void destroy() {
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
