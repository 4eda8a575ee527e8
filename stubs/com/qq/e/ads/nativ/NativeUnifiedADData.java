package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for GDT's self-rendered ad (see {@link NativeUnifiedAD}): its material, and clicks on the app's views. */
public class NativeUnifiedADData {
    private final String codeId;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeADEventListener listener;

    NativeUnifiedADData(String codeId) {
        this.codeId = codeId;
        extraInfo.put("request_id", "gdt-" + codeId + "-" + System.nanoTime());
    }

    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDesc() {
        return "Ad for code " + codeId;
    }

    public String getIconUrl() {
        return "file:///android_asset/gdt_icon_" + codeId + ".png";
    }

    public String getImgUrl() {
        return "file:///android_asset/gdt_image_" + codeId + ".png";
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    public String getButtonText() {
        return "Open";
    }

    public boolean isAppAd() {
        return false;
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

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** Clicks on the given views report onADClicked; the ad counts as exposed once bound. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        NativeADEventListener l = listener;
        if (l == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> l.onADClicked());
            }
        }
        GDTAdSdk.MAIN.post(l::onADExposed);
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
