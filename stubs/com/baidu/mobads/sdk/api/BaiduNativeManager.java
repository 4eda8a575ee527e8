package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's feed / express loader (see {@link BDAdConfig}): each load makes one ad for the code id, or
 * fails when the SDK was not initialised or the code id is empty.
 */
public class BaiduNativeManager {
    static final int ERROR_NO_AD = 3040;
    private final Context context;
    private final String codeId;

    public BaiduNativeManager(Context context, String codeId) {
        this(context, codeId, false);
    }

    public BaiduNativeManager(Context context, String codeId, boolean cacheVideo) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface FeedAdListener {
        default void onNativeLoad(List<NativeResponse> ads) {
        }

        default void onNativeFail(int code, String message) {
        }

        default void onNoAd(int code, String message) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    public interface ExpressAdListener {
        default void onNativeLoad(List<ExpressResponse> ads) {
        }

        default void onNativeFail(int code, String message) {
        }

        default void onNoAd(int code, String message) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        String error = BDAdConfig.check(codeId);
        BDAdConfig.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAd(ERROR_NO_AD, error);
                return;
            }
            XAdNativeResponse ad = new XAdNativeResponse(codeId);
            if (parameters != null) {
                ad.setRequestParameters(parameters);
            }
            listener.onNativeLoad(Collections.singletonList(ad));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        String error = BDAdConfig.check(codeId);
        BDAdConfig.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAd(ERROR_NO_AD, error);
                return;
            }
            ExpressResponse ad = new ExpressResponse(context, codeId);
            if (parameters != null) {
                ad.setRequestParameters(parameters);
            }
            listener.onNativeLoad(Collections.singletonList(ad));
        });
    }
}
