package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for Baidu's express (SDK-rendered) ad (see {@link BaiduNativeManager}): render() makes its view. */
public class ExpressResponse extends StandInAd {
    private final Context context;
    private ExpressInteractionListener listener;
    private View expressView;

    ExpressResponse(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    public interface ExpressInteractionListener {
        default void onAdRenderSuccess(View view, float width, float height) {
        }

        default void onAdRenderFail(View view, String message, int code) {
        }

        default void onAdExposed() {
        }

        default void onAdClick() {
        }

        default void onAdUnionClick() {
        }
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Ad " + codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressView = view;
        ExpressInteractionListener l = listener;
        if (l != null) {
            BDAdConfig.MAIN.post(() -> l.onAdRenderSuccess(view, parameters.getWidth(), parameters.getHeight()));
        }
    }

    public boolean isAdAvailable() {
        return expressView != null;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }
}
