package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xm.ark.adcore.ad.loader.AdPreloader;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.core.managers.AdCacheSwitcher;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.ActivateCallback;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.ActivityLifecycleTracker;
import com.xm.ark.statistics.EventReporter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FingerprintManager;
import unnamed.StringPair;
import unnamed.WebMessageEvent;

/**
 * 广告 SDK 的入口：保存 Application 与 SceneAdParams，启动各个常驻部件，并向其它模块提供公共信息
 */
public final class AdCoreSdk {

    /**
     * 接入方提供的动作（如跳转登录）
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * 设备标识：OAID、CDID（数盟 queryId）、设备 id
     */
    public static final class MdidInfo {
        private String oaid;
        private String cdid;
        private String deviceid;

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }

        public String getDeviceid() {
            return deviceid;
        }
    }

    private static final AdCoreSdk sInstance = new AdCoreSdk();
    private static final MdidInfo sMdidInfo = new MdidInfo();

    private static Application sApplication;
    private static SceneAdParams sParams;
    private static volatile boolean sInitialized;
    private static boolean sOnlyPreInit;
    private static String sStartFrom;
    private static IWxLoginCallback sWxLoginCallback;

    private AdCoreSdk() {
    }

    // ============ 初始化 ============

    public static void initSdk(Application application, SceneAdParams params) {
        sApplication = application;
        if (sInitialized) {
            return;
        }
        sParams = params;
        BaseApplicationProxy.init(application);
        ModuleService.init(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        LogUtils.setLogEnable(params.isDebug());
        application.registerActivityLifecycleCallbacks(new ActivityTracker(params));
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        EventReporter.getInstance(application).initTracker();
        AuditModeManager.getInstance().setAuditFlags(params.getFlags());
        DeviceActivateManager.getInstance().loadConfig();
        AdSourceRegistry.initInstance(params);
        new AdCacheSwitcher().register();
        ProcessLifecycleObserver.init();
        if (params.isNeedInitOaid()) {
            OaidHelper.getInstance(application).getOaid(application, null);
        }
        FingerprintManager.init(application);
        if (params.isEnableAidRiskManagement()) {
            new AidRiskManager().startRiskCheck(application, params);
        }
        sInitialized = true;
        AdPreloader.getInstance().preload();
    }

    /**
     * 隐私协议同意后，开始设备激活
     */
    public static void initDeviceActivateSimple(Application application, boolean onlyPreInit) {
        if (sApplication == null) {
            sApplication = application;
        }
        sOnlyPreInit = onlyPreInit;
        DeviceActivateManager.getInstance().onPrivacyChanged(true);
    }

    /**
     * 需要时先弹出隐私提示，用户同意后回调
     */
    public static void addActivateListener(Activity activity, PrivacyCallback callback) {
        ActivityPromptManager promptManager = ActivityPromptManager.getInstance();
        if (promptManager.isPromptEnabled() && !promptManager.isPromptShown()) {
            promptManager.showPrompt(activity, callback);
            return;
        }
        callback.onResult(ActivityPromptManager.RESULT_AGREE);
        callback.onFinished();
    }

    public static void setActivateCallback(int currentStep, ActivateCallback callback) {
        DeviceActivateManager.getInstance().requestActivateResult(currentStep, callback);
    }

    public static void requestOperation(Activity activity, OperationListener listener) {
        OperationManager.getInstance().requestOperation(listener);
    }

    /**
     * 旧版本留下的入口，现已不做事
     */
    public static void legacyStub() {
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isReady() {
        return sInitialized;
    }

    public static boolean isPendingInit() {
        return sApplication != null && !sInitialized;
    }

    public static boolean isOnlyPreInit() {
        return sOnlyPreInit;
    }

    public static AdCoreSdk getSdkInstance() {
        return sInstance;
    }

    public static boolean isActivated() {
        return DeviceActivateManager.getInstance().isActivated();
    }

    // ============ 参数 ============

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getSceneParams() {
        return sParams;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static boolean isDebug() {
        return sParams != null && sParams.isDebug();
    }

    public static int getNetMode() {
        return sParams != null ? sParams.getNetMode() : 1;
    }

    /**
     * 测试服（netMode 0）
     */
    public static boolean isTest() {
        return getNetMode() == 0;
    }

    public static boolean isNetModeOff() {
        return getNetMode() == 0;
    }

    public static String getPrdid() {
        return sParams != null ? sParams.getPrdid() : "";
    }

    public static String getPrdId() {
        return getPrdid();
    }

    public static String getChannelName() {
        return sParams != null ? sParams.getChannel() : "";
    }

    public static String getChannel(Context context) {
        return getChannelName();
    }

    public static String getActivityChannel() {
        return sParams != null ? sParams.getActivityChannel() : null;
    }

    /**
     * 归因得到的渠道优先，否则为安装渠道
     */
    public static String getCurChannel() {
        String activityChannel = getActivityChannel();
        return TextUtils.isEmpty(activityChannel) ? getChannelName() : activityChannel;
    }

    public static String getUserIdentify() {
        return sParams != null ? sParams.getUserIdentify() : null;
    }

    public static String getWxAppId() {
        return sParams != null ? sParams.getWxAppId() : null;
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.Default;
    }

    public static String getAbTestData() {
        return "";
    }

    public static boolean isShiEle() {
        return false;
    }

    public static boolean hasCsjUroiSdkInit() {
        return false;
    }

    public static String processText(String text) {
        return text == null ? "" : text;
    }

    public static void setDebugLogEnabled(boolean enable) {
        LogUtils.setLogEnable(enable);
    }

    // ============ 设备标识 ============

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static MdidInfo getMidInfo() {
        return sMdidInfo;
    }

    public static void setOaid(String oaid) {
        sMdidInfo.oaid = oaid;
    }

    public static void setOaidCache(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            sMdidInfo.oaid = oaid;
        }
    }

    /**
     * 数盟 queryId 即 CDID
     */
    public static void setQueryId(String queryId) {
        sMdidInfo.cdid = queryId;
    }

    public static void setDeviceId(String deviceId) {
        sMdidInfo.deviceid = deviceId;
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sMdidInfo.deviceid)) {
            return sMdidInfo.deviceid;
        }
        return Machine.getAndroidId(context);
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    // ============ 请求头、签名 ============

    public static JSONObject buildRequestHeader() {
        return NetSeverUtils.getPheadJson(sApplication);
    }

    public static JSONObject getRequestHeader() {
        return buildRequestHeader();
    }

    public static String buildHeadJson(Context context) {
        return NetSeverUtils.getPheadJson(context).toString();
    }

    public static String signRequest(String data) {
        try {
            return EncodeUtils.signRequest(new JSONObject(data));
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getCommonStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put("initialized", sInitialized);
            status.put("debug", isDebug());
            status.put("netMode", getNetMode());
            status.put("activated", isActivated());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status.toString();
    }

    // ============ 页面与事件 ============

    public static Activity getCurrentActivity() {
        return ActivityTracker.getCurrentActivity();
    }

    public static boolean isMainProcessCheck(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        return true;
    }

    /**
     * 华为设备，或接入方是 React Native 应用
     */
    public static boolean isHuaWeiKillerOrReactNative(Context context) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            Class.forName("com.facebook.react.ReactApplication");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 按 JSON 启动指令打开页面
     */
    public static void openPage(Context context, String launchJson) {
        LaunchHelper.handleLaunchJson(context, launchJson);
    }

    /**
     * 打开注销账号页
     */
    public static void openLaunchPage(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }

    /**
     * 网页请求重新授权隐私协议
     */
    public static void notifyActivity(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity,
                () -> DeviceActivateManager.getInstance().onPrivacyChanged(true), null);
    }

    public static void gotoLogin() {
        if (sParams != null && sParams.getGotoLoginHandler() != null) {
            sParams.getGotoLoginHandler().onAction();
        }
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return sWxLoginCallback;
    }

    public static IWxLoginCallback getWxLoginListener() {
        return sWxLoginCallback;
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    public static void showWinningDialog(String jsonData, SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(jsonData, path);
    }

    public static void showWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest request) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean,
                request != null ? request.getAdPath() : null);
    }

    /**
     * 发给打开着的网页：以 key、data 调用网页的 JS
     */
    public static void postEvent(String key, String data) {
        EventBus.getDefault().post(new WebMessageEvent(0, new StringPair(key, data)));
    }

    public static void trackEvent(JSONObject data) {
        EventReporter.getInstance(sApplication).dispatchEvent(null, data);
    }

    public static void trackCustomEvent(String eventName, JSONObject data) {
        EventReporter.getInstance(sApplication).dispatchEvent(eventName, data);
    }

    public static void reportData(int code, String value) {
        EventReporter.getInstance(sApplication).reportPair(String.valueOf(code), value);
    }
}
