package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for Kuaishou's draw (full-screen feed) ad (see {@link KsAdSDK}): a view that plays once it is shown. */
public class KsDrawAd extends StandInAd {
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        default void onAdShow() {
        }

        default void onAdClicked() {
        }

        default void onVideoPlayStart() {
        }

        default void onVideoPlayPause() {
        }

        default void onVideoPlayResume() {
        }

        default void onVideoPlayEnd() {
        }

        default void onVideoPlayError() {
        }
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view (the same one on each call); shown, it starts playing. */
    public View getDrawView(Context context) {
        if (drawView == null) {
            TextView view = new TextView(context);
            view.setText("Ad " + scene.getPosId());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            drawView = view;
        }
        return drawView;
    }
}
