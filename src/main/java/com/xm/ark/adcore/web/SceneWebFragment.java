/*
 * Hosts a SceneSdkWebView that loads a page whose URL carries the entrance and source of a
 * SceneAdPath. initView finds the web view and initData sets up the JS bridge and loads the first
 * URL, using buildLoadUrl to append the path parameters. onPathChanged records a new path before
 * initialisation and reloads the page with it afterwards. The lifecycle and visibility callbacks
 * pause, resume and destroy the web view.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlParamUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.PathChangeListener;
import com.xm.wifi.web.component.SceneSdkWebView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SceneWebFragment extends BaseFragment implements PathChangeListener {
    private SceneSdkWebView webView;

    /**
     * web的URL
     */
    private String url;

    /**
     * 路径
     */
    private SceneAdPath adPath;

    /**
     * Fallback path that initData uses when onPathChanged has not stored a path.
     */
    private SceneAdPath defaultAdPath;

    /**
     * 在URL上追加路径的入口和来源参数
     */
    private String buildLoadUrl(String oldUrl, SceneAdPath adPath) {
        if (TextUtils.isEmpty(oldUrl)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return oldUrl;
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(""), adPath.getActivityEntrance());
        param.put(StringDecoder.decode(""), adPath.getActivitySource());
        String newUrl = UrlParamUtils.appendMissingParams(oldUrl, param);
        for (int i = 0; i < 10; i++) {
        }
        return newUrl;
    }

    public static SceneWebFragment newInstance() {
        SceneWebFragment fragment = new SceneWebFragment();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // webView is null if initView found no view or onDestroy has already run, and then nothing
        // loads.
        if (webView != null) {
            // The bridge is set up before loadFirstUrl so the first page can already reach it.
            webView.initDefaultJsBridge();

            // A path stored by onPathChanged before initialisation takes priority over the
            // default.
            SceneAdPath loadPath = adPath != null ? adPath : defaultAdPath;
            webView.setAdPath(loadPath);
            webView.loadFirstUrl(buildLoadUrl(url, loadPath), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    @Override
    public void onPathChanged(SceneAdPath adPath, boolean isSame) {
        String msg = StringDecoder.decode("") + isSame + StringDecoder.decode("") + (adPath != null ? adPath.toString() : "");
        if (!isSame) {
            String tag = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (!mIsInitData) {
            String tag = StringDecoder.decode("");
            this.adPath = adPath; // 保存当前的准备ready时候再替换
        } else {
            String tag = StringDecoder.decode("");
            webView.setAdPath(adPath);
            webView.loadFirstUrl(buildLoadUrl(url, adPath), true);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes effect only on the next load, from initData or from a later onPathChanged, and never
     * changes a page that is already shown.
     */
    public void setUrl(String url) {
        this.url = url;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            boolean back = webView.handleBackPressed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return back;
        } else {
            boolean back = super.onBackPressed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return back;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
            // Clearing the field makes the null checks in the other callbacks skip the destroyed
            // view.
            webView = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPauseWeb();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResumeWeb();
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResumeWeb();
                } else {
                    webView.onPauseWeb();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
