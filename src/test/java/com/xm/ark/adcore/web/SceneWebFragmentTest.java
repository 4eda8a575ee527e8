package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * WEB-1 / AD-15: the H5 fragment loads its page; the page's day-reward float and exit tip show the user's rewards
 */
@RunWith(RobolectricTestRunner.class)
public class SceneWebFragmentTest {

    private FragmentActivity activity;
    private SceneSdkWebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneWebFragment fragment = SceneWebFragment.newInstance();
        fragment.setUrl("https://h5.example/sign");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        webView = fragment.getView().findViewById(R.id.sign_fuli_webview);
    }

    private static AdModuleExcitationBean reward(int usable) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName("game");
        bean.setTotalAward(300);
        bean.setTodayAward(120);
        bean.setTotalAwardCount(5);
        bean.setUsableAwardCount(usable);
        bean.setUserCoin(4000);
        return bean;
    }

    private static DayRewardFloatView findFloat(View view) {
        if (view instanceof DayRewardFloatView) {
            return (DayRewardFloatView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DayRewardFloatView found = findFloat(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fragmentLoadsItsPage() {
        String loaded = shadowOf(webView.getWebView()).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith("https://h5.example/sign"));
    }

    @Test
    public void dayRewardFloatOpensTheRewardDialog() {
        webView.showRewardView(reward(2));
        DayRewardFloatView floatView = findFloat(webView);
        assertNotNull(floatView);

        floatView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DayRewardDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void exitTipShowsTheTotalAndGivingUpLeavesThePage() {
        webView.showExitRewardView(reward(2));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DayRewardExitTipDialog);
        assertEquals("300", ((TextView) dialog.findViewById(R.id.total_reward)).getText().toString());
        dialog.findViewById(R.id.give_up_btn).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(!dialog.isShowing());
    }
}
