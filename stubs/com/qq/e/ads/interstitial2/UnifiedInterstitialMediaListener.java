package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's interstitial video listener (see {@link UnifiedInterstitialAD}). */
public interface UnifiedInterstitialMediaListener {
    default void onVideoInit() {
    }

    default void onVideoLoading() {
    }

    default void onVideoReady(long videoDuration) {
    }

    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError(AdError error) {
    }

    default void onVideoPageOpen() {
    }

    default void onVideoPageClose() {
    }
}
