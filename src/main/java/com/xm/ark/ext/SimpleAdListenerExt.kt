/*
 * Implements every IAdListenerExt callback with an empty body, so a listener can extend this open
 * class and override only the events it needs.
 */
package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

open class SimpleAdListenerExt : IAdListenerExt{
    override fun onAdLoaded() {

    }

    override fun onAdShowed() {

    }

    override fun onAdFailed(msg: String?) {

    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {

    }

    override fun onStimulateSuccess() {

    }

    override fun onSkippedVideo() {

    }

    override fun onRewardFinish() {

    }

    override fun onAdShowFailed() {

    }

    /**
     * Both onAdShowFailed overloads do nothing. A subclass that overrides one does not get the
     * other.
     */
    override fun onAdShowFailed(errorInfo: ErrorInfo?) {

    }

    override fun onVideoFinish() {

    }

}
