/*
 * Runs device activation and attribution for the SDK from a singleton that collects readiness
 * flags (consent, permission, launch state) and, once they allow it, posts device info or a
 * prejudge request through the network controllers. Each JSON reply is parsed into a bean and
 * reported as an event. A non-empty package from BlackPkgManager forces the nature flag, and an
 * optional host PrejudgeListener can supply a Boolean override. Results pass through
 * applyAttribution, which updates in-memory fields, may refresh ad config and can persist them to
 * shared preferences that loadConfig reads back at construction. Waiting callers sit in the single
 * pendingCallback or the pendingCallbacks list, and each request kind retries one failure before
 * reporting code 500.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AuditModeManager;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.ChannelPolicy;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeListener;
import unnamed.FingerprintManager;

public class DeviceActivateManager {
    
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private volatile static DeviceActivateManager instance;
    
    /**
     * When non-null this wins over natureChannel in isNatureChannel; applyAttribution overwrites
     * it on every result, including with null, and loadConfig restores it only if the stored key
     * exists.
     */
    public Boolean natureOverride;
    
    // 激活请求中
    private boolean activateRequesting;
    
    // 预判请求中
    private boolean prejudgeRequesting;
    
    // 预判回调列表
    private List<PrejudgeNatureCallback> pendingCallbacks;
    
    /**
     * Single caller waiting through requestActivateResult; a later call replaces it, and it is
     * answered and nulled by handleActivateResult, by tryActivate's final failure, or by a privacy
     * refusal.
     */
    private ActivateCallback pendingCallback;
    
    // 预判重试次数
    private int prejudgeRetryCount = 0;
    // 激活重试次数
    private int activateRetryCount = 0;
    // 激活请求重试次数
    private int deviceRetryCount = 0;
    
    // 渠道号
    private String activityChannel;
    // 自然渠道标识
    private boolean natureChannel;
    // 归因类型
    public int attributionType;
    // 归因结果（true-成功，false-失败）
    public boolean attributionSuccess;
    
    /**
     * Set only by a privacy refusal and never cleared here; afterwards requestAttribution and
     * requestActivateResult answer code -2 at once.
     */
    private boolean declined;
    
    /**
     * True from construction if the permission check passes, otherwise set by state 1 or 2 in
     * onStateChanged.
     */
    private boolean permissionGranted;
    
    /**
     * Set only when onPrivacyChanged reports agreement; the device-activation paths require it.
     */
    private boolean userLoggedIn;
    
    /**
     * Set once by state 3 or 4 in onStateChanged; tryActivate and requestDeviceActivate wait for
     * it.
     */
    private boolean launchReady;
    
    /**
     * Marks a requestAttribution call that arrived before readiness; onStateChanged and
     * onPrivacyChanged replay it, and dispatchPrejudgeResult clears it.
     */
    private boolean attributionPending;
    
    /**
     * Last reply parsed by tryActivate; requestActivateResult returns it while activationPending
     * is set, and requestActivityCode uses its customizeCodeList as a filter.
     */
    private DeviceActivateBean activateBean;
    
    /**
     * Time of the last markActivateStart, compared through isSameDay.
     */
    private long lastCheckTime;
    
    /**
     * Set after a successful tryActivate reply; while isSameDay matches lastCheckTime it blocks
     * tryActivate and tryActivateWithDelay.
     */
    private boolean activationPending;
    
    private boolean configLoaded = false;
    
    // 归因成功但当时无法刷新配置时置位，待下次归因结果时再处理
    private boolean retryAttributionPending = false;
    
    /**
     * Per-device slot 0..9 for the post-midnight spread; 0 also means not yet computed, so a
     * device whose slot is 0 recomputes it on each call and gets 0 again.
     */
    private int delayBucket;
    
    /**
     * In-flight guard for tryActivate, cleared by handleActivateResult or the error listener.
     */
    private boolean deviceRequesting;
    
    /**
     * True while a delayed tryActivate is posted, so repeated calls inside the window do not stack
     * posts.
     */
    private boolean postponeScheduled;
    
    /**
     * Bound to the main looper, so postponed activation always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private SharePrefenceUtils sharedPrefs;
    
    private DeviceActivateManager() {
        // Permission is checked once up front; if it is missing here, only a later state 1 or 2
        // can grant it.
        if (ContextCompat.checkSelfPermission(AdCoreSdk.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        // The prefs store must exist before loadConfig runs, since loadConfig reads every stored
        // attribution field from it.
        sharedPrefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        // Copy-on-write, so the loop in dispatchPrejudgeResult iterates a snapshot even if
        // callbacks are added while it runs.
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadConfig();
    }
    
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }
    
    
    public boolean isNatureChannel() {
        // Example: natureChannel false with natureOverride TRUE reports true; with natureOverride
        // null it reports false.
        return natureOverride != null ? natureOverride.booleanValue() : natureChannel;
    }
    
    
    /**
     * 激活设备
     */
    public void tryActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // enableInnerAttribution 为 false 时跳过激活
        if (AdCoreSdk.getSceneParams() != null && !AdCoreSdk.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // Gates run in order: inner attribution disabled, request already in flight, already
        // started within the same isSameDay period, then consent, permission and launch readiness;
        // deviceRequesting is set only after all pass.
        if (deviceRequesting) {
            return;
        }
        if (activationPending) {
            // Once isSameDay no longer matches lastCheckTime the flag is cleared and activation
            // runs again.
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            }
            activationPending = false;
        }
        if (!userLoggedIn || !permissionGranted || !launchReady) {
            return;
        }
        deviceRequesting = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(AdCoreSdk.getApplication().getApplicationContext());
        controller.reportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }
            
            public void parseResponse(JSONObject response) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + response;
                // The bean's code is forced to 200 because reaching this point means the reply
                // body parsed; error codes come only from the paths that build default beans.
                activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                activateBean.code = 200;
                // The event is sent before BlackPkgManager can flip the nature flag, so it carries
                // the nature value the server returned.
                reportAttribution(StringDecoder.decode(""), activateBean.activityChannel,
                        activateBean.isNatureChannel,activateBean.attributionType, activateBean.isAttributionSuccess);
                BlackPkgManager.getInstance().requestSelectedPkg(AdCoreSdk.getApplication().getApplicationContext(), new BlackPkgManager.ResultCallback() {
                    @Override
                    public void onResult(String selectPkg) {
                        // Any non-empty selected package forces the result to nature before the
                        // listener or handleActivateResult sees it.
                        if (!TextUtils.isEmpty(selectPkg)) {
                            activateBean.isNatureChannel = true;
                        }
                        PrejudgeListener listener = AdCoreSdk.getSceneParams() != null
                                ? AdCoreSdk.getSceneParams().getCustomAttributionController() : null;
                        // With a listener its Boolean becomes the override in
                        // handleActivateResult; without one the override is null and the bean's
                        // own nature flag decides.
                        if (listener != null) {
                            listener.reportPrejudgeNature(activateBean, new PrejudgeListener.Callback2() {
                                @Override
                                public void prejudgeResult(Boolean isNature) {
                                    handleActivateResult(activateBean, isNature);
                                }
                            });
                        } else {
                            handleActivateResult(activateBean, null);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
                reportActivateEvent(StringDecoder.decode(""), error.getMessage());
                // Cleared before the retry so the recursive tryActivate passes its in-flight
                // guard; the retry still re-checks every other gate.
                deviceRequesting = false;
                boolean shouldRetry = false;
                // Only the first failure ever retries; later failures answer pendingCallback with
                // code 500, and with no pending callback nothing else is reported.
                if (deviceRetryCount == 0) {
                    shouldRetry = true;
                    deviceRetryCount += 1;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (shouldRetry) {
                    tryActivate();
                } else if (pendingCallback != null) {
                    DeviceActivateBean defaultBean = new DeviceActivateBean();
                    defaultBean.code = 500;
                    pendingCallback.onActivateResult(defaultBean);
                    pendingCallback = null;
                }
            }
        });
    }
    
    /**
     * Success tail of requestDeviceActivate: it marks the device activated, drains the
     * pendingCallbacks list with the bean and clears activateRequesting, but unlike
     * handleActivateResult it neither calls markActivateStart nor answers pendingCallback.
     */
    private void handleDeviceActivate(DeviceActivateBean defaultBean, Boolean override) {
        
        OperationManager.getInstance().onActivateResult(defaultBean);
        markActivated();
        
        // persist is the inverse of the nature flag, so a nature result updates memory only and
        // leaves the stored values from an earlier non-nature result in place.
        applyAttribution(defaultBean.activityChannel, defaultBean.isNatureChannel,
                defaultBean.attributionType, defaultBean.isAttributionSuccess,
                !defaultBean.isNatureChannel, override);
        
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && defaultBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(defaultBean.secondaryAttribution.reCallTime);
        }
        dispatchPrejudgeResult(defaultBean);
        
        activateRequesting = false;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * 根据渠道请求对应的活动码
     *
     * @param channelType 渠道类型
     * @param channel     渠道值
     */
    public void requestActivityCode(int channelType, String channel) {
        // No request is made before the SDK has an Application.
        Application application = AdCoreSdk.getApplication();
        if (application == null) {
            return;
        }
        if (activateBean != null) {
            List<String> channelTypeList = activateBean.customizeCodeList;
            // Example: with customizeCodeList ["1","3"], channelType 2 is dropped while 3 is sent;
            // a null or empty list, or no bean yet, lets every type through.
            if (channelTypeList != null && !channelTypeList.isEmpty() && !channelTypeList.contains(String.valueOf(channelType))) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + channelType + StringDecoder.decode("");
                return;
            }
        }
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(application);
        controller.reportDeviceState(channelType, channel);
    }
    
    public void dispatchStateChange(int state) {
        // Hands the state to onStateChanged through ThreadUtils.runInUIThread rather than calling
        // it directly.
        ThreadUtils.runInUIThread(() -> onStateChanged(state));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * 请求预判激活（对外公开方法）
     *
     * @param callback 预判激活回调
     */
    public void requestAttribution(PrejudgeNatureCallback callback, boolean allowLogin) {
        // With inner attribution disabled the callback is never invoked.
        if (AdCoreSdk.getSceneParams() != null && !AdCoreSdk.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        } else if (allowLogin || TextUtils.isEmpty(activityChannel)) {
            // No network answers code -1 at once without registering the callback.
            if (!Machine.isNetworkOK(AdCoreSdk.getApplication().getApplicationContext())) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -1;
                callback.onPrejudgeResult(bean);
                return;
            }
            // Prompt-enabled path uses the prejudge request; it fires now if launch is ready or
            // the OAID policy forbids the identifier, otherwise it waits for state 3 or 4.
            if (ActivityPromptManager.getInstance().isPromptEnabled()) {
                addPendingCallback(callback);
                if (launchReady || ChannelPolicy.OaidChannelPolicy.isOaidForbidden()) {
                    requestPrejudge();
                } else {
                    attributionPending = true;
                }
            } else if (declined) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -2;
                callback.onPrejudgeResult(bean);
                return;
            } else {
                addPendingCallback(callback);
                // Device-activation path needs both consent and launch readiness; otherwise the
                // callback stays queued with attributionPending set.
                if (userLoggedIn && launchReady) {
                    requestDeviceActivate();
                } else {
                    attributionPending = true;
                    if (!userLoggedIn) {
                        // 未登录时先发起登录
                        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                            @Override
                            public void onResponse(WxUserLoginResult response) {
                                
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                
                            }
                        });
                    }
                }
            }
        } else {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            // Cached answers reuse the fields last written by applyAttribution or loadConfig and
            // report code 200 whether or not a request ever succeeded.
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            callback.onPrejudgeResult(bean);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    private void requestDeviceActivate() {
        // Shares the reply handling of tryActivate but answers the pendingCallbacks list through
        // handleDeviceActivate instead of the single pendingCallback.
        if (activateRequesting) {
            return;
        }
        activateRequesting = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(AdCoreSdk.getApplication().getApplicationContext());
        controller.reportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }
            
            public void parseResponse(JSONObject response) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + response;
                DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean naturePrejudged = bean.isNatureChannel;
                reportAttribution(StringDecoder.decode(""), channel, naturePrejudged,
                        bean.attributionType, bean.isAttributionSuccess);
                BlackPkgManager.getInstance().requestSelectedPkg(AdCoreSdk.getApplication().getApplicationContext(),
                        new BlackPkgManager.ResultCallback() {
                            @Override
                            public void onResult(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    // A non-empty selected package forces nature, and that decides
                                    // persistence in handleDeviceActivate.
                                    bean.isNatureChannel = true;
                                }
                                PrejudgeListener listener = AdCoreSdk.getSceneParams() != null
                                        ? AdCoreSdk.getSceneParams().getCustomAttributionController() : null;
                                if (listener != null) {
                                    listener.reportPrejudgeNature(bean, new PrejudgeListener.Callback2() {
                                        @Override
                                        public void prejudgeResult(Boolean isNature) {
                                            handleDeviceActivate(bean, isNature);
                                        }
                                    });
                                } else {
                                    handleDeviceActivate(bean, null);
                                }
                            }
                        });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
                reportActivateEvent(StringDecoder.decode(""), error.getMessage());
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The guard is released before recursing so the retry is not rejected as a
                    // duplicate.
                    activateRequesting = false;
                    requestDeviceActivate();
                } else {
                    // After the one retry is spent, every queued caller gets code 500.
                    PrejudgeNatureBean defaultBean = new PrejudgeNatureBean();
                    defaultBean.code = 500;
                    dispatchPrejudgeResult(defaultBean);
                    activateRequesting = false;
                }
            }
        });
    }
    
    /**
     * 请求预判激活
     */
    private void requestPrejudge() {
        // Guard released in handlePrejudgeResult on success or in the error listener.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(AdCoreSdk.getApplication().getApplicationContext());
        controller.requestPrejudge(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }
            
            public void parseResponse(JSONObject response) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + response;
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean naturePrejudged = bean.isNatureChannel;
                reportAttribution(StringDecoder.decode(""), channel, naturePrejudged,
                        bean.attributionType, bean.isAttributionSuccess);
                // When this channel policy check is true the BlackPkgManager lookup is skipped and
                // the server's nature flag is kept.
                if(ChannelPolicy.OaidChannelPolicy.isYingyongbaoOrXiaomi()){
                    applyCustomAttribution(bean);
                }else{
                    BlackPkgManager.getInstance().requestSelectedPkg(AdCoreSdk.getApplication().getApplicationContext(),
                            new BlackPkgManager.ResultCallback() {
                                @Override
                                public void onResult(String s) {
                                    if(!TextUtils.isEmpty(s)) {
                                        bean.isNatureChannel = true;
                                    }
                                    applyCustomAttribution(bean);
                                }
                            });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
                reportActivateEvent(StringDecoder.decode(""), error.getMessage());
                // 请求失败重试
                if (prejudgeRetryCount == 0) {
                    ++prejudgeRetryCount;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Released before recursing, as in requestDeviceActivate.
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean defaultBean = new PrejudgeNatureBean();
                    defaultBean.code = 500;
                    dispatchPrejudgeResult(defaultBean);
                    prejudgeRequesting = false;
                }
            }
        });
    }
    
    /**
     * Shared tail of both prejudge branches: the listener's Boolean, or null without a listener,
     * becomes the override passed to handlePrejudgeResult.
     */
    private void applyCustomAttribution(PrejudgeNatureBean bean) {
        PrejudgeListener listener = AdCoreSdk.getSceneParams() != null
                ? AdCoreSdk.getSceneParams().getCustomAttributionController() : null;
        if (listener != null) {
            listener.reportPrejudgeNature(bean, new PrejudgeListener.Callback2() {
                @Override
                public void prejudgeResult(Boolean isNature) {
                    handlePrejudgeResult(bean, isNature);
                }
            });
        } else {
            handlePrejudgeResult(bean, null);
        }
    }
    
    private boolean isSameDay(long time1, long time2) {
        // Both times are formatted with the same pattern in the default time zone and compared as
        // strings, so the result depends on which fields the pattern keeps.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        boolean isSameDate = sdf.format(time1).equals(sdf.format(time2));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return isSameDate;
    }
    
    private void addPendingCallback(PrejudgeNatureCallback callback) {
        // Null callbacks are dropped silently, so callers passing null get no result.
        if (callback == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    private void dispatchPrejudgeResult(PrejudgeNatureBean resultBean) {
        // Cleared first so a later state change does not replay a request that has already been
        // answered.
        attributionPending = false;
        
        if (ActivityPromptManager.getInstance().isPromptShowing()) {
            // Only a successful non-nature result changes the prompt state, and only while the
            // prompt is showing.
            if (resultBean.code == 200 && !resultBean.isNature()) {
                ActivityPromptManager.getInstance().setPromptState(false, true);
            }
        }
        if (pendingCallbacks != null) {
            for (PrejudgeNatureCallback callback : pendingCallbacks) {
                callback.onPrejudgeResult(resultBean);
            }
            // Cleared after the loop, so each registered callback is answered once and must
            // register again for a later result.
            pendingCallbacks.clear();
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        
    }
    
    public boolean isActivated() {
        // Defaults to false and is only ever set to true here, by markActivated.
        return sharedPrefs.getBoolean(StringDecoder.decode(""), false);
    }
    
    private void markActivated() {
        sharedPrefs.putBoolean(StringDecoder.decode(""), true);
    }
    
    private void resumePostponedActivate() {
        // Cleared before tryActivate so tryActivateWithDelay can schedule again if this run is
        // blocked.
        postponeScheduled = false;
        tryActivate();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
    }
    
    private void onStateChanged(int state) {
        switch (state) {
            // States 1 and 2 grant permission; because the flag is checked first, each transition
            // triggers tryActivate only once.
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    tryActivate();
                }
                break;
            case 3:
            case 4:
                // States 3 and 4 mark launch readiness, replay a deferred requestAttribution by
                // the same prompt check it used, and then try activation; device activation is
                // replayed only if consent is already given.
                if (!launchReady) {
                    launchReady = true;
                    if (attributionPending) {
                        if (ActivityPromptManager.getInstance().isPromptEnabled()) {
                            requestPrejudge();
                        } else if (userLoggedIn) {
                            requestDeviceActivate();
                        }
                    }
                    tryActivate();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Success tail of the prejudge path; it persists only non-nature results and hands the bean's
     * timeout field to FingerprintManager before answering the queue.
     */
    private void handlePrejudgeResult(PrejudgeNatureBean config, Boolean override) {
        String channel = config.activityChannel;
        boolean naturePrejudged = config.isNatureChannel;
        applyAttribution(channel, naturePrejudged, config.attributionType, config.isAttributionSuccess,
                !naturePrejudged, override);
        FingerprintManager.reportDuration(config.tongDunTimeout);
        dispatchPrejudgeResult(config);
        // Released after the callbacks run, so a callback calling requestPrejudge again is still
        // blocked by the guard.
        prejudgeRequesting = false;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
    }
    
    private void applyAttribution(String channel, boolean nature, int type, boolean success, boolean persist, Boolean override) {
        this.activityChannel = channel;
        this.natureChannel = nature;
        this.attributionType = type;
        if (success) {
            // Config refresh runs on a success that follows a non-success or a deferred refresh.
            // Example: first success while AdCoreSdk.isActivated() is false refreshes at once; if
            // it is true, retryAttributionPending is set and the next success retries even though
            // attributionSuccess is already true.
            if (!this.attributionSuccess || retryAttributionPending) {
                boolean activated = AdCoreSdk.isActivated();
                if (!activated) {
                    AdConfigManager.getInstance().refreshConfig();
                    retryAttributionPending = false;
                } else {
                    retryAttributionPending = true;
                }
            }
        }
        this.attributionSuccess = success;
        // Assigned even when null, so a result without a listener drops an earlier in-memory
        // override.
        this.natureOverride = override;
        if (!TextUtils.isEmpty(channel) && AdCoreSdk.getSceneParams() != null) {
            AdCoreSdk.getSceneParams().setActivityChannel(channel);
        }
        // When persisting, an empty channel and a null override keep their earlier stored values,
        // while nature, type and success are always overwritten.
        if (persist) {
            if (!TextUtils.isEmpty(channel)) {
                sharedPrefs.putString(StringDecoder.decode(""), channel);
            }
            sharedPrefs.putBoolean(StringDecoder.decode(""), nature);
            sharedPrefs.putInt(StringDecoder.decode(""), type);
            sharedPrefs.putBoolean(StringDecoder.decode(""), success);
            if (override != null) {
                sharedPrefs.putBoolean(StringDecoder.decode(""), override);
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
    }
    
    /**
     * Success tail of tryActivate: it starts the same-day block, always persists, answers
     * pendingCallback and frees the in-flight guard; the pendingCallbacks list is not drained
     * here.
     */
    private void handleActivateResult(DeviceActivateBean result, Boolean summary) {
        getInstance().markActivateStart();
        OperationManager.getInstance().onActivateResult(result);
        applyAttribution(result.activityChannel, result.isNatureChannel,
                result.attributionType, result.isAttributionSuccess, true, summary);
        markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            if (result.secondaryAttribution != null) {
                userService.saveUserSecondAttributionTime(result.secondaryAttribution.reCallTime);
            }
        }
        if (pendingCallback != null) {
            pendingCallback.onActivateResult(result);
            pendingCallback = null;
        }
        deviceRequesting = false;
        // legacyStub runs when the override is FALSE, or when there is no override and the bean is
        // not nature. Example: override null with isNatureChannel false calls it; override TRUE
        // skips it.
        if (summary != null) {
            if (!summary) {
                AdCoreSdk.legacyStub();
            }
        } else if (!result.isNatureChannel) {
            AdCoreSdk.legacyStub();
        }
        // Audit status and the later steps run after the callback, so the caller sees the result
        // before sources are initialised.
        AuditModeManager.getInstance().onAuditResult(result.status);
        checkPermission();
        onActivateDone();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    private void checkPermission() {
        if (isNatureChannel()) {
            return;
        }
        // 结果未被使用
        if (!AdCoreSdk.isHuaWeiKillerOrReactNative(AdCoreSdk.getApplication())) {
        }
    }
    
    private void onActivateDone() {
        // Uses isNatureChannel, so an override can suppress or allow source initialisation
        // regardless of the bean's own flag.
        if (isNatureChannel()) {
            return;
        }
        if (AdCoreSdk.getSceneParams() != null) {
            AdSourceRegistry.getInstance().initAllSources();
        }
    }
    
    public void requestActivateResult(int currentStep, ActivateCallback callback) {
        // Once activation has started, the cached bean is returned at once without touching the
        // network or the state machine.
        if (activationPending) {
            callback.onActivateResult(activateBean);
        } else {
            if (!Machine.isNetworkOK(AdCoreSdk.getApplication().getApplicationContext())) {
                DeviceActivateBean defaultBean = new DeviceActivateBean();
                defaultBean.code = -1;
                callback.onActivateResult(defaultBean);
                return;
            }
            if (declined) {
                DeviceActivateBean defaultBean = new DeviceActivateBean();
                defaultBean.code = -2;
                callback.onActivateResult(defaultBean);
            } else {
                // The step number doubles as a state code for onStateChanged; for example, step 3
                // marks launch ready and leads to tryActivate, which later answers this callback.
                pendingCallback = callback;
                dispatchStateChange(currentStep);
            }
        }
    }
    
    public void onPrivacyChanged(boolean isAgree) {
        if (isAgree) {
            // Agreement replays a deferred device activation only if launch is already ready;
            // otherwise onStateChanged replays it later.
            userLoggedIn = true;
            if (attributionPending && launchReady) {
                requestDeviceActivate();
            }
            tryActivate();
        } else {
            // Refusal answers both the queued list and the single callback with code -2, and later
            // requests are refused as well.
            declined = true;
            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
            prejudgeBean.code = -2;
            dispatchPrejudgeResult(prejudgeBean);
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onActivateResult(bean);
                pendingCallback = null;
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
    }
    
    public void markActivateStart() {
        // Together with lastCheckTime this blocks further tryActivate calls while isSameDay
        // matches.
        activationPending = true;
        lastCheckTime = System.currentTimeMillis();
    }
    
    public DeviceActivateBean getActivateBeanPublic() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
        return activateBean;
    }
    
    public String getActivityChannel() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        
        return activityChannel;
    }
    
    public void loadConfig() {
        // Stored values are read only once; nature defaults to true when the key is absent, and
        // natureOverride stays null unless a value was stored.
        if (!configLoaded) {
            String channel = sharedPrefs.getString(StringDecoder.decode(""));
            boolean nature = sharedPrefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            natureChannel = nature;
            attributionType = sharedPrefs.getInt(StringDecoder.decode(""));
            attributionSuccess = sharedPrefs.getBoolean(StringDecoder.decode(""));
            if (sharedPrefs.contains(StringDecoder.decode(""))) {
                natureOverride = sharedPrefs.getBoolean(StringDecoder.decode(""));
            }
            configLoaded = true;
        }
        // Runs on every call, so calling again after scene params exist still pushes the stored
        // channel.
        if (!TextUtils.isEmpty(activityChannel) && AdCoreSdk.getSceneParams() != null) {
            AdCoreSdk.getSceneParams().setActivityChannel(activityChannel);
        }
    }
    
    /**
     * 0 点后 10 分钟内按设备错开延迟激活，其余时间直接激活
     */
    public void tryActivateWithDelay() {
        // Same same-day block as tryActivate, checked before any delay is scheduled.
        if (activationPending && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            // The window covers minutes 0 through 10 of hour 0; outside it activation runs
            // immediately.
            if (minute <= 10) {
                if (postponeScheduled) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                if (delayBucket == 0) {
                    // The Android ID hash modulo 10 ranges from -9 to 9, and abs maps it to 0..9.
                    delayBucket = Math.abs(Machine.getAndroidId(AdCoreSdk.getApplication()).hashCode() % 10);
                }
                int second = Calendar.getInstance().get(Calendar.SECOND);
                long delay = 0L;
                long computedDelay;
                // Example: slot 7 at minute 3 waits 4 minutes (240000 ms); slot 2 at minute 5 runs
                // with no delay. Seconds are not subtracted, so the wait is whole minutes.
                if (delayBucket < minute) {
                    computedDelay = 0L;
                } else {
                    computedDelay = (delayBucket - minute) * 60L * 1000L;
                }
                // computedDelay cannot be negative here, so delay always equals it.
                if (computedDelay >= 0L) {
                    delay = computedDelay;
                }
                StringDecoder.decode("");
                String timeMessage = StringDecoder.decode("") + minute + StringDecoder.decode("") + second;
                StringDecoder.decode("");
                String delayMessage = StringDecoder.decode("") + delay;
                // Even a zero delay goes through the main handler, so activation runs on the main
                // thread after the current work; resumePostponedActivate clears the flag.
                mainHandler.postDelayed(() -> resumePostponedActivate(), delay);
                postponeScheduled = true;
                return;
            }
        }
        tryActivate();
    }
    
    private void reportAttribution(String event, String channel, boolean nature, int type, boolean success) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), event);
            // Builds the event from the event name, one fixed value, the channel, the nature flag,
            // the type and the success flag, then sends it through EventReporter.
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), nature);
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + jsonObject.toString();
        EventReporter.getInstance(AdCoreSdk.getApplication()).dispatchEvent(StringDecoder.decode(""), jsonObject);
    }
    
    private void reportActivateEvent(String message, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), message);
            // A null error message is replaced by a default string before the event is sent.
            String error = errorMsg == null ? StringDecoder.decode("") : errorMsg;
            jsonObject.put(StringDecoder.decode(""), error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        StringDecoder.decode("");
        String message2 = StringDecoder.decode("") + jsonObject.toString();
        
        EventReporter.getInstance(AdCoreSdk.getApplication()).dispatchEvent(StringDecoder.decode(""), jsonObject);
    }
    
}
