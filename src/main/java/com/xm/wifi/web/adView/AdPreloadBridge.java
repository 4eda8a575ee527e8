/*
 * Keeps one preload ad worker per scene string for an H5 page, loading ads on request and showing
 * them later once they have loaded. preload creates or reuses the worker for a scene and resets
 * that scene's loaded flag to false. Each ad callback writes a numeric status into one result JSON
 * and sends it to the dsbridge CompletionHandler and into the WebView through loadUrl. onAdLoaded
 * sets the flag that showIfLoaded checks before it posts the show to the UI thread. destroy marks
 * the bridge released, destroys the workers and sets both maps to null.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadBridge {

    /**
     * Maps a scene string to its worker. The worker's listener captures the result, handler and
     * webView of the first preload call for that scene, so later preload calls for the same scene
     * still report to that first handler and WebView.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();

    /**
     * Scene to loaded state: set to false on every preload and to true in onAdLoaded; showIfLoaded
     * shows only when it is true.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<>();

    /**
     * Set by destroy and read in runPreloadShow, because a show posted to the UI thread may run
     * after destroy.
     */
    private boolean released = false;

    /**
     * Runs on the UI thread. If the bridge was released after the show was posted, the worker is
     * destroyed instead of shown. Otherwise two strings are read from the request (optString gives
     * an empty string for a missing key), passed to setShowParams, and the ad is shown on the
     * current top activity.
     */
    private void runPreloadShow(PreLoadAdWorker preLoadAdWorker, JSONObject jsonObject) {
        if(released){
            preLoadAdWorker.destroy();
            return;
        }

        String firstParam = jsonObject.optString(StringDecoder.decode(""));

        String secondParam = jsonObject.optString(StringDecoder.decode(""));

        preLoadAdWorker.setShowParams(firstParam, secondParam);

        preLoadAdWorker.show(ActivityUtils.getTopActivity());
    }


    public void showIfLoaded(JSONObject jsonObject) {
        // The scene is read with the same decoded key that preload uses for its map key.
        String scene = jsonObject.optString(StringDecoder.decode(""));

        PreLoadAdWorker adWorker = workers.get(scene);

        // Shows only when a worker exists for the scene and its flag is true. If preload("a") was
        // called and onAdLoaded has not fired yet, the flag is false and the call does nothing,
        // with no callback to H5.
        if (adWorker != null && loadedFlags.get(scene)) {
            // The show is deferred to the UI thread, which is why runPreloadShow checks released
            // again.
            ThreadUtils2.runOnUiThread(() -> {runPreloadShow(adWorker, jsonObject);});
        }
    }

    public void destroy(){

        // Set before anything is torn down, so a show still queued on the UI thread destroys its
        // worker instead of showing it.
        released = true;

        loadedFlags.clear();

        loadedFlags = null;

        if(workers!=null) {
            // The values are iterated as AdWorker because only destroy is needed, and null entries
            // are skipped.
            for (AdWorker worker : workers.values()) {
                if (worker != null) {

                    worker.destroy();
                }
            }
            workers.clear();
            workers = null;
        }
    }

    /*
     * 预加载广告，并把广告的各个状态通过 handler 和 webView 回传给 H5
     */
    public void preload(JSONObject params,final CompletionHandler handler,WebView webView) throws JSONException {

        StringDecoder.decode("");
        // The three request fields use optString, so a missing key becomes an empty string; the
        // scene also serves as the map key.
        String scene = params.optString(StringDecoder.decode(""));
        String activityEntrance = params.optString(StringDecoder.decode(""));
        String activitySource = params.optString(StringDecoder.decode(""));

        // Created for each preload call and captured by a new listener. Every callback overwrites
        // the same status key, so each message carries the scene and the latest status.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), scene);
        PreLoadAdWorker adWorker = workers.get(scene);
        // Reset before loading, so a show request made while a reload is in progress is ignored
        // until onAdLoaded fires again.
        loadedFlags.put(scene, false);
        // Only the first preload for a scene builds a worker; later calls just call loadAd again
        // on the stored one.
        if (adWorker == null) {
            SceneAdRequest scenca = new SceneAdRequest(scene);
            scenca.setActivityEntrance(activityEntrance);
            scenca.setActivitySource(activitySource);
            // Built against the top activity at the time of preload, with null AdWorkerParams.
            adWorker = new PreLoadAdWorker(ActivityUtils.getTopActivity(), scenca, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // The flag is set before H5 is notified, so a showIfLoaded sent in response to
                    // this message finds it true.
                    loadedFlags.put(scene, true);
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    try {
                        // Status values written by the callbacks: 1 loaded, 2 failed, 3 clicked, 4
                        // showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success,
                        // 9 reward finished. Intermediate events use setProgressData, which leaves
                        // the dsbridge call open.
                        result.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        // The result JSON is wrapped between two decoded strings, loaded into the
                        // WebView and also passed to SensorsDataAutoTrackHelper.loadUrl2 with the
                        // same URL.
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 5);

                        // complete rather than setProgressData, so a show failure ends the
                        // dsbridge call, as load failure and close do.
                        handler.complete(result.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {

                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(result.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String msg) {

                    String errorMessage = StringDecoder.decode("") + msg;
                    try {
                        result.put(StringDecoder.decode(""), 2);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {

                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 6);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                // A skipped video sends no status to either the handler or the WebView.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });
            // Stored only after construction, so the next preload for this scene reuses this
            // worker.
            workers.put(scene, adWorker);
        }

        // Called for both new and reused workers; the outcome of each load arrives only through
        // the listener.
        adWorker.loadAd();
    }
}
