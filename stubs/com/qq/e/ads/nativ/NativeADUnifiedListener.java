package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** Stand-in for GDT's native load listener (see {@link NativeUnifiedAD}). */
public interface NativeADUnifiedListener {
    default void onADLoaded(List<NativeUnifiedADData> ads) {
    }

    default void onNoAD(AdError error) {
    }
}
