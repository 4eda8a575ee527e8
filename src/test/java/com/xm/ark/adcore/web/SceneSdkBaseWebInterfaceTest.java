package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * WEB-2 / AD-13: the page's bridge answers device questions and starts downloads (whose failure the user is told of)
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkBaseWebInterfaceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SceneSdkBaseWebInterface bridge = new SceneSdkBaseWebInterface(app, new WebView(app), null);
    private final List<String> answers = new ArrayList<>();
    private final CompletionHandler page = new CompletionHandler() {
        @Override
        public void complete(String retValue) {
            answers.add(retValue);
        }

        @Override
        public void complete() {
            answers.add(null);
        }

        @Override
        public void setProgressData(String value) {
        }
    };

    private static JSONObject arg(String value) throws Exception {
        return new JSONObject().put("", value);
    }

    @Test
    public void pageLearnsWhichAppsAreInstalled() throws Exception {
        bridge.isAppInstall(arg(app.getPackageName()), page);
        bridge.isAppInstall(arg("com.example.absent"), page);

        assertEquals(2, answers.size());
        assertEquals(1, new JSONObject(answers.get(0)).getInt(""));
        assertEquals(0, new JSONObject(answers.get(1)).getInt(""));
    }

    @Test
    public void toastShowsThePageMessage() throws Exception {
        bridge.toast(arg("saved"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadThatCannotStartIsReportedByName() throws Exception {
        shadowOf(app).grantPermissions("");
        bridge.downloadFile("https://download.example/game.apk", "game");
        for (int i = 0; i < 50 && !"game".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingTheLogoutLeavesTheReleaseLogOff() {
        LogoutHintActivity.prepareLogout(app);

        assertFalse(LogUtils.isLogEnable());
    }
}
