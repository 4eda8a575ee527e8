package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调的空实现,接入方只需覆写关心的回调
 */
public class AdEventListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        onAdShowFailed();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdExtraReward(EmptyBean emptyBean) {
    }
}
