/*
 * A singleton that decides whether to block the app with a stop notice, show a logout hint, or let
 * the caller continue. Notice and cancel-account flags are loaded from preferences at
 * construction, so requests can be answered before the server replies. requestOperation answers at
 * once from those flags or queues the listener in pendingListeners. onActivateResult stores the
 * server's bean, persists its flags, launches the matching page and releases pendingListeners.
 * Listeners that may still cancel the logout move to resultListeners, and handleDismiss later
 * serves them by showing the activation prompt on an attached activity or by calling
 * onOperationShown.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.xm.ark.adcore.ad.controller.PreferenceConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OperationManager {

    private static OperationManager instance;

    private static final String tag = StringDecoder.decode("");

    /**
     * Persisted stop-notice flag. While true, requestOperation shows the stop page and reports
     * interception, and attachActivity ignores activities.
     */
    private boolean hasShownNotice = false;
    /**
     * In-memory only: set when the stop or logout page is launched, and cleared by
     * AppStopOperationActivity.onDestroy.
     */
    private boolean appStopped = false;
    private DeviceActivateBean activateBean;
    private Activity activity;
    private PrivacyCallback privacyCallback;
    /**
     * resultListeners wait for the logout hint to close; pendingListeners wait for the server
     * result.
     */
    private List<OperationListener> resultListeners;
    private List<OperationListener> pendingListeners;
    private boolean cancelAccount;
    private boolean canCancel;

    private OperationManager() {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(),
                StringDecoder.decode(""));
        hasShownNotice = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        cancelAccount = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        pendingListeners = Collections.synchronizedList(new ArrayList());
        resultListeners = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Reads activateBean for the title and content, so the field must be set first, as
     * onActivateResult does just before calling this.
     */
    private void saveNoticeState(boolean isThisTime) {
        hasShownNotice = isThisTime;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(),
                StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), isThisTime);
        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);
    }

    private void applyCancelState(DeviceActivateBean activateBean) {
        boolean isCancelAccount = activateBean.isCancelAccount;
        boolean isCanCancel = activateBean.isCanCancel;
        // A missing apply time is stored as 0.
        long applyCancelTime = activateBean.applyCancelTime == null ? 0L : activateBean.applyCancelTime;
        saveCancelState(isCancelAccount, isCanCancel, applyCancelTime);
    }

    private void launchStopOperationPage() {
        StringDecoder.decode("");
        appStopped = true;
        AppStopOperationActivity.start(AdCoreSdk.getApplication());
    }

    private void launchLogoutHint() {
        StringDecoder.decode("");
        appStopped = true;
        LogoutHintActivity.startLogoutHint(AdCoreSdk.getApplication());
    }

    /**
     * Every pending listener gets the same flag. The list is then cleared so a later result cannot
     * notify the same listeners twice.
     */
    private void notifyListeners(boolean isOperation) {
        Iterator<OperationListener> iterator = pendingListeners.iterator();
        while (iterator.hasNext()) {
            OperationListener listener = iterator.next();
            listener.onOperationDismissed(isOperation);
        }
        pendingListeners.clear();
    }

    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized(OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                }
            }
        }

        return instance;
    }

    public void setAppStopped(boolean appStopped) {
        this.appStopped = appStopped;
    }

    /**
     * With showActivation true, an attached activity gets the activation prompt and the result
     * listeners are not called; with no activity attached, each result listener gets
     * onOperationShown instead. In both cases the result listeners, the activity and the callback
     * are cleared, so each registration is served once.
     */
    public void handleDismiss(boolean showActivation) {
        if (showActivation) {
            if (activity != null) {
                ActivityPromptManager.getInstance().showPrompt(activity, privacyCallback);
            } else {
                Iterator<OperationListener> iterator = resultListeners.iterator();
                while (iterator.hasNext()) {
                    OperationListener listener = iterator.next();
                    listener.onOperationShown();
                }
            }
        }

        resultListeners.clear();
        activity = null;
        privacyCallback = null;
    }
    // 后端通知下发
    public void onActivateResult(DeviceActivateBean activateBean) {
        StringDecoder.decode("");
        // A null bean or any code other than 200 releases all pending listeners as not intercepted
        // and leaves the field unchanged, so later requests can still queue.
        if (activateBean == null || activateBean.code != 200) {
            notifyListeners(false);
            String message = StringDecoder.decode("") + (activateBean == null ? null : activateBean.code);
        } else {
            this.activateBean = activateBean;
            saveNoticeState(activateBean.isShowNotice);
            applyCancelState(activateBean);
            // Pages are launched only when a listener is waiting, but the flags are persisted
            // either way, so the next requestOperation acts on them. Example: notice false, cancel
            // true, canCancel true copies the pending listeners into resultListeners, shows the
            // logout hint, then notifies them all with true.
            if (null != pendingListeners && pendingListeners.size() > 0) {
                if (activateBean.isShowNotice) {
                    launchStopOperationPage();
                } else if(activateBean.isCancelAccount) {
                    // This canCancel is the value applyCancelState has just written, because
                    // saveCancelState updates the field.
                    if(canCancel) {
                        for (OperationListener listener : pendingListeners) {
                            resultListeners.add(listener);
                        }
                    }
                    launchLogoutHint();
                }
                // A stop notice takes precedence over account cancellation; either one reports
                // interception.
                notifyListeners(activateBean.isShowNotice || activateBean.isCancelAccount);
            }
        }
    }

    /**
     * Updates the in-memory flags read by requestOperation and attachActivity, then hands them and
     * the time to PreferenceConfigManager.
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long time) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        PreferenceConfigManager.getInstance(AdCoreSdk.getApplication())
                .saveSwitches(cancelAccount, canCancel, time);
    }

    /**
     * Checks run in this order: stored stop notice, account cancellation, activated device, then
     * an earlier bean or a showing prompt. The listener is queued only when none applies. For the
     * first two, the page is launched and the listener is told true at once.
     */
    public void requestOperation(OperationListener resultListener) {
        String message = StringDecoder.decode("") + hasShownNotice;
        if (hasShownNotice) {
            launchStopOperationPage();
            resultListener.onOperationDismissed(true);
            return;
        }
        if(cancelAccount) {
            if(canCancel) {
                resultListeners.add(resultListener);
            }
            launchLogoutHint();
            resultListener.onOperationDismissed(true);
            return;
        }

        if (DeviceActivateManager.getInstance().isActivated()) {
            StringDecoder.decode("");
            resultListener.onOperationDismissed(false);
            return;
        }

        // Once a successful bean has been stored, later requests are answered false at once
        // instead of being queued.
        if(activateBean != null || ActivityPromptManager.getInstance().isPromptShowing()) {
            StringDecoder.decode("");
            resultListener.onOperationDismissed(false);
            return;
        }

        pendingListeners.add(resultListener);
        StringDecoder.decode("");
    }

    public boolean isAppStopped() {
        return appStopped;
    }

    /**
     * The activity is kept only when no stop notice is stored and cancelling is allowed, so
     * handleDismiss can show the activation prompt on it. Otherwise the call has no effect.
     */
    public void attachActivity(Activity activity, PrivacyCallback callback) {
        if(hasShownNotice) {
            return;
        }

        if(!canCancel) {
            return;
        }

        this.activity = activity;
        this.privacyCallback = callback;
    }
}
