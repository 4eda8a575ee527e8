package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

/**
 * AdWorkerExt 的广告回调
 */
interface IAdListenerExt {
    fun onAdLoaded()

    fun onAdShowed()

    fun onAdFailed(msg: String?)

    fun onAdClicked()

    fun onAdClosed()

    fun onStimulateSuccess()

    fun onSkippedVideo()

    fun onRewardFinish()

    fun onAdShowFailed()

    fun onAdShowFailed(errorInfo: ErrorInfo?)

    fun onVideoFinish()
}
