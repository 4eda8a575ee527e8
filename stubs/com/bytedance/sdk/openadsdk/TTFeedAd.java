package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.widget.TextView;

/** Stand-in for CSJ's feed ad (see {@link TTAdSdk}): a native ad with a ready-made view. */
public class TTFeedAd extends TTNativeAd {
    private View adView;

    TTFeedAd(AdSlot slot) {
        super(slot);
    }

    public View getAdView() {
        return adView;
    }

    void createView(android.content.Context context) {
        TextView view = new TextView(context);
        view.setText(getTitle());
        adView = view;
    }
}
