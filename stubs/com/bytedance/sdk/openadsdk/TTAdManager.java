package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for CSJ's TTAdManager (see {@link TTAdSdk}). */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A bidding token naming the code id and the ad type asked for. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "csj:" + (adSlot == null ? "" : adSlot.getCodeId()) + ":" + adType;
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
