package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * The support module's dialogs and pages (sign-in, winning, withdraw, agreement).
 */
public interface ISupportService extends IModuleService {

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path);

    void showGeneralWinningDialog(String jsonData, SceneAdPath path);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path);

    void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath path);

    void showSignInDialog(String signInBeanInString, SceneAdPath path);

    void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath path);

    void openAddCoinDialog(Context context, JSONObject filterDataBean);

    void openSignFuliActivity(Context context, Intent params);

    void launchWithdrawActivity(Context context);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void LaunchGeneralDialog(Context context, int type, String awardName, SceneAdPath path);

    boolean needShowPlayEndDialog(AdModuleExcitationBean adConfig);

    void recordLastAutoShowRewardDialogTime(String userTag);

    void showZjtxNewUserDialog(String activityConfig);

    void openJddDialog(Context context, int flag, long time, SceneAdPath path);

    /** stands in when the support module is not in the app: shows nothing */
    class EmptyService extends BaseModuleService implements ISupportService {

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        }

        @Override
        public void showGeneralWinningDialog(String jsonData, SceneAdPath path) {
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path) {
        }

        @Override
        public void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath path) {
        }

        @Override
        public void showSignInDialog(String signInBeanInString, SceneAdPath path) {
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath path) {
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject filterDataBean) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent params) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String awardName, SceneAdPath path) {
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adConfig) {
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String userTag) {
        }

        @Override
        public void showZjtxNewUserDialog(String activityConfig) {
        }

        @Override
        public void openJddDialog(Context context, int flag, long time, SceneAdPath path) {
        }
    }
}
