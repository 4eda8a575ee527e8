package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Baidu's express interstitial (see {@link BDAdConfig}): showing it exposes it, then it closes. */
public class ExpressInterstitialAd extends StandInAd {
    static final int ERROR_NO_AD = 3040;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String codeId) {
        super(codeId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        String error = BDAdConfig.check(codeId);
        ExpressInterstitialListener l = listener;
        BDAdConfig.MAIN.post(() -> {
            if (error != null) {
                if (l != null) {
                    l.onNoAd(ERROR_NO_AD, error);
                }
                return;
            }
            ready = true;
            if (l != null) {
                l.onADLoaded();
                l.onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!ready || l == null) {
            return;
        }
        ready = false;
        BDAdConfig.MAIN.post(() -> {
            l.onADExposed();
            l.onAdClose();
        });
    }
}
