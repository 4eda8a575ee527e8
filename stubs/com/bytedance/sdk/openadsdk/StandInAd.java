package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** Common part of the stand-in's ads (see {@link TTAdSdk}): the code id it was loaded for and its extra info. */
abstract class StandInAd {
    final AdSlot slot;
    TTAppDownloadListener downloadListener;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    StandInAd(AdSlot slot) {
        this.slot = slot;
        mediaExtraInfo.put("request_id", "csj-" + slot.getCodeId() + "-" + System.nanoTime());
        mediaExtraInfo.put("price", 0);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    public void destroy() {
    }
}
