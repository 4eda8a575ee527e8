package com.xm.wifi.web.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.web.inter.WebBridgeHandler;
import com.xm.wifi.R;
import com.xm.wifi.web.BaseWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.FlagStore;
import wendu.dsbridge.CompletionHandler;

/**
 * APP-8: the routed web tab (built as MainTabPresenter builds it) loads its page with the device-info headers, keeps
 * plain-HTTP scripts out of a secure page, and shows the error view when the page does not finish within the timeout. APP-9: the page's ad preload is answered "failed" (2) through the bridge, at once
 * while ads are off (review mode), and after the ad request fails once they are on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCommonWebFragmentTest {

    private static final String URL = "https://example.com/tab.html";

    private static final class Answer implements CompletionHandler {
        String value;

        @Override
        public void complete(String retValue) {
            value = retValue;
        }

        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    }

    private ClientCommonWebFragment tab;

    private FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = (ClientCommonWebFragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment").withString("", URL).navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabLoadsItsPageThenShowsErrorOnTimeout() {
        FragmentActivity activity = host();
        SceneSdkWebView page = activity.findViewById(R.id.sign_fuli_webview);
        WebView webView = page.getWebView();
        assertNotNull(shadowOf(webView).getLastAdditionalHttpHeaders());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void pageCallsReachTheSdkBridgeAndThePageInterface() throws Exception {
        WebView webView = ((SceneSdkWebView) host().findViewById(R.id.sign_fuli_webview)).getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        assertTrue(call.invoke(bridge, "getPheadString", "{}").toString().startsWith("{"));
        assertEquals(WebBridgeHandler.getNetworkTypeJson(), call.invoke(bridge, "getNetworkType", "{}"));
    }

    @Test
    public void adPreloadIsAnsweredFailedWithAdsOffAndAfterTheRequestFails() throws Exception {
        WebView webView = ((SceneSdkWebView) host().findViewById(R.id.sign_fuli_webview)).getWebView();
        BaseWebInterface bridge = new BaseWebInterface(webView);

        Answer blocked = new Answer();
        bridge.preloadAd(new JSONObject().put("", "1001"), blocked);
        assertEquals(2, new JSONObject(blocked.value).getInt(""));
        assertEquals(blocked.value, shadowOf(webView).getLastLoadedUrl());

        FlagStore.setEnabled(false);
        try {
            Answer failed = new Answer();
            bridge.preloadAd(new JSONObject().put("", "1002"), failed);
            for (int i = 0; i < 100 && failed.value == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, new JSONObject(failed.value).getInt(""));
        } finally {
            FlagStore.setEnabled(true);
        }
    }
}
