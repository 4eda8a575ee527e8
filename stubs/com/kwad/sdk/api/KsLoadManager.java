package com.kwad.sdk.api;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Kuaishou's ad loader (see {@link KsAdSDK}): each load makes one ad of the type asked for the scene's
 * code id, or fails when the code id is 0.
 */
public class KsLoadManager {
    static final int ERROR_NO_CODE_ID = 40003;
    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        default void onError(int code, String msg) {
        }

        default void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ads) {
        }

        default void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ads) {
        }
    }

    public interface FullScreenVideoAdListener {
        default void onError(int code, String msg) {
        }

        default void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ads) {
        }

        default void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        }
    }

    public interface DrawAdListener {
        default void onError(int code, String msg) {
        }

        default void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        }
    }

    private static boolean hasCodeId(KsScene scene) {
        return scene != null && scene.getPosId() > 0;
    }

    /** A bidding token naming the scene's code id. */
    public String getBidRequestToken(KsScene scene) {
        return "ks:" + (scene == null ? 0 : scene.getPosId());
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            if (!hasCodeId(scene)) {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            if (!hasCodeId(scene)) {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            if (!hasCodeId(scene)) {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene)));
        });
    }
}
