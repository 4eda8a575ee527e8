/*
 * Serializable bean carrying a video-ad transition's data: whether dialog content is shown (true
 * by default), tip text, a coin count and the ad request.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {

    private boolean isShowDialogContent = true;
    private String tips;
    private SceneAdRequest mAdRequest;
    private int coin;


    /**
     * Gives the ad request's product id, or null when no request has been set, so callers need not
     * null-check the request themselves.
     */
    public String getAdId() {
        String adProductId = null;
        if (mAdRequest != null) {
            adProductId = mAdRequest.getAdProductId();
        }
        return adProductId;
    }

    public SceneAdRequest getAdRequest() {
        return mAdRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        this.mAdRequest = adRequest;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    public boolean isShowDialogContent() {
        return isShowDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
    }


}
