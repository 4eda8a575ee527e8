package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementAgainDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.statistics.EventReporter;

/**
 * The privacy prompt shown before activation (when the app enables it through SceneAdParams' privacy mode):
 * whether it is showing, whether the user has agreed; until then reports are held back and the android id
 * is not read.
 */
public class ActivityPromptManager {

    public static final int RESULT_DISAGREE = 0;
    public static final int RESULT_AGREE = 1;

    /** the privacy prompt's dialog type (a category-aware prompt: disagreeing only closes it) */
    private static final int PROMPT_DIALOG_TYPE = 2;

    private static final String SP_NAME = "scenesdk_activity_prompt";
    private static final String KEY_SHOWN = "prompt_shown";

    private static volatile ActivityPromptManager sInstance;

    private volatile boolean mShowing;

    public static ActivityPromptManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityPromptManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityPromptManager();
                }
            }
        }
        return sInstance;
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreSdk.getApplication(), SP_NAME);
    }

    /** the app asked for the prompt (privacy mode other than 0) */
    public boolean isPromptEnabled() {
        SceneAdParams params = AdCoreSdk.getSceneParams();
        return params != null && params.getPrivacyMode() != 0;
    }

    /** the dialog style: 0 the "again" layout, else the green one */
    public int getState() {
        SceneAdParams params = AdCoreSdk.getSceneParams();
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    public boolean isPromptShowing() {
        return mShowing;
    }

    /** the user has agreed */
    public boolean isPromptShown() {
        return prefs().getBoolean(KEY_SHOWN);
    }

    public void setPromptState(boolean showing, boolean shown) {
        mShowing = showing;
        boolean wasShown = isPromptShown();
        prefs().putBoolean(KEY_SHOWN, shown);
        if (shown && !wasShown) {
            // reports held back while waiting for the agreement go out now
            SensorsDataTracker.getInstance().flushPendingEvents(false);
            EventReporter.getInstance(AdCoreSdk.getApplication()).flushPending(false);
        }
    }

    public boolean shouldDeferReporting() {
        return isPromptEnabled() && !isPromptShown();
    }

    public boolean isDisableAndroidId() {
        return isPromptEnabled() && !isPromptShown();
    }

    public void showPrompt(Activity activity, PrivacyCallback callback) {
        mShowing = true;
        new PrivacyAgreementAgainDialog(activity, PROMPT_DIALOG_TYPE).showWithActions(() -> {
            setPromptState(false, true);
            if (callback != null) {
                callback.onResult(RESULT_AGREE);
                callback.onFinished();
            }
        }, () -> {
            setPromptState(false, false);
            if (callback != null) {
                callback.onResult(RESULT_DISAGREE);
                callback.onFinished();
            }
        });
    }
}
