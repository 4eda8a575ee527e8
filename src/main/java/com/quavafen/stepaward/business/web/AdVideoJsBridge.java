/*
 * Lets a page in a WebView drive ads through JavaScript-callable methods. adVideo opens a routed
 * page and parks the JS completion handler in WebCallbackHolder, so the call can be answered later
 * from outside this method. loadAdSdkMonitor creates or reuses one AdWorkerExt per ad id and
 * attaches a listener. The listener reports each ad event back through the handler and also as a
 * script loaded into the WebView, then loading starts. showAdMonitor shows an ad only after that
 * id's loaded flag has turned true. The maps, the context and the weak WebView reference are
 * shared state; release drops them, after which the load and show methods return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.RootChecker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

public class AdVideoJsBridge {

    private final String tag = RootChecker.sharedText;

    protected Context context;
    /**
     * Held weakly so the bridge does not keep the WebView alive. getWebView returns null once the
     * view is collected or released, and the listener callbacks then skip pushing scripts.
     */
    protected WeakReference<WebView> webViewRef;

    /**
     * 已经是否已经被释放
     */
    private boolean released = false;

    /**
     * One ad worker per ad id, reused across load calls for that id. release sets this map to
     * null.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * Per ad id, true only from onAdLoaded until the next load call for that id. showAdMonitor
     * ignores ids that are not marked true.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<>();

    public AdVideoJsBridge(Context context, WebView webView) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Completes the pending adVideo call and clears the registered callback.
     */
    static Unit completeAndClear(CompletionHandler handler) {
        handler.complete();
        // Clearing after completing leaves the holder without a handler whose JS call has already
        // ended.
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }

    @JavascriptInterface
    public void adVideo(JSONObject jsonObject, CompletionHandler handler) {
        try {
            // If the key is missing, getString throws JSONException, which is caught below. In
            // that case nothing is opened and no callback is registered.
            String adId = jsonObject.getString(StringDecoder.decode(""));

            // Opens a routed page with two string extras: a fixed value and the ad id.
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), adId)
                    .navigation();


            WebCallbackHolder.INSTANCE.setCallback(new CompletionInvoker(handler));

        } catch (Exception e) {
            // On any exception the handler is never completed, so the JS side gets no answer.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // After release adWorkers is null, so calls do nothing and the handler is never answered.
        if (jsonObject == null || adWorkers == null) {
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(""));
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));

        // One progress object per call, shared by every listener callback below. Each event writes
        // its status number into it; after onAdLoaded, for example, the payload holds the ad id
        // and 1.
        JSONObject progress = new JSONObject();
        progress.put(StringDecoder.decode(""), adId);

        AdWorkerExt adWorker = adWorkers.get(adId);
        // Reset before loading, so showAdMonitor cannot show this id while the new load is still
        // in flight.
        loadedFlags.put(adId, false);
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            // The stored context must be an Activity, or this cast throws ClassCastException.
            adWorker = AdWorkerFactory.create((Activity) context, adRequest, null);
            adWorkers.put(adId, adWorker);
        }
        // 每次调用都换上新的监听，广告的进度和结果回到本次调用的 handler
        adWorker.setAdListener(new SimpleAdListenerExt() {

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                try {
                    // Code 8 is sent as progress only, so the JS call stays open.
                    progress.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    // The same payload is also pushed into the page as a script, so the page
                    // receives the event apart from the handler.
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdLoaded() {
                // Set before reporting, so a show request made in response to this progress
                // already finds the id marked loaded.
                loadedFlags.put(adId, true);
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 1);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                String message = StringDecoder.decode("") + errorMessage;
                try {
                    progress.put(StringDecoder.decode(""), 2);
                    // A load failure sends code 2 through complete, which ends the call rather
                    // than adding progress.
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 5);
                    // A show failure, code 5, also completes the call.
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 6);
                    // Closing, code 6, is the third event that completes the call; the others only
                    // send progress.
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 7);
                    // Codes 7 here and 9 in onRewardFinish are progress only; the call stays open
                    // until close or a failure.
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                try {
                    progress.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Events from this load arrive later through the listener set above.
        adWorker.load();
    }

    private void showAd(AdWorkerExt adWorker) {
        // Stops a show that was posted to the UI thread before release ran.
        if (released) {
            return;
        }
        Activity activity = getActivity();
        // show needs an Activity; both branches take it from the stored context.
        adWorker.show(activity == null ? (Activity) context : activity);
    }

    @JavascriptInterface
    public void showAdMonitor(JSONObject jsonObject) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(""));
        AdWorkerExt adWorker = adWorkers.get(adId);
        // Only ids loaded through loadAdSdkMonitor and marked loaded by onAdLoaded get past this
        // check.
        if (adWorker == null || !loadedFlags.get(adId)) {
            return;
        }
        // JavascriptInterface methods run on a WebView background thread, so the show is posted to
        // the UI thread.
        ThreadUtils.runInUIThread(() -> {
            showAd(adWorker);
        }, false);
    }

    public void release() {
        // Set first, so shows already posted to the UI thread see the flag and return.
        released = true;
        if (webViewRef != null) {
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;
        if (adWorkers != null) {
            // Each worker is destroyed before the map is dropped.
            for (AdWorkerExt adWorker : adWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            adWorkers.clear();
            // Nulling the map is what makes later load and show calls return early.
            adWorkers = null;
        }
    }

    protected WebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    protected Activity getActivity() {
        // The cast throws if the context is not an Activity; after release this returns null.
        return (Activity) context;
    }

}
