/*
 * Hosts a WebView page and switches between a loading view, an error view and the page itself. The
 * page address comes from setUrl or from saved state, and loadPage starts each load. loadPage
 * resets the per-load flags, shows loading, arms a 15-second timeout on a main-thread Handler,
 * then loads the url. The chrome client's onProgressChanged decides once per load, at 100%
 * progress, whether to show the page or the error view, and cancels the timeout. onCreateView must
 * build the timeout task and handler before any load, or no timeout is armed.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {

    private WebView webView;

    private LinearLayout errorLayout;

    private LoadingView loadingView;

    private TextView retryText;

    /**
     * Address to load. It is set through setUrl or restored from saved state, and it is also the
     * reference origin for geolocation checks.
     */
    private String url = "";

    protected Handler handler;

    protected Runnable timeoutRunnable;

    /**
     * Delay in milliseconds (15 seconds) after which timeoutRunnable declares the load failed,
     * unless a 100% progress has cancelled it first.
     */
    protected final long timeoutMillis = 15000;

    /**
     * loadFailed marks the current load failed, either from the timeout or from a lost network
     * during progress. skipNextProgress makes the first 100% progress after a timeout be ignored
     * once. pageLoaded stops later 100% callbacks from re-running the show logic.
     */
    protected boolean loadFailed = false;
    protected boolean skipNextProgress = false;
    protected boolean wantsWebView = false;
    protected boolean loadEnabled = true;
    private boolean reloadEnabled = true;
    private boolean pageLoaded = false;
    protected boolean cacheEnabled = true;
    private boolean loadingVisible = false;
    private boolean errorShown = false;

    /**
     * Builds the timeout task without posting it; loadPage posts it. When it runs it shows the
     * error view and sets both flags, so a late 100% progress is swallowed once and any further
     * one still ends in showError.
     */
    protected void initTimeoutTask() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                skipNextProgress = true;
                loadFailed = true;
                loadingView.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_fragment, container, false);
        webView = view.findViewById(R.id.operatorWebview);
        errorLayout = view.findViewById(R.id.error_net_region);
        loadingView = view.findViewById(R.id.netLoadingView);
        retryText = view.findViewById(R.id.retryTv);
                
        loadingView.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(v -> onRetryClick(v));
        // loadPage arms the timeout only when both the task and the handler are non-null, so both
        // must exist first.
        initTimeoutTask();
        initHandler();

        if (savedInstanceState != null) {
            // Restores the url saved by onSaveInstanceState under the same key; an empty or
            // missing value keeps the current url.
            String parcelUrl = savedInstanceState.getString(StringDecoder.decode(""));
            if (parcelUrl != null && parcelUrl.length() != 0) {
                url = parcelUrl;
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);   // 支持JS
        webSettings.setDatabaseEnabled(true); // 支持DB

        String databasePath = getActivity().getApplicationContext()
                .getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        // 支持定位 位置信息
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);   // 开启本地缓存

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to an origin matching the page, and passes false as the
                // retain argument so the answer is not remembered.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The show-or-error decision runs at the first progress of 100 after loadPage
                // cleared pageLoaded.
                if (!pageLoaded && progress >= 100) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (skipNextProgress) {
                        skipNextProgress = false;
                        return;
                    }
                    pageLoaded = true;
                    if(!loadFailed){
                        wantsWebView = true;
                        showWebView();
                    }else{
                        loadFailed = false;
                        showError();
                    }
                    // Cancelling here stops a pending timeout from replacing a finished page with
                    // the error view.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Every other progress event marks the load failed when Machine.isNetworkOK
                    // returns false, so the 100% step then shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadFailed = true;
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        // 页面跳转在 WebView 内处理
        webView.setWebViewClient(new WebViewClient());
        if (url.trim().length() != 0) {
            loadPage();
        }
        return view;
    }

    /**
     * Scheme and host must match ignoring case, and ports must be equal. Uri.getPort gives -1 when
     * no port is written, so an origin with explicit port 443 is refused against a page url that
     * omits the port (443 != -1).
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri page = Uri.parse(url.trim());
        return requested.getScheme() != null && requested.getHost() != null
                && requested.getScheme().equalsIgnoreCase(page.getScheme())
                && requested.getHost().equalsIgnoreCase(page.getHost())
                && requested.getPort() == page.getPort();
    }

    private void showWebView() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * The WebView stays visible beneath the loading view, unlike showError, which hides it.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(StringDecoder.decode(""), url);
    }

    public void loadPage(){
        loadFailed = false;
        wantsWebView = false;
        pageLoaded = false;
        showLoading();
        // Removing the pending timeout before posting again keeps repeated retries from stacking
        // timers.
        if(handler != null && timeoutRunnable != null){
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable,timeoutMillis);
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }


    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initHandler(){
        // Bound to the main looper so the timeout task changes views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only stores the address. It loads automatically only if set before onCreateView; after that,
     * loadPage must be called.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
