/*
 * A RelativeLayout that hosts a pull-to-refresh web view together with a loading page, an error
 * view, a banner container and a lazily inflated reward view, and acts as the container the JS
 * bridge drives. On inflation it registers with the event bus, finds its child views, wires the
 * web view's chrome and page clients, and prepares a main-looper handler with a 30-second timeout
 * task. loadPage resets the per-load flags, shows the loading page, arms the timeout and loads
 * firstUrl with parameters built from the ad path, device info, request header and extra params.
 * The progress callback then shows either the page or the error view. destroyWebView releases the
 * views, bridge, handler and event bus registration.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.SceneWebChromeClient;
import com.xm.ark.adcore.web.WebLoadCallback;
import com.xm.ark.adcore.web.WebUrlBuilder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.EventReporter;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DeviceInfoHelper;
import unnamed.StringPair;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * 自定义WebView
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, SceneWebChromeClient.FileChooserCallback {
    protected final String tag = getClass().getSimpleName();

    /**
     * 超时时间
     */
    protected final long timeoutMillis = 30000L;

    /**
     * 界面上主要用到的几个东西
     */
    protected ObservableWebView webView;
    /**
     * Looked up lazily by getNativeAdGroup on first request and cached afterwards.
     */
    ViewGroup nativeAdGroup;
    private ViewGroup bannerContainer;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    protected CommonPullToRefreshWebView pullRefreshWebView;

    /**
     * 加载时间统计
     */
    private long pageStartTime;

    /**
     * Inflated from its ViewStub on the first showRewardView call and reused afterwards, because a
     * stub can only be inflated once.
     */
    private DayRewardFloatView rewardView;

    /**
     * js通信容器
     */
    protected SceneSdkBaseWebInterface jsInterface;

    /**
     * 进度监听回调
     */
    private WebLoadCallback webLoadListener;

    /**
     * 超时加载
     */
    protected boolean timedOut = false;
    /**
     * 第一个要加载的url地址
     */
    protected String firstUrl;
    /**
     * 调试模式开关，用于网页设置
     */
    protected boolean configEnabled = AdCoreSdk.isDebug();

    /**
     * 页面加载完成监听
     */
    private LoadListener loadListener;
    /**
     * 是否触发返回按键
     */
    private boolean backPressEnabled;
    /**
     * 是否在onResume/onPause时调用js
     */
    protected boolean resumeEnabled = true;
    /**
     * 页面刷新回调
     */
    private RefreshProxyListener refreshProxyListener;
    /**
     * 载入url是否带有websdk的公共信息
     */
    protected boolean withDeviceInfo = true;

    /**
     * Set true only when progress reaches 100 with no error recorded, and cleared again at every
     * new load or navigation.
     */
    protected boolean loadFinished = false;

    /**
     * Picks how loadPage loads: through WebUrlBuilder.loadWithParams while true, or through plain
     * loadUrl with a header map once loadFirstUrl has set it false; nothing here sets it back to
     * true.
     */
    private boolean bridgeLoad = true;

    /**
     * Makes the completion branch in onProgressChanged run once per load, so later 100% callbacks
     * for the same load are ignored; loadPage, onPageStarted and shouldOverrideUrlLoading clear
     * it.
     */
    private boolean progressDone = false;

    /**
     * 是否加载出错
     */
    protected boolean errorOccurred = false;
    /**
     * Carries the timeout task; it becomes null after destroyWebView, which is why every use is
     * null-checked.
     */
    protected Handler mainHandler;
    /**
     * Ensures the timing event sent from onProgressChanged goes out once per load.
     */
    private boolean statsReported = false;
    /**
     * Gates reportPageLoad so that only the first finished-or-error report of a load is sent.
     */
    private boolean loadStatsSent = false;
    /**
     * 监听滚动
     */
    private ObservableWebView.OnScrollChangedCallback scrollCallback;

    /**
     * 文件上传回调
     */
    private SceneWebChromeClient.FileChooserCallback fileChooserCallback;
    /**
     * Written by onWebNotifyEvent; while false, onWebMessageEvent drops every message for this
     * view.
     */
    private boolean flagMatches = true;

    /**
     * 是否在登录完成后自动刷新h5
     */
    protected boolean reloadOnLogin;

    /**
     * 追加url参数
     */
    private String extraParams;

    /**
     * When non-null, its entrance and source are nested into the parameter object on the next
     * loadPage, so set it before loadFirstUrl.
     */
    private SceneAdPath sceneAdPath = null;

    public void setAdPath(SceneAdPath path) {
        this.sceneAdPath = path;
    }


    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Fires on the first callback of a load that reaches 100% progress, before the timeout check,
     * so it also fires for loads that timed out or failed.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * The constructors do no setup; everything happens in onFinishInflate, so this view must come
     * from a layout that contains the expected child ids.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires the layout to contain the error view, loading page, pull-to-refresh web view and ad
     * container ids. setupWebView runs last because it reads the web view out of
     * pullRefreshWebView.
     */
    protected void findViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(this::onRetryClick);

        loadingPage = findViewById(R.id.page_loading);

        pullRefreshWebView = findViewById(R.id.share_order_webView);
        //默认不支持下拉刷新
        pullRefreshWebView.setPullEnabled(false);
        enablePullToRefresh(false);

        bannerContainer = findViewById(R.id.fl_ad_container);
        setupWebView();
    }

    /**
     * Invoked by onRefreshComplete, which runs at the start of each loadPage and when a load
     * reaches 100% progress.
     */
    public interface RefreshProxyListener {
        /**
         * 下拉刷新完成
         */
        void onComplete();
    }

    /**
     * Called from onFinishInflate after findViews; loadPage only arms the timeout once both the
     * handler and the task exist.
     */
    private void initHandlers() {
        createHandler();

        createTimeoutTask();
    }

    private void createHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    protected Runnable timeoutRunnable;

    /**
     * 页面timeout回调
     */
    protected void createTimeoutTask() {
        // loadPage posts this task with a 30000 ms delay, and it is removed when progress
        // completes. If it runs first, it shows the error view and sets timedOut, so the next 100%
        // callback only clears that flag and leaves the error view in place. errorOccurred is set
        // so that refreshWebView does a full reload.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                errorOccurred = true;
                if (pullRefreshWebView != null) {
                    pullRefreshWebView.stopRefresh();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 重试点击调用
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Retries the whole load from firstUrl with the same options; the tracking call then
        // records the click.
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports elapsed time since pageStartTime, the current URL and the success flag once per
     * load; for example, a start at 1000 ms and a finish at 3500 ms reports 2500. Whichever of
     * onPageFinished and the error callbacks arrives first wins.
     */
    private void reportPageLoad(WebView view, boolean isSuccess) {
        if (!loadStatsSent) {
            loadStatsSent = true;
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
            map.put(StringDecoder.decode(""), view.getUrl());
            map.put(StringDecoder.decode(""), isSuccess);
            EventReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------自定义网页
    public void initDefaultJsBridge() {
        // Passing null makes this view itself the container that the bridge calls back into.
        setJsBridge(null);
    }

    /**
     * Must run after inflation, while webView is non-null, and before loadPage, because loadPage
     * loads nothing until jsInterface exists.
     */
    public void setJsBridge(IBaseWebViewContainer container) {
        if (webView == null) {
            return;
        }
        if (container == null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, container);
        }
        webView.setJavascriptInterface(jsInterface);
    }

    /**
     * 从第一个地址开始加载
     *
     * @param bridge 是否在参数中附带设备信息和请求头
     */
    public void loadFirstUrl(String url, boolean bridge) {
        // Switches loading to the plain loadUrl path, where the parameters travel as request
        // headers.
        bridgeLoad = false;
        this.firstUrl = url;
        this.withDeviceInfo = bridge;
        loadPage();
    }

    /**
     * 加载url
     */
    protected void loadPage() {
        // These resets run even when the web view or bridge is missing, so the URL event at the
        // end of the method is still sent.
        statsReported = false;
        loadStatsSent = false;
        progressDone = false;
        pageStartTime = System.currentTimeMillis();
        if (webView != null && jsInterface != null) {
            loadFinished = false;
            errorOccurred = false;
            showLoadingPage();
            // Stops any running pull-to-refresh spinner and notifies the proxy listener before the
            // new load begins.
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            // Removing before posting keeps repeated loads from stacking timeouts; only the latest
            // load's 30-second window counts.
            if (mainHandler != null && timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
            }
            // first collects the parameters as JSON for the bridge path; firstMap holds the same
            // entries as strings, to be sent as headers on the plain loadUrl path.
            try {
                // 封装第一个参数
                JSONObject first = new JSONObject();
                // first辅助map
                Map<String, String> firstMap = new HashMap<>();

                if (sceneAdPath != null) {
                    JSONObject sceneAdPathJson = new JSONObject();
                    sceneAdPathJson.put(StringDecoder.decode(""), sceneAdPath.getActivityEntrance());
                    sceneAdPathJson.put(StringDecoder.decode(""), sceneAdPath.getActivitySource());
                    first.put(StringDecoder.decode(""), sceneAdPathJson);
                    firstMap.put(StringDecoder.decode(""), sceneAdPathJson.toString());
                }

                // 如果设置了加载通信参数，则加载
                if (withDeviceInfo) {
                    JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(getContext());
                    first.put(StringDecoder.decode(""), deviceInfo);
                    firstMap.put(StringDecoder.decode(""), deviceInfo.toString());
                    first.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader());
                    firstMap.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader().toString());
                }
                // 如果要追加url参数
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    // Extra params are copied into first only, not into firstMap, so they reach
                    // the page only on the bridge path. Invalid JSON throws, the exception is
                    // caught below and nothing loads, and the armed timeout later shows the error
                    // view.
                    JSONObject object = new JSONObject(extraParams);
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        first.put(key, object.get(key));
                    }
                }
                if (bridgeLoad) {
                    WebUrlBuilder.loadWithParams(webView, firstUrl, first);
                } else {
                    String str = first.toString();
                    // Headers are attached only when the serialized parameter object is non-empty
                    // and differs from the decoded constant; otherwise the URL is loaded bare.
                    if (!TextUtils.isEmpty(str) && !str.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl, firstMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, firstMap);
                    } else {
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Sent on every call while firstUrl is set, whether or not a load was actually started
        // above.
        if (firstUrl != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), firstUrl);
            EventReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showPullToRefresh() {
        ViewUtils.show(pullRefreshWebView);
    }

    protected void hidePullToRefresh() {
        ViewUtils.hide(pullRefreshWebView);
    }

    /**
     * 是否在onResume/onPause时通知网页
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Read by onResumeWeb and onPauseWeb to decide whether the page is notified.
        resumeEnabled = enable;
    }

    public void onResumeWeb() {
        if (jsInterface != null) {
            // Registers this bridge's unique flag with WebUrlBuilder under slot 0; this happens
            // even when resume notifications are turned off.
            WebUrlBuilder.setBridgeFlag(0, jsInterface.getUniqueFlag());
        }
        if (resumeEnabled) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
        }
    }

    public void onPauseWeb() {
        if (resumeEnabled) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * 关闭加载对话框
     */
    @Override
    public void hideLoadingDialog() {

    }

    /**
     * 显示加载对话框
     */
    @Override
    public void showLoadingDialog() {

    }

    /**
     * 弹出激励奖励框
     *
     * @param bean data
     */
    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        // The stub is looked up only on the first call; later calls reuse the cached view and just
        // replace its data.
        if (rewardView == null) {
            rewardView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardView.setAuto(false);
        rewardView.setData(bean);
    }

    /**
     * 点击关闭弹出激励弹窗
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        // Needs a host Activity for the dialog; a null bean shows nothing.
        if (bean != null) {
            DayRewardExitTipDialog exitDialog = new DayRewardExitTipDialog(getActivity());
            exitDialog.showDialog(bean);
        }

    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Returns null when the view's context is not an Activity; close() then does nothing.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Read by handleBackPressed to decide whether back is routed to the page.
        backPressEnabled = enable;
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Read by handleUserIdChangeEvent to decide whether to reload after a user id change.
        this.reloadOnLogin = enable;
    }

    @Override
    public void setActionButtons(String options) {
        //ignore now
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    protected void setupWebView() {
        // The refreshable child is cast to ObservableWebView so that scroll callbacks can be
        // attached; configEnabled carries the SDK debug flag into the web settings.
        webView = (ObservableWebView) pullRefreshWebView.getRefreshableView();
        //去掉拖拽效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebUrlBuilder.applySettings(getContext(), webView, configEnabled);
        webView.setWebChromeClient(new SceneWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The completion branch runs once per load. A timed-out load only clears timedOut
                // here and returns with progressDone still false. Otherwise it shows either the
                // page or the error view, cancels the timeout, and reports the timing.
                if (!progressDone && newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                        return;
                    } else {
                        progressDone = true;
                        // 加载完成
                        if (!errorOccurred) {
                            loadFinished = true;
                            hideLoadingPage();
                            hideErrorView();
                            showWebView();
                            showPullToRefresh();
                        } else {
                            // errorOccurred is cleared once the error view is shown, so the flag
                            // lasts only until the failure is displayed; retrying goes through the
                            // error view's button.
                            showErrorView();
                            hideLoadingPage();
                            hideWebView();
                            hidePullToRefresh();
                            errorOccurred = false;
                        }
                        if (mainHandler != null && timeoutRunnable != null) {
                            mainHandler.removeCallbacks(timeoutRunnable);
                        }

                        if (webLoadListener != null) {
                            webLoadListener.onComplete();
                        }
                        if (!statsReported) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
                            map.put(StringDecoder.decode(""), view.getUrl());
                            EventReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
                            statsReported = true;
                        }
                    }
                } else {
                    // 如果网络不可用，标记为加载出错
                    if (!Machine.isNetworkOK(getContext())) {
                        // While progress is below 100, a lost network marks the load as failed, so
                        // the completion branch will show the error view.
                        errorOccurred = true;
                    }
                }
                if (webLoadListener != null) {
                    // Progress is forwarded on every callback, including those that arrive after
                    // completion.
                    webLoadListener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Page titles are passed straight to the external listener when one is set.
                if (webLoadListener != null) {
                    webLoadListener.onTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports success; if an error callback arrived first, loadStatsSent is already
                // true and this report is skipped.
                reportPageLoad(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A newly started page clears the error and completion flags, so the next 100%
                // callback is handled fresh.
                errorOccurred = false;
                loadFinished = false;
                progressDone = false;
                StringDecoder.decode("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Below Android M only this callback records the failure; on M and later the
                // request-based overload records it and checks for the main frame.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    errorOccurred = true;
                    StringDecoder.decode("");
                }
                reportPageLoad(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the load instead of proceeding; the progress and error
                // callbacks then decide what is shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebUrlBuilder handles as custom schemes are consumed here, and the web
                // view does not navigate.
                if (WebUrlBuilder.handleCustomScheme(getContext(), url)) {
                    return true;
                }
                loadFinished = false;
                errorOccurred = false;
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // Sends the URL currently shown in the view as a header on the new request.
                extraHeaders.put(StringDecoder.decode(""), view.getUrl());    //  extraHeaders是一个Map集合，可以用来存储任意的String参数
                // The view loads the URL itself and returns true so the system does not load it
                // again. The stats fields are reset so the new page gets its own timing; the
                // timeout is not re-armed and the loading page is not shown.
                view.loadUrl(url, extraHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, extraHeaders);
                statsReported = false;
                loadStatsSent = false;
                progressDone = false;
                pageStartTime = System.currentTimeMillis();
                if (webLoadListener != null) {
                    webLoadListener.onUrl(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                //在新版本中加载失败页面的额判断
                if (req.isForMainFrame()) {
                    // Only main-frame failures mark the page as failed; failed subresources leave
                    // the page visible.
                    errorOccurred = true;
                    StringDecoder.decode("");
                }
                reportPageLoad(view, false);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            }
        });
        // Applies any scroll callback set before inflation; later changes go through
        // setOnScrollChangedCallback.
        webView.setOnScrollChangedCallback(scrollCallback);

        pullRefreshWebView.setOnRefreshListener(layout -> {
            if (webView != null) {
                refreshWebView();
            }
        });
    }

    /**
     * 刷新页面
     */
    public void refreshWebView() {
        // After an error this reloads fully from firstUrl; otherwise it asks the page through JS
        // to refresh in place, without reloading.
        if (webView != null) {
            if (errorOccurred) {
                loadPage();
            } else {
                WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 第一个加载的地址
     */
    public String getFirstUrl() {
        return firstUrl;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Releases everything set up during inflation and unregisters from the event bus. Afterwards
     * loadPage finds no web view and loads nothing, and addJsObject and handleBackPressed must not
     * be called. Repeated calls only clear the listeners again.
     */
    public void destroyWebView() {
        // 取消上拉刷新的监听，销毁上拉刷新页面
        if (pullRefreshWebView != null) {
            pullRefreshWebView.stopRefresh();
            pullRefreshWebView.clearAnimation();
            pullRefreshWebView = null;
        }
        // 释放webivew
        if (webView != null) {
            WebUrlBuilder.releaseWebView(webView);
            webView = null;
        }
        // 释放js接口
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (webLoadListener != null) {
            webLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mainHandler != null) {
            // Dropping the pending timeout keeps it from running against views that have already
            // been released.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    public void addJsObject(Object object) {
        // Requires webView to be non-null, which holds only between inflation and destroyWebView.
        webView.addJavascriptInterface(object);
    }


    /**
     * 监听各种回调进度情况
     */
    public void setCusWebLoadListener(WebLoadCallback webListener) {
        // This listener receives progress, title, URL and completion callbacks from the two web
        // clients.
        this.webLoadListener = webListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener refreshListener) {
        this.refreshProxyListener = refreshListener;
    }

    /**
     * 上拉下拉刷新回调
     */
    @Override
    public void onRefreshComplete() {
        // Stops the spinner and then forwards completion to the proxy listener when one is set.
        if (pullRefreshWebView != null) {
            pullRefreshWebView.stopRefresh();
        }
        // 如果外层有代理监听，则代理回调
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    /**
     * 是否使用下拉刷新功能
     */
    @Override
    public void enablePullToRefresh(boolean enablePullToRefresh) {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.setPullEnabled(enablePullToRefresh);
        }
    }


    //------------------------------------------------------------------------------------------------------------------接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Only messages with what 0 are handled: the pair is formatted by
        // WebUrlBuilder.buildMessage and run in the page. Messages are dropped while flagMatches
        // is false.
        if (flagMatches && event != null && webView != null) {
            switch (event.getWhat()) {
                case 0:
                    StringPair pair = event.getData();
                    String msg = StringDecoder.decode("") + pair.getSecond();
                    String url = WebUrlBuilder.buildMessage(StringDecoder.decode(""), pair.getFirst(), pair.getSecond());
                    WebUrlBuilder.callJs(webView, url);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        // For what 0, compares the event data with this bridge's unique flag, so only the view
        // whose flag matches keeps receiving messages. With no bridge or no data, messages are
        // accepted again.
        if (event != null && webView != null) {
            switch (event.getWhat()) {
                case 0:
                    String flag = "";
                    if (jsInterface != null && event.getData() != null) {
                        flag = jsInterface.getUniqueFlag();
                        flagMatches = flag.equals(event.getData());
                    } else {
                        flagMatches = true;
                    }
                    String msg = StringDecoder.decode("") + flag + StringDecoder.decode("") + flagMatches;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        // A what of 1 reloads the page only when enableReloadWhenLogin has turned reloading on;
        // every other value is ignored.
        if (event != null && webView != null) {
            switch (event.getWhat()) {
                case 1:
                    if (reloadOnLogin) {
                        loadPage();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------文件上传
    public void setFileChooserCallBack(SceneWebChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // File chooser requests from the chrome client are forwarded to the external callback;
        // when none is set, the request is not answered here.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Registers for events, then finds the views and wires the web view, then creates the
        // handler and timeout task; loadPage needs all of these before it can load.
        super.onFinishInflate();
        EventBusUtil.register(this);
        findViews();
        initHandlers();
    }

    /**
     * 监听webview的滑动
     */
    public void setOnScrollChangedCallback(final ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        // Stored so that setupWebView can apply it when this is called before inflation; after
        // inflation it is also applied directly.
        this.scrollCallback = onScrollChangedCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }


    /**
     * 物理返回键
     */
    public boolean handleBackPressed() {
        // Returns true when the page handles the back key through JS, in which case the host
        // should not act on the key itself.
        if (backPressEnabled) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
        }
        return backPressEnabled;
    }
}
