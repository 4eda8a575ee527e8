package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 把广告回调转发给一个监听者和一组附加监听者
 */
public class AdShowListener implements IAdListener2 {

    private final IAdListener listener;
    private final List<IAdListener> listeners;
    private volatile boolean destroyed;

    public AdShowListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    private interface Call {
        void on(IAdListener l);
    }

    private void dispatch(Call call) {
        if (destroyed) {
            return;
        }
        if (listener != null) {
            call.on(listener);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    call.on(l);
                }
            }
        }
    }

    /**
     * 广告已销毁,之后的回调不再转发
     */
    public void onAdDestroyed(Object reason) {
        destroyed = true;
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onAdExtraReward(EmptyBean emptyBean) {
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(emptyBean);
            }
        });
    }
}
