/*
 * Holds the scan item provider and a boolean result flag, and runs a chain of three preloaded ads.
 * loadAds creates and loads the top, result and banner workers together, each with the activity on
 * top at that moment. After the fragment calls showTopAd, closing that ad, failing to load it or
 * failing to show it shows the result ad. Closing the result ad or failing to show it posts true
 * to resultLiveData and then shows the banner. No step of the chain shows anything before loadAds
 * has run.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.PreLoadAdManager;
import unnamed.PreLoadConfig;
import unnamed.EventTracker;

public class SafeDetectViewModel extends AbstractViewModel {
    private final DetectItemProvider dataProvider = new DetectItemProvider();
    /**
     * Set to true only from the result ad's close and show-failure callbacks. The fragment treats
     * true as "result ready".
     */
    private final LiveDecoration<Boolean> resultLiveData = new LiveDecoration<>();
    /**
     * The three worker fields stay null until loadAds runs, and every show call checks for null
     * first.
     */
    private PreLoadAdWorker topAdWorker;
    private PreLoadAdWorker bottomAdWorker;
    private PreLoadAdWorker resultAdWorker;

    /**
     * Reached from each of the top ad's three callbacks. It records the event even when there is
     * no result worker to show.
     */
    private void showResultAdWorker() {
        ARouterShellActivity.eventName = StringDecoder.decode("");
        EventTracker.trackEvent(StringDecoder.decode(""));
        if (null != resultAdWorker) {
            resultAdWorker.show(ActivityUtils.getTopActivity());
        }

    }

    private void loadResultAd() {
        PreLoadConfig config = new PreLoadConfig.Builder().setPosition(StringDecoder.decode(""))
                .setListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        // Posts true first so the fragment switches to the result view, then moves
                        // on to the banner ad.
                        resultLiveData.postValue(true);
                        if (null != bottomAdWorker) {
                            bottomAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        // Same as onAdClosed, so the chain goes on to the banner whether the
                        // result ad was closed or could not be shown.
                        resultLiveData.postValue(true);
                        if (null != bottomAdWorker) {
                            bottomAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                }).build();
        resultAdWorker = PreLoadAdManager.getInstance().createWorker(ActivityUtils.getTopActivity(), config);
        resultAdWorker.loadAd();
    }

    private void loadBannerAd(ViewGroup contain) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(contain);
        // Every render request gets a new SignalResultAdRender on the same container. The style,
        // context and parent passed in are not used.
        params.setCusStyleRenderFactory((style, context, parent, bindAdData) -> {
            return new SignalResultAdRender(ActivityUtils.getTopActivity(), contain);
        });
        PreLoadConfig config = new PreLoadConfig.Builder().setPosition(StringDecoder.decode(""))
                .setParams(params)
                .build();
        // Loaded now but shown only from the result ad's callbacks.
        bottomAdWorker = PreLoadAdManager.getInstance().createWorker(ActivityUtils.getTopActivity(), config);
        bottomAdWorker.loadAd();
    }


    /**
     * Does nothing if loadAds has not yet created the top worker.
     */
    public void showTopAd() {
        if (null != topAdWorker) {
            topAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    public DetectItemProvider getDataProvider() {
        return dataProvider;
    }

    public LiveDecoration<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Loads all three ads up front so the later ones are ready when the chain reaches them. The
     * banner is rendered into contain.
     */
    public void loadAds(ViewGroup contain) {
        PreLoadConfig config = new PreLoadConfig.Builder().setPosition(StringDecoder.decode(""))
                .setListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        // The close, load-failure and show-failure callbacks all move on to the
                        // result ad, so the chain goes on whatever happens to the top ad.
                        showResultAdWorker();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        showResultAdWorker();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        showResultAdWorker();
                    }
                })
                .build();
        topAdWorker = PreLoadAdManager.getInstance().createWorker(ActivityUtils.getTopActivity(), config);
        topAdWorker.loadAd();
        loadResultAd();
        loadBannerAd(contain);
    }
}
