package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SupportDialogsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void newUserDialogOpensFromTheServiceShowsItsConfigAndCloses() throws Exception {
        JSONObject config = new JSONObject().put("redpackTitle", "Welcome gift").put("exchange", "= 0.5 yuan").put("reward", 5000);
        ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(config.toString());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZjtxNewUserDialog.class.getName(), intent.getComponent().getClassName());
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();
        assertEquals("Welcome gift", text(dialog, R.id.sceneadAdSdk_redpack_title));
        assertEquals("= 0.5 yuan", text(dialog, R.id.sceneAdSdk_zjtx_new_user_exchange));

        // the config string also reads as the back route (all extra keys are hidden, ""): the dialog launches it, then closes
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void winningDialogShowsTheRewardAndItsMoreButtonCloses() {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(88);
        bean.setIsShowMoreBtn(1);
        bean.setMoreBtnText("Collect");
        bean.setMoreBtnJumpType(2);
        Intent intent = new Intent(app, GeneralWinningDialog.class).putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, bean);

        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("88", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertEquals("Collect", text(dialog, R.id.sceneAdSd_more_btn));
        dialog.findViewById(R.id.sceneAdSd_more_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void threeDaySignInShowsTheDaysSignedAndTellsWhenNoVideoIsReady() throws Exception {
        String bean = new JSONObject().put("reward", 66).put("sign3WithCount", "3").toString();
        SignInDialog dialog = Robolectric.buildActivity(SignInDialog.class,
                new Intent(app, SignInDialog.class).putExtra(SignInDialog.CONFIG_STRING, bean)).setup().get();

        assertEquals("66", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_signIn_3count).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_dialog_close_btn).getVisibility());
        assertEquals("2", text(dialog, R.id.tv_sign_3count_point2));
        dialog.findViewById(R.id.sceneAdSd_double_btn).performClick();
        assertEquals(app.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheSignInDialogReleasesItsCloseAd() throws Exception {
        String bean = new JSONObject().put("reward", 66).put("sign3WithCount", "3").toString();
        ActivityController<SignInDialog> controller = Robolectric.buildActivity(SignInDialog.class,
                new Intent(app, SignInDialog.class).putExtra(SignInDialog.CONFIG_STRING, bean)).setup();
        Field closeAd = SignInDialog.class.getDeclaredField("closeAdWorker");
        closeAd.setAccessible(true);
        AdWorker worker = (AdWorker) closeAd.get(controller.get());

        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(worker.isDestroyed());
    }

    @Test
    public void signWelfarePageLoadsTheWelfareUrlIntoItsWebView() {
        Intent params = new Intent().putExtra("from", "mine");
        ModuleService.getService(ISupportService.class).openSignFuliActivity(app, params);
        assertEquals(SceneSdkSignFuliActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the screen's own onCreate stops at Color.parseColor of a hidden colour (""), so its fragment is hosted here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setAdPath(new SceneAdPath());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NetSeverUtils.getWebUrl(""), shadowOf(findWebView(fragment.getView())).getLastLoadedUrl());
    }

    @Test
    public void aSignPageThatAPagerKeepsHiddenLoadsOnlyOnceShown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setAdPath(new SceneAdPath());
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.setUserVisibleHint(false);
        assertEquals(0, ((ViewGroup) fragment.getView()).getChildCount());

        fragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetSeverUtils.getWebUrl(""), shadowOf(findWebView(fragment.getView())).getLastLoadedUrl());
    }

    @Test
    public void winningDialogOpenedThroughTheServiceReadsItsAdPath() throws Exception {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(new GeneralWinningDialogBean(), new SceneAdPath("mine", "sign"));
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, shadowOf(app).getNextStartedActivity()).create().get();
        Field adPath = GeneralWinningDialog.class.getDeclaredField("adPath");
        adPath.setAccessible(true);
        assertEquals("mine,sign", String.valueOf(adPath.get(dialog)));
    }

    @Test
    public void winningDialogWithoutABeanFinishes() {
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class,
                new Intent(app, GeneralWinningDialog.class)).setup().get();
        assertTrue(dialog.isFinishing());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
