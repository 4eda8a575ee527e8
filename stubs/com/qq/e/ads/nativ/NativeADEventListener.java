package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's native ad event listener (see {@link NativeUnifiedADData}). */
public interface NativeADEventListener {
    default void onADExposed() {
    }

    default void onADClicked() {
    }

    default void onADError(AdError error) {
    }

    default void onADStatusChanged() {
    }
}
