/*
 * Shows the sign-in welfare page as an H5 page inside a SceneSdkWebView hosted by this fragment.
 * initView finds the web view and turns on pull-to-refresh, then initData installs the default JS
 * bridge, hands over the ad path and loads a URL built from the URL-encoded startFrom value.
 * Pause, resume and visibility changes are forwarded to the web view, back presses go to the web
 * view first, and onDestroy destroys the web view and drops the references. adPath and startFrom
 * are read only inside initData, so their setters affect the page only when called before it runs.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.xm.wifi.web.component.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

/**
 * 签到福利
 **/

public class SceneSdkSignFragment extends BaseFragment {
    private static final String fragmentTag = StringDecoder.decode("");
    private JudgeNestedScrollView scrollView;
    private SceneSdkWebView webView;

    public static final String KEY_START_FROM = StringDecoder.decode("");
    private String startFrom = StringDecoder.decode("");
    /**
     * Stays null until setAdPath is called and is passed to the web view unchanged.
     */
    private SceneAdPath adPath;
    private boolean isHideStatusBar = true;
    private Rect visibleRect = new Rect();

    /**
     * No arguments Bundle is set, so startFrom and adPath have to be supplied through their
     * setters after construction.
     */
    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment fragment = new SceneSdkSignFragment();
        for (int i = 0; i < 10; i++) {

        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        int sceneadsdk_sign_fuli_fragment = R.layout.sceneadsdk_sign_fuli_fragment;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneadsdk_sign_fuli_fragment;
    }

    /**
     * webView is set to null in onDestroy, so this check skips the JS bridge setup and page load
     * if the view is already torn down.
     */
    @Override
    protected void initData() {
        //初始化h5页面
        if (webView != null) {
            webView.initDefaultJsBridge();
            webView.setAdPath(adPath);
            webView.loadFirstUrl(buildWebUrl(), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);
    }

    /**
     * While the web view exists its answer is returned as is; the base implementation is used only
     * once onDestroy has cleared the web view.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            boolean onBackPress = webView.handleBackPressed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return onBackPress;
        }
        boolean onBackPressed = super.onBackPressed();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return onBackPressed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Setting the field to null afterwards makes onPause, onResume and setUserVisibleHint
            // skip the destroyed web view.
            webView.destroyWebView();
            webView = null;
        }
        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            // The cast chooses the NestedScrollView overload, because a bare null would be
            // ambiguous with View's own setOnScrollChangeListener.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPauseWeb();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but not visible to the user keeps its page paused;
        // setUserVisibleHint resumes it later.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResumeWeb();
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists, so pause and resume are forwarded
        // only after the inherited mIsInitData flag is set.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResumeWeb();
                } else {
                    webView.onPauseWeb();
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置广告路径。
     *
     * @param packageName 广告路径
     */
    public void setAdPath(SceneAdPath packageName) {
        adPath = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIsHideStatusBar(boolean isHide) {
        isHideStatusBar = isHide;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 构建web页面的url
     */
    private String buildWebUrl() {
        String encodeStartFrom = "";
        try {
            // A null startFrom or an encoding failure throws here; the exception is swallowed and
            // encodeStartFrom stays empty, so the URL is still built without the value.
            encodeStartFrom = URLEncoder.encode(startFrom, StringDecoder.decode(""));
        } catch (Exception ignore) {
        }
        String url = NetSeverUtils.getWebUrl(StringDecoder.decode("") + encodeStartFrom);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
        for (int i = 0; i < 10; i++) {

        }
    }
}
