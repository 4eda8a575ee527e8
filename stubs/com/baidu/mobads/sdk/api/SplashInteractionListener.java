package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's splash listener (see {@link SplashAd}). */
public interface SplashInteractionListener {
    default void onADLoaded() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdPresent() {
    }

    default void onAdClick() {
    }

    default void onAdDismissed() {
    }

    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    default void onLpClosed() {
    }
}
