/*
 * An AdWorker that stops loadAd and show whenever CommonApp reports ads disabled and reports the
 * blocked attempt as a load or show failure through its listener. Every listener passed to
 * setAdListener, including the one from the constructor, is wrapped in a ListenerForwarder. The
 * forwarder relays each callback to the wrapped listener when it is non-null and uses IAdListener2
 * methods when that listener supports them. Because the blocked paths call the forwarder directly,
 * a caller sees a blocked ad the same way it sees an ordinary failure.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告工作器，在 CommonApp 禁止广告时拦截广告的加载和展示
 */
public class GatedAdWorker  extends AdWorker {


    /**
     * Forwarder for the current listener; each setAdListener call replaces it. show and loadAd use
     * it to report blocked attempts.
     */
    protected ListenerForwarder listenerProxy;

    /**
     * Shared by both blocked paths: it is the ErrorInfo message in show and the msg passed to
     * onAdFailed in loadAd.
     */
    protected static final String blockedMessage = StringDecoder.decode("");
    public GatedAdWorker(Activity activity, SceneAdRequest scene, AdWorkerParams adWorkerParams, IAdListener listener) {
        super(activity, scene, adWorkerParams, listener);

        // Called again after super so the listener is wrapped and listenerProxy is set, whatever
        // the superclass constructor did with it.
        setAdListener(listener);
    }

    @Override
    public void setAdListener(IAdListener listener) {
        listenerProxy = new ListenerForwarder(listener, this);
        super.setAdListener(listenerProxy);
    }

    @Override
    public void show(Activity activity) {
        if (CommonApp.getInstance().isAdDisabled()) {
            if (listenerProxy != null) {
                ErrorInfo errorInfo = new ErrorInfo(4, blockedMessage);

                // Reported through onAdShowFailed(ErrorInfo); the forwarder turns this into plain
                // onAdShowFailed() for listeners that are not IAdListener2.
                listenerProxy.onAdShowFailed(errorInfo);
            }
            return;
        }
        super.show(activity);
    }

    @Override
    public void loadAd() {

        if (CommonApp.getInstance().isAdDisabled()) {
            if (listenerProxy != null) {
                // The blocked load is reported as onAdFailed and super.loadAd is skipped, so no ad
                // request is made.
                listenerProxy.onAdFailed(blockedMessage);

            }
            return;
        }
        super.loadAd();
    }


    /**
     * A null listener is allowed; every relayed callback then does nothing.
     */
    public static class ListenerForwarder implements IAdListener2 {

        private final IAdListener listener;

        private final AdWorker worker;

        public ListenerForwarder(IAdListener listener, AdWorker worker) {
            this.listener = listener;
            this.worker = worker;
        }

        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            // Extra rewards reach only IAdListener2 listeners, since plain IAdListener has no such
            // callback.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(emptyBean);
            }
        }

        private void verifyWorkerOnClick() {
            if (worker == null) {
                return;
            }
        }

        private void verifyWorker() {
            if (worker == null) {
                return;
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
            verifyWorkerOnClick();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }


            if (worker == null) {
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener != null) {
                // Chooses the ErrorInfo overload when the listener supports it and otherwise falls
                // back to the no-argument callback, so plain listeners still learn of the failure.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
            verifyWorker();
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }

            if (worker == null) {
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }
    }
}
