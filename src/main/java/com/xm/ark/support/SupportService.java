/*
 * Routes support-module requests to activity-based dialogs and pages. Most methods build an
 * explicit Intent carrying a bean or a string taken from JSON, plus the caller's SceneAdPath, set
 * FLAG_ACTIVITY_NEW_TASK and start it. Some use the application Context from AdCoreSdk and others
 * the caller's Context; three paths start through AppUtils.startActivitySafely instead of calling
 * startActivity directly. Reward-dialog timing is delegated to the ExtraRewardController
 * singleton, and several entries hand off to static open or launch helpers of the target screens.
 * The class declares no fields, so its methods can be called in any order.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath path) {
        // The application context is not an Activity, so the new-task flag set below is required;
        // without it Android refuses to start the activity from this context.
        Context applicationContext = AdCoreSdk.getApplication();
        Intent intent = new Intent(applicationContext, GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        applicationContext.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath path) {
        // Same launch pattern as the winning dialog, but aimed at SignInDialog with a typed bean;
        // the string overload further down can also open SignInDialog, passing a plain string
        // extra instead.
        Context applicationContext = AdCoreSdk.getApplication();
        Intent intent = new Intent(applicationContext, SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.putExtra(StringDecoder.decode(""), path);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath path) {
        // Same pattern again, aimed at QzxSignInDialog with its own bean type.
        Context applicationContext = AdCoreSdk.getApplication();
        Intent intent = new Intent(applicationContext, QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.putExtra(StringDecoder.decode(""), path);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject filterDataBean) {
        // The caller's context and filter JSON go to AddCoinDialog.open unchanged.
        AddCoinDialog.open(context, filterDataBean);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent params) {
        // startActivityCommon retargets this same Intent object, so the caller's params instance
        // is modified, and its extras reach SceneSdkSignFuliActivity.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath path) {
        // Identical to showGeneralWinningDialog except that it targets the second dialog style.
        Context applicationContext = AdCoreSdk.getApplication();
        Intent intent = new Intent(applicationContext, GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        applicationContext.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon create an empty Intent, so WithdrawActivity
        // starts with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        // The whole launch is left to FunctionEntrance, which receives the caller's context.
        FunctionEntrance.launchAgreementPage(context);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shared launcher: uses the given Intent, or a fresh one when null, aims it at clazz, forces a
     * new task and starts it through AppUtils.startActivitySafely.
     */
    private void startActivityCommon(Context context, Class<?> clazz, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component already on a caller's Intent, and the setFlags call
        // below drops the caller's own flags.
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String awardName, SceneAdPath path) {
        // Unlike showGeneralWinningDialog, this sends only an award name string, not a bean, and
        // starts from the caller's context.
        Intent intent = new Intent();
        // type 2 uses the second style of the winning dialog
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            // Any type other than 2, such as 0, 1 or a negative value, opens the first style.
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), awardName);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adConfig) {
        // The decision is made entirely by the ExtraRewardController singleton, obtained with the
        // application context; this method only forwards adConfig and returns its answer.
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(AdCoreSdk.getApplication()).needShowPlayEndDialog(adConfig);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return needShowPlayEndDialog;
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String userTag) {
        // Forwards userTag to the same controller singleton that needShowPlayEndDialog queries.
        ExtraRewardController.getIns(AdCoreSdk.getApplication()).recordLastAutoShowRewardDialogTime(userTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String signInBeanInString, SceneAdPath path) {
        try {
            // A malformed string throws JSONException here; it is caught below, so no dialog opens
            // and the method still returns normally.
            JSONObject signInData = new JSONObject(signInBeanInString);
            // optString returns a default instead of throwing when the key is missing, so a dialog
            // can still open with that default.
            String bean = signInData.optString(StringDecoder.decode(""));
            // optInt yields 0 for a missing or non-numeric field, so only an explicit 1 selects
            // ZjtxSignInDialog; for example a value of 2 or an absent field opens SignInDialog.
            if (signInData.optInt(StringDecoder.decode("")) == 1) {
                Context applicationContext = AdCoreSdk.getApplication();
                Intent intent = new Intent(applicationContext, ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), bean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), path);
                applicationContext.startActivity(intent);
            } else {
                Context applicationContext = AdCoreSdk.getApplication();
                Intent intent = new Intent(applicationContext, SignInDialog.class);
                // Here SignInDialog receives a raw string, whereas the bean overload of
                // showSignInDialog sends it a SignInDialogBean.
                intent.putExtra(StringDecoder.decode(""), bean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), path);
                applicationContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String activityConfig) {
        // The application context is used both to resolve the target class and to start it, and
        // activityConfig is passed through without parsing.
        Intent intent = new Intent();
        intent.setClass(AdCoreSdk.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), activityConfig);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreSdk.getApplication(), intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showGeneralWinningDialog(String jsonData, @NonNull SceneAdPath path) {
        try {
            // Only one field of jsonData is read; a parse failure is logged and no dialog is
            // shown.
            JSONObject jsonObject = new JSONObject(jsonData);
            String awardName = jsonObject.optString(StringDecoder.decode(""));
            Context applicationContext = AdCoreSdk.getApplication();
            Intent intent = new Intent(applicationContext, GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), awardName);
            intent.putExtra(StringDecoder.decode(""), path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openJddDialog(Context context, int flag, long time, SceneAdPath path) {
        // All four arguments go to JddFirstDialog.open unchanged.
        JddFirstDialog.open(context, flag, time, path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
