package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/** Stand-in for Baidu's self-rendered native ad (see {@link BDAdConfig}): its material, and clicks on the app's views. */
public interface NativeResponse {

    interface AdInteractionListener {
        default void onADExposed() {
        }

        default void onADExposureFailed(int reason) {
        }

        default void onADStatusChanged() {
        }

        default void onAdClick() {
        }

        default void onAdUnionClick() {
        }
    }

    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    /** 1 opens a page, 2 downloads an app. */
    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason, HashMap<String, Object> info);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);
}
