/*
 * Hosts a web page in a pull-to-refresh WebView, configured entirely by Intent extras read in
 * parseIntent. onCreate builds the bars, wires the chrome and web clients, and starts the first
 * load through reloadPage, which also arms a 30-second timeout. The flags pageFinished,
 * loadFailed, progressDone and progressComplete are shared by the page-start and error callbacks,
 * onProgressChanged and the timeout runnable; at 100% progress they decide whether the page or the
 * error view is shown. Links followed inside the page are reloaded by shouldOverrideUrlLoading
 * with the same parameters and headers as reloadPage. The activity also serves as the JS bridge's
 * container, returns picked images to file-chooser callbacks from a worker thread, and relays
 * EventBus events to the page.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.utils.common.ContentHeightAdjuster;
import com.xm.ark.adcore.utils.common.CountDownHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.utils.graphics.UriPathUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionHelper2;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdCallbackLogger;
import unnamed.HdAdManager;
import unnamed.StringPair;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;
import unnamed.WebPageListener;
import unnamed.WebInterfaceRegistry;
import unnamed.WebTaskGate;

/**
 * 通用的WebView展示界面
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, SceneWebChromeClient.FileChooserCallback {

    /**
     * Request code used by openImagePicker; onActivityResult reads the picked Uri from the result
     * data for this code, while code 10001 reads a file at external storage plus photoSubPath
     * instead.
     */
    protected static final int REQUEST_CODE_PICK_FROM_CAMERA = 10000;

    private long loadStartTime;
    /**
     * Main-looper handler for the timeout and hide-progress runnables; it is nulled in onDestroy,
     * so every post first checks it for null.
     */
    private Handler mainHandler;
    private CommonErrorView errorView;
    private CommonPageLoading loadingPage;
    private ContentHeightAdjuster statusHelper;
    /**
     * Posted by reloadPage 30 s after a load starts and removed when progress reaches 100, so it
     * only runs when a load stalls.
     */
    private Runnable loadTimeoutTask;
    private Runnable hideProgressTask;
    /**
     * True only after a load reached 100% without failure; back handling passes control to page JS
     * only while it is set.
     */
    private boolean pageFinished;
    /**
     * Set by main-frame errors, by progress reports made with no network, and by the timeout; the
     * 100% branch reads it to choose the error view, then clears it.
     */
    private boolean loadFailed;
    /**
     * Set by the timeout so that the next 100% report is ignored once and the error view the
     * timeout showed stays up.
     */
    private boolean progressDone;
    /**
     * Makes the 100% branch run once per load; cleared on page start, on reloadPage and on each
     * intercepted navigation.
     */
    private boolean progressComplete;
    /**
     * Fully qualified class, instantiated through its no-argument constructor and added as an
     * extra JS interface in setupJsInterface.
     */
    protected String jsInterfaceClassName;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    protected boolean reloadWhenLogin;
    private boolean webTaskEnabled;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * False until the first intercepted navigation; after that, each navigation restarts the task
     * view.
     */
    private boolean taskShown;
    private boolean needReload;
    private boolean resetFlag;
    protected String pageSource;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    /**
     * Single-Uri chooser callback; only one of this and filePathCallback is answered with a picked
     * image, and the legacy one is served first.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * elapsedRealtime of the previous scroll event; it starts at 0, so the first scroll never
     * credits the task.
     */
    private long lastScrollTime = 0L;
    //webview的引导栏
    private View webviewGuideBar;
    private TextView titleText;
    private ImageView backButton, closeButton;

    //菜单栏按钮的图标
    private IconImageView menuImage;

    /**
     * Replaced by an intent extra in parseIntent; a missing extra leaves null, which fails to
     * parse, so applyFadeStatusBar falls back to a fixed color.
     */
    private String fadeStatusColor = StringDecoder.decode("");
    /**
     * Parsed in initView for the title and menu text; as with fadeStatusColor, an unparsable or
     * missing value takes a fixed fallback color.
     */
    private String titleColor = StringDecoder.decode("");
    /**
     * Passed inverted to StatusBarUtil.setTranslate in onCreate.
     */
    private boolean statusBarTranslucent = true;
    /**
     * Chooses between the black and the white back icon in initView.
     */
    private boolean backIconDark = true;

    private ProgressBar progressBar;

    private final int defaultMode = 1;
    /**
     * Passed to WebUrlBuilder.applySettings when the WebView is configured.
     */
    private final boolean debugEnabled = AdCoreSdk.isDebug();
    private final String simpleClassName = this.getClass().getSimpleName();
    /**
     * 默认加载超时时间 30s
     */
    private final long loadTimeoutMillis = 30 * 1000L;

    /**
     * Taken from WebInterfaceRegistry at the end of onCreate and told when the activity finishes.
     */
    private WebPageListener pageListener;
    /**
     * 头部
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Mode 1 hides the fade status strip and makes the refresh container and the WebView
     * transparent.
     */
    protected int displayMode;
    protected String title;
    protected String url;
    /**
     * When true, every load adds the phead JSON and the request header both as JSON parameters and
     * as HTTP header strings.
     */
    protected boolean attachPheadJson = true;
    /**
     * When true and the page loaded successfully, both back paths call page JS instead of closing.
     */
    protected boolean backPressIntercept;
    /**
     * When true, onResume and onPause each forward a call to page JS.
     */
    protected boolean onResumeOnPause;
    protected boolean fullScreen;
    /**
     * Forced to true in initView whenever a title extra is present, and then ignored when
     * fullScreen is set.
     */
    protected boolean showActionBar;
    /**
     * JSON object string whose keys are copied over the built parameters on each load, so a
     * duplicate key replaces the phead entry.
     */
    protected String jsonParams;
    /**
     * Lets the system back key step back through WebView history before the activity closes.
     */
    protected boolean webBackEnabled;
    protected CommonActionBar actionBar;
    private ObservableWebView webView;
    protected String pageTag;
    /**
     * After each finished page, a javascript URL built around this value is loaded into the same
     * view.
     */
    protected String injectUrl;
    /**
     * 使用json参数进行页面切换
     */
    protected boolean useJsonParams;
    /**
     * 设置webview界面是否显示引导bar
     */
    protected boolean guideBarEnabled;

    /**
     * Created in parseIntent; entrance and source come from the extras bundle, with fixed defaults
     * for missing keys.
     */
    private SceneAdPath adPath;

    /**
     * Tip added by updateTipStatus(1) to the current activity's content view, which is not
     * necessarily this activity.
     */
    private View energyTipView;
    /**
     * Full-screen tip added by updateTipStatus(3) to the top activity's content view; tapping it
     * hides it.
     */
    private View energyCloseTipView;

    /**
     * Appended to the external storage root to find the photo file for request code 10001.
     */
    private String photoSubPath;

    /**
     * Base JS bridge; reloadPage loads nothing while it is null, and its unique flag is used in
     * onResume and onWebNotifyEvent.
     */
    private SceneSdkBaseWebInterface webInterface;

    /**
     * Created lazily by the first setActionButtons call and released in onDestroy.
     */
    private ActionBarButtonController actionButtonController;

    /**
     * Inflated from its ViewStub on the first initWebTask call, which happens only when the task
     * is enabled.
     */
    private WebTaskView webTaskView;

    /**
     * Gate for onWebMessageEvent, recomputed by each WebNotifyEvent with what == 0.
     */
    private boolean uniqueFlagMatch = true;

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    /**
     * reloadPage calls this, so a reload started by pulling down also ends the refresh spinner.
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.stopRefresh();
        }
    }

    /**
     * Runs only when the web task is enabled and WebTaskGate allows it. On the first run it
     * inflates the stub and hooks scroll and click credits; each run shows the view and starts a
     * countdown whose ticks each add 500 ms.
     */
    public void initWebTask() {
        if (webTaskEnabled && !WebTaskGate.isDisabled()) {
            if (webTaskView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                webTaskView = (WebTaskView) viewStub.inflate();
                setupWebTask();
            }
            webTaskView.setVisibility(View.VISIBLE);
            CountDownHelper.start(progress -> updateTaskProgress(progress));
        }
    }

    /**
     * The tick's progress value is ignored; every tick credits a fixed 500 ms.
     */
    private void updateTaskProgress(int progress) {
        webTaskView.advance(500L);
    }

    /**
     * Scrolling credits the task only while events come close together: a gap of at most 100 ms
     * credits five times the gap, so a 40 ms gap adds 200 ms, while a 150 ms gap adds nothing and
     * only moves the baseline.
     */
    private void onScrollChanged(int l, int t, int oldl, int oldt) {
        long curTime = SystemClock.elapsedRealtime();
        long offset = curTime - lastScrollTime;
        if (offset <= 100) {
            webTaskView.advance(offset * 5);
        }
        lastScrollTime = curTime;
    }

    /**
     * Needs webView and webTaskView to exist, so it runs from initWebTask after initView; each tap
     * on the page credits a fixed 1000 ms.
     */
    private void setupWebTask() {
        webView.setOnScrollChangedCallback((l, t, oldl, oldt) -> onScrollChanged(l, t, oldl, oldt));
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                webTaskView.advance(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showActionBarView() {
        ViewUtils.show(actionBar);
    }

    private void hideActionBar() {
        ViewUtils.hide(actionBar);
    }

    private void showErrorView() {
        ViewUtils.show(errorView);
    }

    private void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    private void showGuideBar() {
        ViewUtils.show(webviewGuideBar);
    }

    public void hideGuideBar() {
        ViewUtils.hide(webviewGuideBar);
    }

    /**
     * The guide bar's close button is shown only while there is WebView history to go back
     * through, because the back button already closes the page otherwise.
     */
    private void updateCloseButton() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    private void showWebView() {
        ViewUtils.show(webView);
    }

    private void hideWebView() {
        ViewUtils.hide(webView);
    }

    private void checkPageSource() {
        if (pageSource != null) {
            TextUtils.isEmpty(pageSource.trim());
        }
    }

    /**
     * Status 1 adds the small tip to the current activity and status 2 hides it; status 3 adds the
     * full-screen close tip to the top activity and status 4 hides it; any other value hides both.
     * Each add inflates a new view and replaces the stored reference, so later hides reach only
     * the newest one. Failures such as no current activity are caught and printed.
     */
    @Override
    public void updateTipStatus(int status) {
        if (status == 1) {
            try {
                View content = AdCoreSdk.getCurrentActivity().findViewById(android.R.id.content);
                if (content instanceof ViewGroup) {
                    energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((ViewGroup) content).addView(energyTipView, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status == 2) {
            if (energyTipView != null) {
                energyTipView.setVisibility(View.GONE);
            }
        } else if (status == 3) {
            try {
                View content = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                if (content instanceof ViewGroup) {
                    energyCloseTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                    energyCloseTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (energyCloseTipView != null) {
                                energyCloseTipView.setVisibility(View.GONE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) content).addView(energyCloseTipView, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status == 4) {
            if (energyCloseTipView != null) {
                energyCloseTipView.setVisibility(View.GONE);
            }
        } else {
            if (energyTipView != null) {
                energyTipView.setVisibility(View.GONE);
            }
            if (energyCloseTipView != null) {
                energyCloseTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    /**
     * Only stores the legacy callback; acceptType is ignored and no picker starts here.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadCallback = uploadMsg;
    }

    /**
     * The picker is launched only when the page URL contains a fixed marker; otherwise the
     * callback stays stored and unanswered.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> callBack) {
        filePathCallback = callBack;
        if (url.contains(StringDecoder.decode(""))) {
            requestPickPermission();
        }
    }

    /**
     * Granting opens the image picker; denying answers any pending callbacks with null so the
     * page's chooser is not left waiting.
     */
    protected void requestPickPermission() {
        PermissionHelper2.getInstance().requestPermission(this, StringDecoder.decode(""),
                new Runnable() {
                    @Override
                    public void run() {
                        openImagePicker();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        clearFileCallbacks();
                    }
                });
    }

    /**
     * Targets the external images content URI; the result comes back to onActivityResult under
     * request code 10000.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        startActivityForResult(intent, REQUEST_CODE_PICK_FROM_CAMERA);
    }

    @Override
    public void reload() {
        this.reloadPage();
    }

    /**
     * Creates the runnable that updateProgress posts with a 300 ms delay once progress reaches
     * 100.
     */
    protected void createHideProgressTask() {
        hideProgressTask = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }
        };
    }

    /**
     * Results are answered only for the two image request codes; the image work runs on a worker
     * thread and answers the callbacks from there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For other request codes or results that are not OK, only a cancel answers the callbacks
        // with null, and the references are kept.
        if ((requestCode != REQUEST_CODE_PICK_FROM_CAMERA && requestCode != 10001) || resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                try {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                } catch (Exception ignore) {
                }
            }
        } else {
            // Path resolution, bitmap decoding and the media-store insert run off the main thread.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String sourcePath = null;
                        if (requestCode == REQUEST_CODE_PICK_FROM_CAMERA) {
                            if (data.getData() != null) {
                                sourcePath = UriPathUtils.getPath(getApplicationContext(),
                                        data.getData());
                            }
                        } else {
                            // Code 10001 expects a photo written to external storage plus
                            // photoSubPath and uses it only if that path is an existing regular
                            // file.
                            String photoPath = Environment.getExternalStorageDirectory() + photoSubPath;
                            File temp = new File(photoPath);
                            if (temp.exists() && temp.isFile()) {
                                sourcePath = temp.getPath();
                            }
                        }
                        Uri uri = null;
                        if (sourcePath != null) {
                            // Decoded with a requested 1280 by 1280 bound; a null bitmap leaves
                            // uri null, which answers the callbacks with null below.
                            Bitmap bitmap = UriPathUtils.decodeSampledBitmap(
                                    sourcePath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                // insertImage stores the bitmap in the media store and returns its
                                // content URI string; the title ends in the current millis so each
                                // insert gets a distinct name.
                                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                        bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null));
                            }
                        }
                        // With no pending callback there is nothing to answer, even when an image
                        // was stored.
                        if (uploadCallback == null && filePathCallback == null) {
                            return;
                        }
                        if (uri == null) {
                            if (uploadCallback != null) {
                                uploadCallback.onReceiveValue(null);
                            }
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                            return;
                        }
                        // The legacy callback wins when both are set; whichever is answered is
                        // nulled so one result is delivered once.
                        if (uploadCallback != null) {
                            uploadCallback.onReceiveValue(uri);
                            uploadCallback = null;
                        } else {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                            filePathCallback = null;
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }

    /**
     * Builds the whole UI in a fixed order: colors and bars, click handlers, bar visibility, error
     * and loading views, then the WebView with its JS bridges, settings, chrome client and web
     * client. It needs the extras parsed first, and reloadPage relies on the webView and
     * webInterface it creates.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        // 初始化脚手架
        actionBar = (CommonActionBar) findViewById(R.id.actionbar);
        // Must run after actionBar is found, because it also paints the action bar background.
        applyFadeStatusBar();
        // 设置标题
        actionBar.setTitle(title);
        // A title color that does not parse, including null from a missing extra, falls back to a
        // fixed color.
        int color;
        try {
            color = Color.parseColor(titleColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(color);
        actionBar.getMenu().setTextColor(color);
        actionBar.getBackButton().setImageResource(backIconDark ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        //设置返回按钮点击事件
        actionBar.setBackButtonOnClickListener(v -> onBackClick(v));
        setupClickListeners();
        // webview的引导栏标题动态设置
        webviewGuideBar = findViewById(R.id.webview_guide_bar);
        titleText = (TextView) findViewById(R.id.outter_webview_title);
        titleText.setText(title);
        // webview的引导栏的返回按钮点击事件
        backButton = (ImageView) findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        // webview的引导栏的关闭按钮点击事件
        closeButton = (ImageView) findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuImage = (IconImageView) findViewById(R.id.menu_img);
        //菜单栏按钮
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A non-empty title turns the action bar on even if the extra asked for it off.
        if (!TextUtils.isEmpty(title)) {
            showActionBar = true;
        }
        // 设置actionbar显示或者隐藏
        if (fullScreen) {
            hideActionBar();
            //隐藏引导栏
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            // The action bar and the guide bar never show together: when guideBarEnabled is set,
            // the guide bar wins.
            if (showActionBar && !guideBarEnabled) {
                showActionBarView();
            } else {
                hideActionBar();
            }
            if (guideBarEnabled) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        // 通用的错误界面
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        // 通用的带下拉刷新的WebView
        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh stays off until the page turns it on through enablePullToRefresh.
        enablePullToRefresh(false);
        pullToRefreshWebView.setOnRefreshListener(refreshlayout -> onWebViewRefresh());
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        if (displayMode == 1) {
            pullToRefreshWebView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setupJsInterface();
        // 初始化WebView设置
        WebUrlBuilder.applySettings(getApplicationContext(), webView, debugEnabled);

        // When a load reaches 100% for the first time, this client shows either the page or the
        // error view and cancels the timeout; below 100% it records a failure when there is no
        // network.
        SceneWebChromeClient chromeClientBridge = new SceneWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 更新进度
                updateProgress(newProgress);
                // Runs once per load. When the timeout has already fired, this one report is
                // ignored: for example, a page that stalls past 30 s and then finishes keeps the
                // error view, and progressDone is cleared for the next load.
                if (!progressComplete && newProgress >= 100) {
                    if (progressDone) {
                        progressDone = false;
                        return;
                    }
                    progressComplete = true;
                    // Success path: the loading page and error view are hidden, bar visibility is
                    // applied again with the same rules as initView, and the page is shown.
                    if (!loadFailed) {
                        pageFinished = true;
                        // 关闭loading页
                        hideLoadingPage();
                        // 关闭错误界面
                        hideErrorView();
                        if (CommonWebViewActivity.this.fullScreen) {
                            hideActionBar();
                            //隐藏引导栏
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showActionBar && !guideBarEnabled) {
                                showActionBarView();
                            } else {
                                hideActionBar();
                            }
                            if (guideBarEnabled) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        // 显示WebView
                        showWebView();
                        // 更新关闭按钮
                        updateCloseButton();
                    } else {
                        // 显示错误界面
                        showErrorView();
                        // 关闭loading页
                        hideLoadingPage();
                        hideLoadingDialog();
                        // 隐藏webView
                        hideWebView();
                        // Cleared after the error view is shown, so a later page start or reload
                        // does not inherit the failure.
                        loadFailed = false;
                    }
                    // Once the outcome is decided, the pending timeout must not fire and overwrite
                    // it.
                    if (mainHandler != null && loadTimeoutTask != null) {
                        // 去掉超时任务
                        mainHandler.removeCallbacks(loadTimeoutTask);
                    }
                } else if (!Machine.isNetworkOK(getApplicationContext())) {
                    // 无网络时标记加载失败
                    loadFailed = true;
                }
            }

            // 未指定标题时使用网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An explicit title from the intent always wins over the page's own title; a null
                // page title is shown as empty text.
                if (!TextUtils.isEmpty(CommonWebViewActivity.this.title)) {
                    return;
                }
                titleText.setText(title != null ? title : "");
                CommonWebViewActivity.this.actionBar.setTitle(title == null ? "" : title);
            }
        };
        webView.setWebChromeClient(chromeClientBridge);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //在页面加载完成之后执行注入脚本
                if (!TextUtils.isEmpty(injectUrl)) {
                    // The script URL is built from fixed decoded pieces around the request-header
                    // JSON, with one substring replaced, and around injectUrl; it runs after every
                    // finished page, including pages reached through links.
                    String tempUrl = StringDecoder.decode("")
                            + AdCoreSdk.buildRequestHeader().toString().replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            + StringDecoder.decode("");
                    tempUrl += StringDecoder.decode("");
                    tempUrl += StringDecoder.decode("") + injectUrl + StringDecoder.decode("");
                    tempUrl += StringDecoder.decode("");
                    tempUrl += StringDecoder.decode("");
                    tempUrl = StringDecoder.decode("") + tempUrl;

                    view.loadUrl(tempUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view, tempUrl);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page starts with clean flags, so an error from the previous page does
                // not decide this one.
                loadFailed = false;
                pageFinished = false;
                progressComplete = false;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; failing subresources such as images do not turn
                // the page into the error view.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From M on, failures arrive through the request-based callback above, so this
                // legacy one only counts on older releases and an error is not counted twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadFailed = true;
                }
            }

            // Cancelling the handler stops the load on any certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }

            // Always returns true. Custom schemes go to WebUrlBuilder; every other URL is loaded
            // again here with the same parameters and headers as reloadPage. Unlike reloadPage, it
            // shows no loading page and does not restart the timeout.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs before the scheme check, so even custom-scheme links restart the task view.
                refreshWebTask(view, url);
                if (WebUrlBuilder.handleCustomScheme(CommonWebViewActivity.this, url)) {
                    return true;
                }
                pageFinished = false;
                loadFailed = false;
                try {
                    JSONObject params = new JSONObject();
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    // The phead JSON gets one extra field carrying the logout UI style; it and the
                    // request header are each placed in params as JSON and in extraHeaders as
                    // strings.
                    if (attachPheadJson) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                        pheadJson.put(StringDecoder.decode(""), AdCoreSdk.getLogoutUiStyle().toString());
                        params.put(StringDecoder.decode(""), pheadJson);
                        extraHeaders.put(StringDecoder.decode(""), pheadJson.toString());
                        params.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader());
                        extraHeaders.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader().toString());
                    }
                    String jsonParams = CommonWebViewActivity.this.jsonParams;
                    // The page's own JSON keys are copied last, so they override the phead
                    // entries.
                    if (jsonParams != null && !TextUtils.isEmpty(jsonParams)) {
                        JSONObject jsonObject = new JSONObject(CommonWebViewActivity.this.jsonParams);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            params.put(key, jsonObject.get(key));
                        }
                    }

                    if (useJsonParams) {
                        WebUrlBuilder.loadWithParams(view, url, params);
                    } else {
                        String paramsStr = params.toString();
                        // Headers are sent unless the parameter string is empty or equals a fixed
                        // value. When attachPheadJson is false but jsonParams has keys, the map
                        // passed here is empty.
                        if (!TextUtils.isEmpty(paramsStr) && !paramsStr.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url, extraHeaders);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, extraHeaders);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when loading failed, so the next 100% report is handled as a new
                // load.
                needReload = false;
                resetFlag = false;
                progressComplete = false;
                loadStartTime = System.currentTimeMillis();
                return true;
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);

        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);

    }

    /**
     * Action-bar back: a successfully loaded page with interception on gets a JS call and stays
     * open; otherwise the activity finishes.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        if (backPressIntercept && webView != null && pageFinished && !loadFailed) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * At 100% the bar is hidden after 300 ms; below 100% it is shown again.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (mainHandler != null && hideProgressTask != null) {
                mainHandler.postDelayed(hideProgressTask, 300L);
            }
        } else {
            if (mainHandler != null && loadTimeoutTask != null) {
                mainHandler.removeCallbacks(hideProgressTask);
            }
            ViewUtils.show(progressBar);
        }
    }

    /**
     * Pull-to-refresh reloads the whole page after a failure; otherwise it only calls page JS, and
     * the spinner keeps running until onRefreshComplete is called.
     */
    private void onWebViewRefresh() {
        if (webView != null) {
            if (loadFailed) {
                reloadPage();
            } else {
                WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Guide-bar back steps back through history and finishes only when there is none; guide-bar
     * close always finishes.
     */
    private void setupClickListeners() {
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    /**
     * Registers up to three bridges: the base SceneSdkBaseWebInterface; an optional class named by
     * an extra, built with no arguments; and an optional registry entry built with the (Context,
     * WebView, container) constructor. A failing optional bridge is skipped and does not block the
     * others.
     */
    @SuppressLint("JavascriptInterface")
    private void setupJsInterface() {
        if (webView == null) {
            return;
        }
        webInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(webInterface);

        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                Class<?> clazz = Class.forName(jsInterfaceClassName);
                Object object = clazz.newInstance();
                webView.addJavascriptInterface(object);
            } catch (Exception e) {
                // 类名无效时忽略
            }
        }
        // first holds the JS name and second the class; both must be non-null for the entry to be
        // used.
        Pair p = WebInterfaceRegistry.getInstance().getJsInterfaceEntry();
        if (p != null && p.second != null && p.first != null) {
            Class<?> clazz = (Class<?>) p.second;
            try {
                SceneSdkBaseWebInterface o = (SceneSdkBaseWebInterface) clazz.getDeclaredConstructor(Context.class, WebView.class,
                        IBaseWebViewContainer.class).newInstance(this, webView, this);
                webView.addJavascriptInterface(o, (String) p.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One parsed color paints both the action bar and the fade strip; the strip is then sized to
     * the status bar height.
     */
    private void applyFadeStatusBar() {
        View fadeLayout = findViewById(R.id.common_webview_fade_status);
        int statusBarColor;

        try {
            statusBarColor = Color.parseColor(fadeStatusColor);
        } catch (Exception e) {
            statusBarColor = Color.parseColor(StringDecoder.decode(""));
        }

        actionBar.setBackgroundColor(statusBarColor);
        fadeLayout.setBackgroundColor(statusBarColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeLayout);
    }

    /**
     * Reads every setting from the extras. Missing booleans default to true for attachPheadJson,
     * showActionBar, backIconDark and statusBarTranslucent and to false otherwise; missing strings
     * become null and displayMode becomes 0.
     */
    protected void parseIntent(Intent intent) {
        displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        attachPheadJson = intent.getBooleanExtra(StringDecoder.decode(""), true);
        useJsonParams = intent.getBooleanExtra(StringDecoder.decode(""), false);
        guideBarEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        pageSource = intent.getStringExtra(StringDecoder.decode(""));
        backPressIntercept = intent.getBooleanExtra(StringDecoder.decode(""), false);
        onResumeOnPause = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showActionBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        jsonParams = intent.getStringExtra(StringDecoder.decode(""));
        webBackEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        pageTag = intent.getStringExtra(StringDecoder.decode(""));
        injectUrl = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        webTaskEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fadeStatusColor = intent.getStringExtra(StringDecoder.decode(""));
        titleColor = intent.getStringExtra(StringDecoder.decode(""));
        backIconDark = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarTranslucent = intent.getBooleanExtra(StringDecoder.decode(""), true);

        // adPath is always created, but entrance and source are set only when the intent carries
        // extras.
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String activityEntrance = bundle.getString(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String activitySource = bundle.getString(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            adPath.setActivityEntrance(activityEntrance);
            adPath.setActivitySource(activitySource);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be parsed before the window features, because fullScreen and
        // statusBarTranslucent decide them.
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        // Paired with the unregister at the end of onDestroy.
        EventBusUtil.register(this);
        if (fullScreen) {
            // Window features must be requested before setContentView, which the platform
            // enforces.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !statusBarTranslucent);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        statusHelper = new ContentHeightAdjuster(this);
        // The handler and both runnables must exist before reloadPage, which posts the timeout
        // only when both are non-null.
        mainHandler = new Handler(Looper.getMainLooper());
        createLoadTimeoutTask();
        createHideProgressTask();
        initView();
        // Runs after initView because setupWebTask hooks listeners on webView.
        initWebTask();
        reloadPage();
        loadSceneGifAd();
        // Fetched after the first load is started; finish calls onClose only when a listener is
        // registered.
        pageListener = WebInterfaceRegistry.getInstance().getPageListener();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        // Every finishing path (back, close, bar buttons, JS close) goes through here, so the
        // listener hears each one.
        super.finish();
        if (pageListener != null) {
            pageListener.onClose();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setPullEnabled(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        this.reloadWhenLogin = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webInterface != null) {
            // Each time the page returns to the foreground, its bridge's unique flag is handed to
            // WebUrlBuilder with slot 0.
            WebUrlBuilder.setBridgeFlag(0, webInterface.getUniqueFlag());
        }
        if (onResumeOnPause) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onResumeOnPause) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is released here and nulled so that onDestroy, which checks for null, does
        // not release it a second time.
        super.onDetachedFromWindow();
        if (webView != null) {
            WebUrlBuilder.releaseWebView(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
    }

    /**
     * Back is handled in order: a successfully loaded page with interception on gets a JS call;
     * then WebView history is used if webBackEnabled; otherwise the default back runs and finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (backPressIntercept && webView != null && pageFinished && !loadFailed) {
            WebUrlBuilder.callJs(webView, StringDecoder.decode(""));
            return;
        }
        if (webBackEnabled && webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
        } else {
            checkPageSource();
            super.onBackPressed();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.backPressIntercept = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.onResumeOnPause = enable;
    }


    /**
     * 重新加载
     */
    protected void reloadPage() {
        // 设置一些变量
        loadStartTime = System.currentTimeMillis();
        needReload = false;
        resetFlag = false;
        progressComplete = false;
        // Does nothing before initView has created the WebView and the base bridge. Otherwise it
        // resets the load flags, shows the loading page, stops any refresh spinner and hides the
        // error view.
        if (webView != null && webInterface != null) {
            pageFinished = false;
            loadFailed = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            if (!fullScreen && showActionBar) {
                showActionBarView();
            }
            // Removing before posting keeps exactly one timeout pending, even when reloads come in
            // quick succession.
            if (mainHandler != null && loadTimeoutTask != null) {
                mainHandler.removeCallbacks(loadTimeoutTask);
                mainHandler.postDelayed(loadTimeoutTask, loadTimeoutMillis);
            }
            try {
                // Same parameter and header building as shouldOverrideUrlLoading, applied to the
                // intent's url.
                JSONObject params = new JSONObject();
                HashMap<String, String> extraHeaders = new HashMap<>();
                if (attachPheadJson) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(StringDecoder.decode(""), AdCoreSdk.getLogoutUiStyle().toString());
                    params.put(StringDecoder.decode(""), pheadJson);
                    extraHeaders.put(StringDecoder.decode(""), pheadJson.toString());
                    params.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader());
                    extraHeaders.put(StringDecoder.decode(""), AdCoreSdk.buildRequestHeader().toString());
                }
                String jsonParams = this.jsonParams;
                if (jsonParams != null && !TextUtils.isEmpty(jsonParams)) {
                    JSONObject jsonObject = new JSONObject(this.jsonParams);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, jsonObject.get(key));
                    }
                }
                if (useJsonParams) {
                    WebUrlBuilder.loadWithParams(webView, url, params);
                } else {
                    String paramsStr = params.toString();
                    if (!TextUtils.isEmpty(paramsStr) && !paramsStr.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(url, extraHeaders);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the timeout action: it marks the load failed, sets progressDone so the late 100%
     * report is ignored, and shows the error view in place of the page and loading views.
     */
    protected void createLoadTimeoutTask() {
        // 加载超时任务
        loadTimeoutTask = new Runnable() {
            @Override
            public void run() {
                progressDone = true;
                loadFailed = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 1 && reloadWhenLogin) {
                reloadPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView and the bridge first, then drops views and callbacks. Clearing the
        // handler's queue stops any pending timeout or hide task from touching views afterwards.
        super.onDestroy();
        if (webView != null) {
            WebUrlBuilder.releaseWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(loadTimeoutTask);
            mainHandler.removeCallbacks(hideProgressTask);
            // A null token removes every remaining callback and message, including any posted by
            // other code through this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        loadTimeoutTask = null;
        if (statusHelper != null) {
            statusHelper.detach();
            statusHelper = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (pageListener != null) {
            pageListener = null;
        }
        EventBusUtil.unregister(this);
    }


    /**
     * 刷新WebTask
     *
     * @param view
     * @param url
     */
    private void refreshWebTask(WebView view, String url) {
        // The first intercepted navigation only marks the task as shown; each later one restarts
        // the task view.
        if (webTaskEnabled && webTaskView != null) {
            if (taskShown) {
                webTaskView.restart();
            }
            taskShown = true;
        }
    }

    /**
     * Answers both pending callbacks with null but keeps the references.
     */
    private void clearFileCallbacks() {
        try {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean rewardBean) {

    }

    /**
     * 设置actionbar按钮组
     *
     * @param list-json
     */
    @Override
    public void setActionButtons(String list) {
        //activity被销毁了，则返回
        if (isDestroyed()) return;
        // Created lazily; the parsed button list is placed in the action bar's menu container,
        // together with the WebView the buttons act on.
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        // fastjson maps the JSON text onto ActionBarButtonList.
        ActionBarButtonList buttons = JSON.parseObject(list, ActionBarButtonList.class);
        actionButtonController.setButtons(buttons, actionBar.getMenuContainer(), webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                if (webInterface != null && event.getData() != null) {
                    String tag = webInterface.getUniqueFlag();
                    uniqueFlagMatch = tag.equals(event.getData());
                } else {
                    uniqueFlagMatch = true;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (uniqueFlagMatch && event != null && webView != null) {
            if (event.getWhat() == 0) {
                StringPair pair = event.getData();
                WebUrlBuilder.callJs(webView, WebUrlBuilder.buildMessage(
                        StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
            }
        }
    }


    /**
     * Requests an ad for a fixed position. When it loads and the activity is still alive, a 35 dp
     * square gif view showing the ad image is bound to the ad data and added to the action bar's
     * menu container.
     */
    protected void loadSceneGifAd() {
        HdAdManager.getInstance(getApplicationContext()).loadHdAd(StringDecoder.decode(""), new AdCallbackLogger() {
            @Override
            public void onAdLoaded(HdAdData data) {
                if (isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView view = new SceneGifView(getActivity());
                    view.setImageUrl(data.getImage());
                    data.bindView(view);
                    actionBar.getMenuContainer()
                            .addView(view, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
                }
            }
        });
    }

}
