package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CSJ's ad loader (see {@link TTAdSdk}): each load makes ads of the type asked for the slot's code id,
 * or fails when the SDK was not initialised or the code id is empty.
 */
public class TTAdNative {
    static final int ERROR_NOT_INIT = 40001;
    static final int ERROR_NO_CODE_ID = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        default void onSplashLoadSuccess() {
        }

        default void onSplashLoadFail(CSJAdError error) {
        }

        default void onSplashRenderSuccess(CSJSplashAd ad) {
        }

        default void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        }
    }

    public interface RewardVideoAdListener {
        default void onError(int code, String message) {
        }

        default void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        }

        default void onRewardVideoCached() {
        }

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    public interface FullScreenVideoAdListener {
        default void onError(int code, String message) {
        }

        default void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        }

        default void onFullScreenVideoCached() {
        }

        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        }
    }

    public interface FeedAdListener {
        default void onError(int code, String message) {
        }

        default void onFeedAdLoad(List<TTFeedAd> ads) {
        }
    }

    public interface NativeAdListener {
        default void onError(int code, String message) {
        }

        default void onNativeAdLoad(List<TTNativeAd> ads) {
        }
    }

    public interface NativeExpressAdListener {
        default void onError(int code, String message) {
        }

        default void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        }
    }

    /** The error for a slot that can't be served, or null. */
    private static CSJAdError check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(ERROR_NOT_INIT, "sdk not initialised");
        }
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return new CSJAdError(ERROR_NO_CODE_ID, "code id is empty");
        }
        return null;
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener) {
        loadSplashAd(slot, listener, 3500);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                TTFeedAd ad = new TTFeedAd(slot);
                ad.createView(context);
                ads.add(ad);
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeAd(slot));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        CSJAdError error = check(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
