package com.xm.ark.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onStimulateSuccess();

    void onVideoFinish();

    void onSkippedVideo();
}
