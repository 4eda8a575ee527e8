package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GDT's interstitial / full-screen video (see {@link GDTAdSdk}): showing it opens, exposes, plays through
 * and closes; the render callbacks come only to listeners that declare them.
 */
public class UnifiedInterstitialAD {
    private final String codeId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        this(activity, codeId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extras, String token) {
        this.codeId = codeId;
        this.listener = listener;
        extraInfo.put("request_id", "gdt-" + codeId + "-" + System.nanoTime());
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        AdError error = GDTAdSdk.check(codeId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (a.b(listener)) {
                listener.onRenderSuccess();
            }
            listener.onVideoCached();
        });
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "0";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        UnifiedInterstitialMediaListener media = mediaListener;
        GDTAdSdk.MAIN.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) {
                media.onVideoStart();
                media.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        loaded = false;
    }
}
