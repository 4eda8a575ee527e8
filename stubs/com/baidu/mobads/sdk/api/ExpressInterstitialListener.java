package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's interstitial listener (see {@link ExpressInterstitialAd}). */
public interface ExpressInterstitialListener {
    default void onADLoaded() {
    }

    default void onAdFailed(int code, String message) {
    }

    default void onNoAd(int code, String message) {
    }

    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    default void onVideoDownloadSuccess() {
    }

    default void onVideoDownloadFailed() {
    }

    default void onADExposed() {
    }

    default void onADExposureFailed() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onLpClosed() {
    }
}
