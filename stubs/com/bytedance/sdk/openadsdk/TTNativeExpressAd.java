package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for CSJ's express (SDK-rendered) ad (see {@link TTAdSdk}): render() makes its view. */
public class TTNativeExpressAd extends StandInAd {
    private final Context context;
    private View expressView;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        default void onAdClicked(View view, int type) {
        }

        default void onAdShow(View view, int type) {
        }

        default void onRenderFail(View view, String msg, int code) {
        }

        default void onRenderSuccess(View view, float width, float height) {
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Ad " + slot.getCodeId());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        expressView = view;
        ExpressAdInteractionListener l = listener;
        if (l != null) {
            TTAdSdk.MAIN.post(() -> {
                l.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                l.onAdShow(view, getInteractionType());
            });
        }
    }

    public View getExpressAdView() {
        return expressView;
    }
}
