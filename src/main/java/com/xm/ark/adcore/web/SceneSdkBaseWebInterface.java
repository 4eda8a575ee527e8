/*
 * Connects a dsbridge WebView page to native SDK features: loading and showing ads, login and
 * payment through module services, permission checks, clipboard, preferences storage, encryption,
 * and control of the hosting container. Most @JavascriptInterface methods read their arguments
 * from a JSONObject. They answer either with a return value or through a CompletionHandler, and
 * often post view work to the UI thread. Ad state lives in maps keyed by an ad key. The load
 * methods fill these maps and the show, hide and click methods read them, so a load must come
 * before its show. destroy() releases the workers and drops the WebView and context.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderAssembler;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionGuard;
import unnamed.AppDownloader;
import unnamed.NotificationHelper;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Holds the page's WebView and container only through weak references and a strong Context.
 * Subclasses reach them through the protected getters, which return null once the target is gone.
 */
public class SceneSdkBaseWebInterface {

    private final static String TAG = StringDecoder.decode("");

    /**
     * Held strongly until destroy() sets it to null, which is why UI-thread runnables check it
     * again before use. The ad loaders cast it to Activity, so it must be an Activity whenever ads
     * are loaded.
     */
    protected Context mContext;
    /**
     * Weak reference, so holding this bridge does not keep the WebView alive. destroy() clears it
     * and sets the field to null.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting container. destroy() never clears it, so getContainer() can
     * still return a live container after destroy().
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Set only by destroy(). Posted runnables and ad callbacks check it so they stop touching
     * views of a torn-down page.
     */
    protected boolean isDestory = false;

    /**
     * A random UUID made once per instance and exposed only through getUniqueFlag(). Two bridges
     * never share it unless a UUID collides.
     */
    private String mUniqueFlag;

    /**
     * AdWorkers created by loadAdSdk, keyed by the ad key the page sends. showAd looks them up
     * here. destroy() sets this map to null, after which loadAdSdk and showAd return at once.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Per-key load flag. loadAdSdk resets it to false before every load, and only that worker's
     * onAdLoaded sets it to true. showAd refuses to show a key whose flag is not true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Workers created by loadAdView. Each one renders into its own FrameLayout banner container,
     * which hideAdView and showAdView hide, move and reveal.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Load flag for the view-based workers. loadAdView resets it to false on every call,
     * onAdLoaded sets it to true, and showAdView requires it.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    //存放原生广告加载器
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();

    //存放原生广告
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    //存放原生广告注册view
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Builds a fresh UUID for this bridge and wraps the WebView and container in weak references.
     * The context is stored directly.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);

    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * Returns null once the WebView has been garbage collected or after destroy() has set the
     * reference to null. Every caller in this class checks for null before loading a URL.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            WebView webView = webViewReference.get();
            return webView;
        }
        return null;
    }

    /**
     * Returns the container while it is still reachable. Because destroy() leaves
     * containerReference in place, this may still succeed after destroy().
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            IBaseWebViewContainer container = containerReference.get();
            return container;
        }
        return null;
    }

    /**
     * The activity comes from the container, not from mContext. It is null once the container is
     * collected.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            Activity activity = container.getActivity();
            return activity;
        }

        return null;
    }

    /**
     * Forwards only when an activity is available. The info argument is ignored.
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject info) {
        if (getActivity() != null) {
            AdCoreSdk.notifyActivity(getActivity());
        }
    }

    /**
     * Starts an account authorization chosen by the type field and answers once through the
     * callback with a JSON status of 1 or 0. A null context or null info gets a serialized
     * WxLoginResult with code -1 instead. If type matches neither constant, the callback is never
     * completed.
     */
    @JavascriptInterface
    public void bind(JSONObject info, CompletionHandler callback) throws Exception {
        if (mContext == null || info == null) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            String s= JSON.toJSONString(result);
            callback.complete(s);
            return;
        }
        String type = info.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
                // When the required package is not installed, the method answers with a message
                // and status 0 and starts no authorization.
                if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        object.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String result = object.toString();
                    String log = StringDecoder.decode("") + result;
                    callback.complete(result);
                } else {
                    StringDecoder.decode("");

                    // Passes 2 as the second argument to callWxLoginAuthorize. The answer reaches
                    // the page only through onWxLoginAuthorizeResult. loginCallback is left empty,
                    // so the bind flow ignores that path.
                    ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(
                            mContext, 2, new IWxCallback() {
                                @Override
                                public void onResp(BaseResp baseResp) {
                                    // Hands the raw BaseResp, together with this callback, to
                                    // WxRespDispatcher.dispatch, which decides which of the
                                    // callback's methods receive it.
                                    com.xm.ark.base.beans.wx.WxRespDispatcher.dispatch(this, baseResp);
                                }

                                @Override
                                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                                }

                                @Override
                                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                                    JSONObject object = new JSONObject();
                                    String methodName = StringDecoder.decode("");
                                    String logString = methodName + wxLoginResult;
                                    // A failed result becomes status 0 plus the error message.
                                    // Success becomes status 1 with no message. The log strings
                                    // built here are never used.
                                    if (!wxLoginResult.isSuccess()) {
                                        try {
                                            object.put(StringDecoder.decode(""), 0);
                                            object.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            object.put(StringDecoder.decode(""), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String result = object.toString();
                                    String log = StringDecoder.decode("") + result;
                                    callback.complete(result);
                                }
                            });
                }
        } else if (type.equals(StringDecoder.decode(""))) {
                // The second branch uses AppUtils.isInstallAlipay instead of a package lookup.
                // When it returns false, the answer is a message and status 0.
                if (!AppUtils.isInstallAlipay(mContext)) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        object.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String result = object.toString();
                    String log = StringDecoder.decode("") + result;
                    callback.complete(result);
                } else {
                    StringDecoder.decode("");

                    // Passes getActivity(), which is null when the container has already gone. The
                    // IAliCallback answers status 1 with a fixed message on success, and status 0
                    // with the service's error text on failure.
                    ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            JSONObject object = new JSONObject();
                            StringDecoder.decode("");
                            try {
                                object.put(StringDecoder.decode(""), 1);
                                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String result = object.toString();
                            String log = StringDecoder.decode("") + result;
                            callback.complete(result);
                        }

                        @Override
                        public void onLoginFailure(String errMsg) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put(StringDecoder.decode(""), 0);
                                object.put(StringDecoder.decode(""), errMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.complete(object.toString());
                        }
                    });
                }
        }

    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {
    }

    /**
     * Delegates to the login listener registered on AdCoreSdk. Without a context or a listener,
     * the page gets a serialized WxBindResult with success false and code -1.
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, CompletionHandler callback) throws Exception {
        StringDecoder.decode("");
        if (mContext == null || AdCoreSdk.getWxLoginListener() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (callback != null) {
                callback.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }
        // The CompletionHandlerWrapper forwards progress and completion to the page's callback and
        // checks it for null on each call. DefaultWxLoginListener can therefore report results
        // without knowing about dsbridge.
        AdCoreSdk.getWxLoginListener().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {

            @Override
            public void setProgressData(String data) {
                if (callback != null) {
                    callback.setProgressData(data);
                }
            }

            @Override
            public void complete(String retValue) {
                if (callback != null) {
                    callback.complete(retValue);
                }
            }

            @Override
            public void complete() {
                if (callback != null) {
                    callback.complete();
                }
            }
        }));
    }

    /**
     * Answers 1 only when the WebView is a DWebView and reports the named JavaScript method as
     * present. A collected or plain WebView answers 0.
     */
    @JavascriptInterface
    public void checkMethod(JSONObject info, CompletionHandler handler) throws Exception {
        String methodName = info.optString(StringDecoder.decode(""));
        WebView webView = getWebView();
        boolean hasMethod = false;
        if (webView != null && webView instanceof DWebView) {
            hasMethod = ((DWebView) webView).checkMethod(methodName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), hasMethod ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    /**
     * Returns without completing the callback when info is missing or names no permission.
     * Otherwise it answers the permission name with 1 for granted or 0 for not granted.
     */
    @JavascriptInterface
    public void checkPermission(JSONObject info, CompletionHandler callback) throws JSONException {
        if (info == null) {
            return;
        }
        String name = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(name)) {
            return;
        }
        boolean granted = PermissionUtils.isGranted(name);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), name);
        result.put(StringDecoder.decode(""), granted ? 1 : 0);
        callback.complete(result.toString());
    }

    /**
     * Asks the container to close itself. The info argument is unused, and nothing happens once
     * the container is gone.
     */
    @JavascriptInterface
    public void close(JSONObject info) throws JSONException {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * Ignores a missing or empty text. The write is posted to the UI thread, and mContext is
     * checked again inside the runnable because destroy() may set it to null in the meantime.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject info) throws JSONException {
        if (info == null) {
            return;
        }
        final String text = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    // Uses the framework ClipboardManager's plain-text setText, so the page can
                    // only place a string on the clipboard.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    cm.setText(text);
                }
            }
        }, false);
    }

    /**
     * Decrypts the page's value with EncodeUtils.decryptData and returns the result as the raw
     * completion value. It returns silently when the handler or param is missing, or when param
     * lacks the field. An empty value is passed back unchanged, without decryption.
     */
    @JavascriptInterface
    public void decryptAes(JSONObject param, CompletionHandler handler) throws Exception {

        if (handler == null || param == null || !param.has(StringDecoder.decode(""))) {
            return;
        }

        String cipherText = param.optString(StringDecoder.decode(""));

        if (!TextUtils.isEmpty(cipherText)) {
            cipherText = EncodeUtils.decryptData(cipherText);
        }

        handler.complete(cipherText);
    }

    //获取phead
    @JavascriptInterface
    public String getAdheadString(JSONObject info) throws JSONException {
        // Returns synchronously through the dsbridge return value rather than a callback. The
        // header JSON comes from NetSeverUtils. getPheadString, by contrast, builds its header
        // with AdCoreSdk.buildRequestHeader.
        return NetSeverUtils.getPheadJson(mContext).toString();
    }


    /**
     * Reads the clipboard on the UI thread and answers with its text. With no context left, or if
     * reading throws, the exception is only printed and the handler is never completed.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject info, final CompletionHandler handler) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    try {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                        JSONObject result = new JSONObject();
                        // cm.getText() can be null for an empty clipboard. org.json's put with a
                        // null value removes the key, so the page receives an object without the
                        // field.
                        result.put(StringDecoder.decode(""), cm.getText());
                        handler.complete(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }


    /**
     * Answers the step string from the scene params' current-step handle. It returns without
     * completing the callback when either the params or the handle is missing.
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject bean, CompletionHandler callback) throws Exception {

        if (AdCoreSdk.getSceneParams() == null || AdCoreSdk.getSceneParams().getCurrentStepHandle() == null) {
            return;
        }

        String currentStep = AdCoreSdk.getSceneParams().getCurrentStepHandle().get();

        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(""), currentStep);

        callback.complete(object.toString());
    }

    /**
     * Wraps the network state in a JSON object. Any exception from Machine.buildNetworkState is
     * swallowed, so the page then receives an empty object instead of an error.
     */
    @JavascriptInterface
    public void getNetType(JSONObject bean, CompletionHandler callback) {
        JSONObject object = new JSONObject();

        try {
            String networkState = Machine.buildNetworkState(mContext);
            object.put(StringDecoder.decode(""), networkState);
        } catch (Exception e) {

        }

        callback.complete(object.toString());
    }

    /**
     * Same source as getNetType, but the state string is passed back raw instead of being wrapped
     * in JSON, and exceptions propagate to the bridge.
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject bean, CompletionHandler callback) throws Exception {

        String networkState = Machine.buildNetworkState(mContext);

        callback.complete(networkState);
    }

    /**
     * A synchronous return of the request header JSON built by AdCoreSdk. The info argument is
     * ignored.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject info) throws JSONException {
        return AdCoreSdk.buildRequestHeader().toString();
    }


    /**
     * A synchronous return of the SDK status JSON string for the current context.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject info) throws JSONException {
        return AdCoreSdk.getCommonStatusJson(mContext);
    }

    /**
     * Hides a view ad's banner container with GONE on the UI thread. Only workers from loadAdView
     * are consulted, so keys loaded through loadAdSdk are ignored.
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject object) throws JSONException {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adKey = object.optString(StringDecoder.decode(""));
                AdWorker worker = mAdWorkersForNative.get(adKey);
                if (worker != null) {
                    ViewGroup container = worker.getAdWorkerParams().getBannerContainer();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }, false);

    }


    /**
     * Runs on the UI thread and does nothing if the container has been collected. hideLoadingPage
     * and the show variants below follow the same pattern.
     */
    @JavascriptInterface
    public void hideLoadingDialog(final JSONObject info) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(final JSONObject info) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject data) throws Exception {

    }

    /**
     * Ignores a missing info or empty package name without completing the callback. Otherwise it
     * answers 1 when AppUtils finds the package installed, or 0 when it does not.
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject info, CompletionHandler callback) throws JSONException {
        if (info == null) {
            return;
        }
        String pack = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pack)) {
            return;
        }
        boolean installed = AppUtils.isAppInstall(mContext, pack);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), installed ? 1 : 0);
        callback.complete(result.toString());
    }

    /**
     * Answers 1 or 0 from NotificationHelper.isEnabled for the current context.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject info, CompletionHandler callback) throws JSONException {
        JSONObject result = new JSONObject();
        boolean enabled = NotificationHelper.isEnabled(mContext);
        result.put(StringDecoder.decode(""), enabled ? 1 : 0);
        callback.complete(result.toString());
    }

    /**
     * Always completes the callback. It answers 0 for a missing info or empty package name, and
     * otherwise 1 or 0 depending on whether AppUtils.launchApp reports a launch.
     */
    @JavascriptInterface
    public void launchApp(JSONObject info, CompletionHandler callback) {
        JSONObject object = new JSONObject();
        if (info == null) {
            try {
                object.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(object.toString());
            return;
        }
        String pack = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pack)) {
            try {
                object.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(object.toString());
        } else {
            boolean launched = AppUtils.launchApp(mContext, pack);
            try {
                object.put(StringDecoder.decode(""), launched ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(object.toString());
        }
    }

    /**
     * Needs a live activity as a gate, but the settings screen itself is opened through the
     * utilcode AppUtils helper, not through that activity.
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * Builds a launch JSON string by placing the page's url and title between fixed fragments,
     * then hands it to LaunchHelper. Nothing happens without an activity. Characters in url or
     * title are inserted as they are, with no escaping.
     */
    @JavascriptInterface
    public void launchH5(final JSONObject object) {
        String url = object.optString(StringDecoder.decode(""));
        String title = object.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            LaunchHelper.handleLaunchJson(getActivity(), StringDecoder.decode("") + url + StringDecoder.decode("")
                    + title + StringDecoder.decode(""));
        }
    }

    @JavascriptInterface
    public void launchMini(final JSONObject info) throws JSONException {
        if (info == null) {
            return;
        }

    }

    /**
     * For the one guarded page value, openPage runs inside ActionGuard.tryRun. If tryRun returns
     * true, the call is treated as done. Otherwise, and for every other page value, openPage is
     * called directly with the full JSON.
     */
    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject info) throws JSONException {
        String page = info.optString(StringDecoder.decode(""));
        if (TextUtils.equals(page, StringDecoder.decode(""))) {
            boolean isExec = ActionGuard.tryRun(() -> {
                AdCoreSdk.openPage(mContext, info.toString());
            });
            if (isExec) {
                return;
            }
        }

        AdCoreSdk.openPage(mContext, info.toString());
    }

    /**
     * Loads one AdWorker per ad key and streams its events to the page in two ways: through the
     * dsbridge callback and through a URL loaded into the WebView. Calling again with the same key
     * reuses the cached worker and listener. That listener captured the first call's callback and
     * result object, so events still go to them.
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject info, final CompletionHandler callback) throws JSONException {
        if (info == null || mAdWorkers == null) {
            return;
        }
        final String adKey = info.optString(StringDecoder.decode(""));
        String activityEntrance = info.optString(StringDecoder.decode(""));
        String activitySource = info.optString(StringDecoder.decode(""));

        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adKey);

        // The flag is reset before the worker is looked up or created. A reload therefore makes
        // showAd refuse the key until onAdLoaded fires again.
        AdWorker worker = mAdWorkers.get(adKey);
        mAdLoaded.put(adKey, false);
        if (worker == null) {

            SceneAdRequest sceneAdRequest = new SceneAdRequest(adKey);
            sceneAdRequest.setActivityEntrance(activityEntrance);
            sceneAdRequest.setActivitySource(activitySource);

            // Casts mContext to Activity, so this bridge must be built with an Activity context
            // before ads are loaded. The activity entrance and source travel with the
            // SceneAdRequest.
            worker = new AdWorker((Activity) mContext, sceneAdRequest, null, new IAdListener() {
                // Every callback writes its status into the same result object, overwriting the
                // previous value: 1 loaded, 3 clicked, 4 showed, 7 video finished, 8 stimulate
                // success, 9 reward finished. These use setProgressData, which keeps the dsbridge
                // call open. Closed 6, failed 2 and show failed 5 use complete, which ends it. For
                // example, after a load and a show, the object carries 4.
                @Override
                public void onAdLoaded() {
                    mAdLoaded.put(adKey, true);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Besides the callback, each event is also pushed by loading a URL that wraps
                    // the result JSON. The same URL is passed to
                    // SensorsDataAutoTrackHelper.loadUrl2.
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 3);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 6);
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    String logString = StringDecoder.decode("") + s;
                    try {
                        result.put(StringDecoder.decode(""), 2);
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 5);
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 4);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 9);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 8);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 7);
                        callback.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // Cached only after creation succeeds. Later calls skip construction and keep the
            // listener attached here.
            mAdWorkers.put(adKey, worker);
        }
        // Runs on every call, for new and cached workers alike, so each call triggers a fresh
        // load.
        worker.loadAd();
    }

    /**
     * Loads a view-based ad into its own FrameLayout. When the ad loads, the layout is attached
     * off-screen inside the container's banner area, measured, and its size reported to the page.
     * showAdView can then move it into place. A missing object or context returns silently.
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject object) throws JSONException {

        if (object == null || mContext == null) {
            return;
        }
        final String adKey = object.optString(StringDecoder.decode(""));
        String activityEntrance = object.optString(StringDecoder.decode(""));
        String activitySource = object.optString(StringDecoder.decode(""));
        // The requested width arrives in dp and is converted to pixels. A missing width gives 0,
        // and a width of 0 or less later means MATCH_PARENT. For example, 360 dp on a density-3
        // screen gives px = 1080.
        final int px = PxUtils.dip2px((float) object.optDouble(StringDecoder.decode("")));
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adKey);

        AdWorker worker = mAdWorkersForNative.get(adKey);
        // Marks the key as not loaded before the load starts, so showAdView ignores it until
        // onAdLoaded runs again.
        mAdLoadedForNative.put(adKey, false);

        if (worker == null) {
            // Sets the left and right edges of a new container to span px before it has parents,
            // giving it an initial width. The real width is applied through layout params in
            // onAdLoaded.
            FrameLayout container = new FrameLayout(mContext);
            if (px > 0) {
                container.setLeft(0);
                container.setRight(px);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);

            SceneAdRequest sceneAdRequest = new SceneAdRequest(adKey);
            sceneAdRequest.setActivityEntrance(activityEntrance);
            sceneAdRequest.setActivitySource(activitySource);

            worker = new AdWorker((Activity) mContext, sceneAdRequest, params);

            mAdWorkersForNative.put(adKey, worker);
        }

        // A new listener is set on every call, unlike loadAdSdk. Events therefore reach the result
        // object and width of the most recent call.
        worker.setAdListener(new AdEventListener() {
            // Reports status 9 with the width and height in dp. If the container has no height
            // yet, it waits for a layout pass that gives it one, keeping at most one such listener
            // in the container's tag.
            private void handleResult(final JSONObject result, final int width, final ViewGroup container,
                                      final String key, final WebView webView) {
                try {
                    result.put(StringDecoder.decode(""), 9);
                    result.put(StringDecoder.decode(""), PxUtils.px2dip(width));

                    // A height of 0 or less means the ad view has not been laid out yet, so
                    // reporting is deferred to the layout listener.
                    int layoutHeight2 = container.getHeight();
                    if (layoutHeight2 <= 0) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        View.OnLayoutChangeListener layoutChangeListener =
                                new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        if (isDestory) return;
                                        int layoutHeight = v.getHeight();
                                        // Reports only when a positive width was requested and the
                                        // height exceeds 50 px. With px = 0, the deferred report
                                        // never fires. The url built on the next lines is replaced
                                        // before use whenever the WebView exists.
                                        if (width > 0 && layoutHeight > 50) {
                                            try {
                                                result.put(StringDecoder.decode(""), PxUtils.px2dip(layoutHeight));
                                                StringDecoder.decode("");
                                                String url = StringDecoder.decode("") + key + StringDecoder.decode("") + width + StringDecoder.decode("") + layoutHeight;
                                                if (webView != null) {
                                                    url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                                                    webView.loadUrl(url);
                                                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // After a successful report, the listener removes
                                            // itself through the tag, so later layout passes do
                                            // not resend the size.
                                            Object tag = container.getTag();
                                            if (tag instanceof View.OnLayoutChangeListener) {
                                                container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                                                container.setTag(null);
                                            }
                                        }
                                    }
                                };
                        // Removes any listener left by an earlier load of this container before
                        // installing the new one. The tag always points at the single active
                        // listener.
                        Object tag = container.getTag();
                        if (tag instanceof View.OnLayoutChangeListener) {
                            container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                        }
                        container.setTag(layoutChangeListener);
                        container.addOnLayoutChangeListener(layoutChangeListener);
                    } else {
                        // When the container is already measured, the height is reported at once.
                        // For example, 450 px at density 3 is reported as 150.
                        result.put(StringDecoder.decode(""), PxUtils.px2dip(layoutHeight2));
                        StringDecoder.decode("");
                        String url = StringDecoder.decode("") + key + StringDecoder.decode("") + width + StringDecoder.decode("") + layoutHeight2;
                        if (webView != null) {
                            url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Returns early once destroyed. Status 1 is pushed to the WebView before any view
            // work, and the placement below stops silently if the container or its banner parent
            // is missing.
            @Override
            public void onAdLoaded() {
                if (isDestory) return;
                mAdLoadedForNative.put(adKey, true);

                try {
                    result.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                AdWorker worker = mAdWorkersForNative.get(adKey);
                if (worker != null) {
                    AdWorkerParams nativeParams = worker.getAdWorkerParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) return;
                    ViewGroup parent = container.getBannerContainer();
                    if (parent == null) return;
                    if (nativeParams != null) {
                        ViewGroup bannerContainer = nativeParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // The container is attached only on the first load. Later loads reuse
                            // the attached container and just clear its children.
                            if (bannerContainer.getParent() == null) {
                                parent.addView(bannerContainer, px, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
                            // Reapplies the width on every load, using MATCH_PARENT when the page
                            // gave no positive width.
                            lp.width = (px <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : px);
                            bannerContainer.setLayoutParams(lp);
                            Activity activity = getActivity();
                            // Shows into the container's activity when one is available. Otherwise
                            // it falls back to casting mContext.
                            worker.show(activity == null ? (Activity) mContext : activity);

                            //这个时候代表广告已经加载, 但是view不可见，可以预留显示广告的大小
                            bannerContainer.setVisibility(View.INVISIBLE);
                            // Keeps the ad laid out but invisible, and shifts it beyond the
                            // screen's right edge by 100 px more than the screen width. This lets
                            // it be measured without being seen until showAdView moves it back.
                            bannerContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100)
                                    .setDuration(0).start();

                            //loadUrl
                            bannerContainer.post(() -> handleResult(result, px, bannerContainer, adKey, webView));

                        }
                    }
                }
            }

            // Click, close, show and show-failed events skip the isDestory check. After destroy()
            // they reach nothing only because getWebView() then returns null.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            // Failure is reported as status 2 only while not destroyed. The worker stays cached,
            // so a later loadAdView call can retry it.
            @Override
            public void onAdFailed(String s) {

                if (isDestory) return;
                try {
                    result.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                StringDecoder.decode("");
                String logString = StringDecoder.decode("") + s;
            }

            @Override
            public void onAdShowFailed() {
                try {
                    result.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
        worker.loadAd();
    }


    /**
     * Loads native ad data described by the page's JSON and completes the callback once, with a
     * wrapped data object or with the failure text. A parse result of null or an unknown ad
     * platform completes at once with a fixed string.
     */
    @JavascriptInterface
    public void loadNativeAdData(final JSONObject data, final CompletionHandler callback) throws Exception {
        if (data == null) {
            return;
        }

        // fastjson maps the page's fields onto PositionConfigItem. The platform and ad id read
        // from it choose the AdSource and form the key.
        PositionConfigBean.PositionConfigItem itemBean = JSON.parseObject(data.toString(), PositionConfigBean.PositionConfigItem.class);
        if (itemBean == null) {

            if (callback != null) {
                callback.complete(StringDecoder.decode(""));
            }

            return;
        }

        //获取广告厂商数据对应信息
        AdSourceRegistry registry = AdSourceRegistry.getInstance();
        // AdSourceRegistry resolves the platform name to a source. Without one, no loader can be
        // built.
        AdSource adSource = registry.getSource(itemBean.getAdPlatform());
        if (adSource == null) {
            if (callback != null) {
                callback.complete(StringDecoder.decode(""));
            }
            return;
        }
        //生成唯一key
        final String adKey = createAdConfigKey(itemBean);

        // Reads the loader back from mAdLoaderMap when the load succeeds. It adds the generated
        // key to the ad's JSON so the page can later pass it to registerNativeAd and
        // nativeAdClick, then caches the NativeAd under that key.
        AdEventListener proxyListener = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                AdLoader adLoader = mAdLoaderMap.get(adKey);
                if (adLoader != null && adLoader.getNativeADData() != null) {
                    NativeAd<?> adPlatform3NativeAd = adLoader.getNativeADData();
                    JSONObject object = adPlatform3NativeAd.toJSONData();
                    try {
                        object.put(StringDecoder.decode(""), adKey);
                    } catch (JSONException e) {
                    }
                    mNativeADDataMap.put(adKey, adPlatform3NativeAd);
                    if (callback != null) {
                        String json = StringDecoder.decode("") + object.toString() + StringDecoder.decode("");
                        callback.complete(json);
                    }
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null) {
                    String json = StringDecoder.decode("") + s + StringDecoder.decode("");
                    callback.complete(json);
                }
            }
        };

        // Passes getActivity(), which may be null. The loader is put into the map before load() so
        // the listener can find it, even if the load finishes quickly.
        AdLoader adLoader = AdLoaderAssembler.createLoader(getActivity(), adSource, itemBean, proxyListener, null, itemBean.getAdId());
        adLoader.setSceneAdRequest(new SceneAdRequest(itemBean.getAdId()));
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();
    }

    /**
     * Opens the SDK's login flow whenever info is present. The callback is never completed.
     */
    @JavascriptInterface
    public void login(JSONObject info, CompletionHandler callback) {
        if (info == null) {
            return;
        }
        AdCoreSdk.gotoLogin();
    }

    /**
     * Makes sure the native ad is registered, then clicks the invisible placeholder view. The
     * NativeAd treats that click as a click on the ad.
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject object) {
        if (object == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(object);
                View registerView = mNativeAdRegViewMap.get(object.optString(StringDecoder.decode("")));
                if (registerView != null) {
                    registerView.performClick();
                }
            }
        }, false);
    }


    /**
     * Tells the container, on the UI thread, that a refresh has finished.
     */
    @JavascriptInterface
    public void onRefreshComplete(final JSONObject data) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }


    /**
     * Needs an activity, and passes it to AdCoreSdk.openLaunchPage.
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject object) {
        if (getActivity() != null) {
            AdCoreSdk.openLaunchPage(getActivity());
        }
    }

    /**
     * Opens the notification settings through NotificationHelper. The info argument is unused.
     */
    @JavascriptInterface
    public void openNotification(JSONObject info) throws JSONException {
        NotificationHelper.openSettings(mContext);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject data) throws JSONException {
    }

    /**
     * Has an effect only in debug builds, where it shows a short toast.
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject data, CompletionHandler callback) throws JSONException {
        if (AdCoreSdk.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a payment when type matches and answers status 1 on success, or 0 with a message.
     * Missing context or object gets status 0 at once. Any other type leaves the callback
     * uncompleted.
     */
    @JavascriptInterface
    public void pay(final JSONObject object, final CompletionHandler callback) throws JSONException {
        if (mContext == null || object == null) {

            JSONObject objResult = new JSONObject();
            try {
                objResult.put(StringDecoder.decode(""), 0);
                objResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.complete(objResult.toString());
            return;
        }

        String type = object.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
                ThreadUtils.runInUIThread(() -> {

                    String payStr = null;
                    try {
                        // The payment string arrives AES-encrypted, and AESUtils.decrypt turns it
                        // back before it is passed on. A decryption error answers status 0 and
                        // stops before the pay service is called.
                        payStr = AESUtils.decrypt(object.optString(StringDecoder.decode("")));
                        String methodName = StringDecoder.decode("");
                        String payStrLog = methodName + payStr;
                    } catch (Exception e) {
                        e.printStackTrace();

                        JSONObject objResult = new JSONObject();
                        try {
                            objResult.put(StringDecoder.decode(""), 0);
                            objResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        } catch (JSONException e1) {
                            e.printStackTrace();
                        }

                        callback.complete(objResult.toString());
                        return;
                    }


                    // IWeChatService.pay receives the decrypted string. Its failure passes the
                    // service's message through with status 0.
                    ModuleService.getService(IWeChatService.class).pay(
                            mContext,
                            payStr,
                            new IWXPayCallBack() {
                                @Override
                                public void payFail(int i, String s) {


                                    JSONObject objResult = new JSONObject();
                                    try {
                                        objResult.put(StringDecoder.decode(""), 0);
                                        objResult.put(StringDecoder.decode(""), s);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    callback.complete(objResult.toString());
                                }

                                @Override
                                public void paySuccess() {

                                    JSONObject objResult = new JSONObject();
                                    try {
                                        objResult.put(StringDecoder.decode(""), 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    callback.complete(objResult.toString());
                                }
                            });
                }, false);
        }
    }

    /**
     * Runs the container's pull-to-refresh on the UI thread.
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject data) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject data) {
    }

    /**
     * Binds the cached NativeAd for the given key to a placeholder View in the container's native
     * ad group. It does nothing until loadNativeAdData has stored that key, and does nothing once
     * the container or context is gone.
     */
    @JavascriptInterface
    public void registerNativeAd(final JSONObject data) {
        if (data == null) {
            return;
        }
        final String key = data.optString(StringDecoder.decode(""));
        NativeAd<?> nativeAd = mNativeADDataMap.get(key);
        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                IBaseWebViewContainer container = getContainer();
                if (container == null) return;
                if (mContext == null) {
                    return;
                }

                View registerView = mNativeAdRegViewMap.get(key);
                if (registerView == null) {
                    //注册view, 代替按钮
                    registerView = new View(mContext);
                    // One placeholder per key, created and registered only once. Repeated calls
                    // reuse it instead of registering the ad again.
                    mNativeAdRegViewMap.put(key, registerView);

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(registerView);

                    // Registers the placeholder twice: once as the ad's view and once as its only
                    // clickable view. performClick on it is therefore routed to the ad.
                    nativeAd.registerView(container.getNativeAdGroup(), registerView);
                    nativeAd.registerView(container.getNativeAdGroup(), clickViews);
                }

            }, false);
        }

    }

    /**
     * Uses the single-argument runInUIThread, unlike most methods here, which pass false as a
     * second argument.
     */
    @JavascriptInterface
    public void reload(JSONObject data) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Answers the permission name with status 1 when it is already granted or granted after the
     * prompt, or -1 with a message when denied. A missing info or empty name returns without
     * completing the callback.
     */
    @JavascriptInterface
    public void requestPermission(final JSONObject info, final CompletionHandler callback) throws JSONException {
        if (info == null) {
            return;
        }
        String name = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(name)) {
            return;
        }
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), name);
        boolean granted = PermissionUtils.isGranted(name);
        if (!granted) {
            // The utilcode PermissionUtils request shows the system prompt and reports back
            // through SimpleCallback. The shared result object is completed from whichever branch
            // runs.
            PermissionUtils.permission(name).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        result.put(StringDecoder.decode(""), -1);
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).request();
        } else {
            result.put(StringDecoder.decode(""), 1);
            callback.complete(result.toString());
        }
    }

    /**
     * Returns the stored value for the key, falling back to the page's default field when the
     * stored value is empty. For example, with nothing stored the default is returned, and with a
     * stored non-empty value the default is ignored.
     */
    @JavascriptInterface
    public String sGetItem(JSONObject info) {
        String key = info.optString(StringDecoder.decode(""));
        String defaultString = info.optString(StringDecoder.decode(""), "");
        // The value first read from info is overwritten here, so the default is read again below.
        // Keys are stored with a fixed prefix in a named preferences file, and sSetItem and
        // sRemoveItem use the same prefix and file.
        defaultString = new SharePrefenceUtils(mContext, StringDecoder.decode("")).getString(StringDecoder.decode("") + key);
        if (TextUtils.isEmpty(defaultString)) {
            defaultString = info.optString(StringDecoder.decode(""), "");
        }
        return defaultString;
    }

    /**
     * Deletes the prefixed key from the same preferences file that sGetItem and sSetItem use.
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject info) {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = info.optString(StringDecoder.decode(""));
        prefenceUtils.remove(StringDecoder.decode("") + key);
    }

    /**
     * Always returns true, whether or not the write succeeded. A missing value field stores an
     * empty string.
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject info) {
        String key = info.optString(StringDecoder.decode(""));
        String value = info.optString(StringDecoder.decode(""));
        new SharePrefenceUtils(mContext, StringDecoder.decode("")).putString(StringDecoder.decode("") + key, value);
        return true;
    }

    /**
     * Passes the key and data strings to AdCoreSdk.postEvent. A missing info is ignored.
     */
    @JavascriptInterface
    public void sendMessage(JSONObject info) throws Exception {
        if (info == null) {
            return;
        }
        String key = info.optString(StringDecoder.decode(""));
        String data = info.optString(StringDecoder.decode(""));
        AdCoreSdk.postEvent(key, data);
    }

    /**
     * Hands the raw JSON text to the container on the UI thread.
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject data) throws JSONException {

        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(data.toString());
            }
        }, false);
    }

    /**
     * Stores the start-from value in AdCoreSdk. A missing field gives an empty string.
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject info) throws JSONException {
        AdCoreSdk.setStartFrom(info.optString(StringDecoder.decode("")));
    }

    /**
     * Shows an ad loaded by loadAdSdk, but only when its worker exists and its load flag has been
     * set to true. Showing happens on the UI thread and is skipped after destroy().
     */
    @JavascriptInterface
    public void showAd(JSONObject info) throws JSONException {

        if (mAdWorkers == null) {
            return;
        }

        String adKey = info.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkers.get(adKey);

        if (worker == null || !mAdLoaded.get(adKey)) {

            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                Activity activity = getActivity();
                worker.show(activity == null ? (Activity) mContext : activity);
            }
        }, false);
    }

    /**
     * Moves a loaded view ad's container to the page's x and y, both converted from dp to px, and
     * makes it visible. It needs a worker from loadAdView with its load flag set.
     */
    @JavascriptInterface
    public void showAdView(final JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        final int x = PxUtils.dip2px(object.optInt(StringDecoder.decode("")));
        final int y = PxUtils.dip2px(object.optInt(StringDecoder.decode("")));
        final String adKey = object.optString(StringDecoder.decode(""));

        final AdWorker worker = mAdWorkersForNative.get(adKey);

        if (worker == null || !mAdLoadedForNative.get(adKey)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                AdWorkerParams cacheBean = worker.getAdWorkerParams();
                if (cacheBean != null) {
                    ViewGroup container = cacheBean.getBannerContainer();
                    if (container != null) {
                        // Setting x and y with a zero-duration animation replaces the off-screen
                        // translation applied in onAdLoaded. Visibility is switched only after
                        // that, so the view appears at its new position.
                        container.animate().setDuration(0).x(x).y(y).start();
                        container.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, false);
    }

    /**
     * Parses the page's JSON into an AdModuleExcitationBean with fastjson, or passes null when
     * data is missing. The container then shows the exit reward view on the UI thread.
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject data) throws Exception {
        AdModuleExcitationBean rewardBean = null;
        if (data != null) {
            rewardBean = JSON.parseObject(data.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean finalRewardBean = rewardBean;

        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(finalRewardBean);
            }
        });
    }

    /*------------------------------------------- 公共方法 ---------------------------------------------*/

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject data) throws JSONException {

        //广告来源场景数据
        SceneAdPath sceneAdPath = new SceneAdPath();

        // Copies the nested entrance and source into a SceneAdPath when that nested object exists.
        // Otherwise the path stays unset.
        if (data != null) {
            JSONObject paramInfo = data.optJSONObject(StringDecoder.decode(""));
            if (paramInfo != null) {
                String activityEntrance = paramInfo.optString(StringDecoder.decode(""));
                String activitySource = paramInfo.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(activityEntrance);
                sceneAdPath.setActivitySource(activitySource);
            }
        }

        // A missing data argument is sent to the dialog as an empty string rather than null.
        String dataStr = data != null ? data.toString() : "";
        AdCoreSdk.showWinningDialog(dataStr, sceneAdPath);
    }

    /**
     * Shows the loading dialog through the container on the UI thread. The info argument is not
     * used.
     */
    @JavascriptInterface
    public void showLoadingDialog(final JSONObject info) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(final JSONObject info) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Same parsing as showExitRewardView, but it calls the container's showRewardView.
     */
    @JavascriptInterface
    public void showRewardView(JSONObject data) throws Exception {
        AdModuleExcitationBean rewardBean = null;
        if (data != null) {
            rewardBean = JSON.parseObject(data.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean finalRewardBean = rewardBean;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(finalRewardBean);
            }
        });
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject data) throws Exception {

    }

    /**
     * Answers the signature of the page's string from AdCoreSdk.signRequest. An empty input gets
     * an empty signature without signing.
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject data, CompletionHandler callback) throws Exception {

        JSONObject result = new JSONObject();

        String dt = data.optString(StringDecoder.decode(""));
        String signStr = "";
        if (!TextUtils.isEmpty(dt)) {
            signStr = AdCoreSdk.signRequest(dt);
        }
        result.put(StringDecoder.decode(""), signStr);
        callback.complete(result.toString());
    }

    /**
     * Logs out in a fixed order: prepare the logout, close the page, run the optional hint class,
     * then record the cancel state.
     */
    @JavascriptInterface
    public void sureLogoutAccount(final JSONObject param) throws Exception {
        LogoutHintActivity.prepareLogout(mContext);

        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

        try {
            if (AdCoreSdk.getSceneParams().getBeforeLogoutHint() != null) {
                // The hint is configured as a class and created by reflection, so it needs an
                // accessible no-argument constructor. Any failure here, including missing scene
                // params, is printed and the logout continues.
                IBeforeLogoutHint hint = (IBeforeLogoutHint) AdCoreSdk.getSceneParams().getBeforeLogoutHint().newInstance();
                hint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        // Records the cancel state with both flags true and the current time in milliseconds.
        OperationManager.getInstance().saveCancelState(true, true, System.currentTimeMillis());
    }

    /**
     * Ignores a missing or empty message. The toast is built on the UI thread and skipped if
     * destroy() has already set the context to null.
     */
    @JavascriptInterface
    public void toast(JSONObject info) throws JSONException {
        if (info == null) {
            return;
        }
        final String message = info.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * Binds the user info already held by the login listener to the account without starting a new
     * authorization. Missing context, listener or user info each answers a WxBindResult with code
     * -1.
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject data, CompletionHandler callback) throws Exception {
        StringDecoder.decode("");
        if (mContext == null || AdCoreSdk.getWxLoginListener() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (callback != null) {
                callback.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }

        if (AdCoreSdk.getWxLoginListener().getWxUserInfo() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (callback != null) {
                callback.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }

        // The user info is read again after the null check above. The IUserService result is
        // serialized with fastjson and passed to the callback unchanged.
        WxUserLoginResult wxUserInfo = AdCoreSdk.getWxLoginListener().getWxUserInfo();

        //将微信信息绑定到帐号
        ModuleService
                .getService(IUserService.class)
                .bindWeChatInfoToAccount(wxUserInfo, bindResult -> {
                    if (callback != null) {
                        callback.complete(JSON.toJSONString(bindResult));
                    }
                });

    }

    /**
     * Passes the status integer to the container on the UI thread. A missing field gives 0.
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject object) throws JSONException {

        if (object != null) {

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IBaseWebViewContainer container = getContainer();
                    if (container != null) {
                        container.updateTipStatus(object.optInt(StringDecoder.decode("")));
                    }
                }
            }, false);
        }
    }

    /**
     * Reports the event name and extra info through EventReporter.reportAndCache. It is skipped
     * once the context is gone.
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject info) {
        if (mContext == null) {
            return;
        }
        String eventName = info.optString(StringDecoder.decode(""));
        String additionInfo = info.optString(StringDecoder.decode(""));
        EventReporter eventReporter = EventReporter.getInstance(mContext);
        eventReporter.reportAndCache(eventName, additionInfo);
    }

    /**
     * Forwards the whole JSON to AdCoreSdk.openPage, with no guard and no checks on its fields.
     */
    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject info) throws JSONException {
        AdCoreSdk.openPage(mContext, info.toString());
    }

    @JavascriptInterface
    public void appAction(JSONObject data) {

    }

    /**
     * Starts a download when a named permission is held, or asks for it first. A blank file name,
     * or a context already released by destroy(), stops it. Denial does nothing, so the page gets
     * no signal either way.
     */
    @JavascriptInterface
    public void downloadFile(String fileUrl, String fileName) {
        if (mContext == null) {
            return;
        }

        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }

        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(fileUrl, fileName);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        // The rationale step always asks again. The theme callback makes the
                        // permission activity full screen.
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            startDownloadFile(fileUrl, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

                        }
                    }).theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            })
                    .request();
        }
    }

    /**
     * Queues the download with AppDownloader and shows a long toast. The toast is shown directly
     * on the main thread and posted there from other threads, because toasts need a looper thread.
     */
    private void startDownloadFile(String fileUrl, String fileName) {
        AppDownloader.getInstance(mContext).download(fileName, fileUrl, null, false);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void downloadFile(final JSONObject info) {
        if (info == null) {
            return;
        }
    }

    /**
     * Reads the boolean flag, defaulting to false when absent, and applies it to the container on
     * the UI thread. The next three enable methods work the same way for their own container
     * setting.
     */
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }

        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }

        data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    /**
     * Mirror of decryptAes. It encrypts a non-empty value with EncodeUtils.encryptData, and
     * otherwise returns the input unchanged or returns silently.
     */
    @JavascriptInterface
    public void encryptAes(JSONObject param, CompletionHandler handler) throws Exception {

        if (handler == null || param == null || !param.has(StringDecoder.decode(""))) {
            return;
        }

        String clearText = param.optString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(clearText)) {
            clearText = EncodeUtils.encryptData(clearText);
        }

        handler.complete(clearText);
    }

    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject info, CompletionHandler callback) throws JSONException {
        if (info == null) {
            return;
        }
    }


    /**
     * Joins the platform, ad id and current millisecond time with separators. Each
     * loadNativeAdData call gets a new key, unless two calls for the same item fall in the same
     * millisecond.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem itemBean) {
        long timeStamp = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(itemBean.getAdPlatform());
        builder.append(StringDecoder.decode(""));
        builder.append(itemBean.getAdId());
        builder.append(StringDecoder.decode(""));
        builder.append(timeStamp);
        return builder.toString();
    }

    /**
     * Sets the destroyed flag first so pending UI runnables and callbacks stop. It then drops the
     * WebView and context, destroys the workers and loaders, and empties the native ad caches.
     */
    public void destroy() {
        isDestory = true;

        if (webViewReference != null) {
            webViewReference.clear();
        }

        // After this, getWebView() returns null, and every event push that checks it becomes a
        // no-op.
        webViewReference = null;
        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers.clear();
            // The map is set to null as well as emptied, which makes later loadAdSdk and showAd
            // calls return immediately.
            mAdWorkers = null;
        }

        // The native worker maps are cleared but kept non-null, so a later loadAdView call with a
        // live context can create new workers.
        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                worker.destroy();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Each loader is destroyed before the map is emptied. The placeholder views and NativeAd
        // objects cleared above drop out of this bridge's caches only.
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

}
