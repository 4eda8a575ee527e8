/*
 * Fragment that loads htmlUrl into a SceneSdkWebView and runs scripts that UrlEvent messages
 * trigger. initView finds the web view and, in a non-fullscreen window, may show a status-bar
 * spacer. lazyLoad attaches the JS bridge and loads the page. Each UrlEvent builds a script from
 * its URL and runs it at once while the fragment is resumed, or queues it for onResume. The
 * lifecycle and visibility callbacks pause and resume the web view, and onDestroy releases both
 * the view and the bridge object.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.WebUrlBuilder;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseLayoutFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScriptUtils;
import unnamed.UrlEvent;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseLayoutFragment {
    /**
     * Filled by ARouter injection from the navigation extras. If no value is supplied it stays
     * empty, so the contains() check in initView never sees null.
     */
    protected @Autowired(name = "htmlUrl")
    String htmlUrl = "";

    private BaseWebInterface webInterface;

    /**
     * Scripts built while the fragment is not resumed. They are replayed in arrival order by
     * onResume and then cleared.
     */
    private final List<String> pendingScripts = new ArrayList<>(); // 延迟执行的js

    private SceneSdkWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initListeners() {
        registerEventBus();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String injectName = StringDecoder.decode("") + htmlUrl;

        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        View view = findViewById(R.id.top_space);
        if (getActivity() != null) {
            int flags = getActivity().getWindow().getAttributes().flags;
            // Masking out FLAG_FULLSCREEN leaves the value unchanged only when that bit was clear.
            // For example, flags 0x400 (the fullscreen bit) gives 0, which differs from flags, so
            // the spacer stays hidden.
            int flagBool = flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (flagBool == flags && htmlUrl.contains(StringDecoder.decode(""))) {
                view.setVisibility(View.VISIBLE);
                // Sizes the spacer to the status bar height so the page starts below the status
                // bar.
                view.getLayoutParams().height = DeviceInfo.getStatusBarHeight(getContext());
            }
        }
    }

    private void registerEventBus(){
        EventBus.subscribe(StringDecoder.decode(""), this, UrlEvent.class, event -> onUrlEvent(event));
    }
    /**
     * 处理UrlEvent事件，在网页中执行根据其URL构建的脚本
     * 
     * @param event 包含URL的事件对象
     */
    private void onUrlEvent(UrlEvent event) {
        // Events that arrive before initView or after onDestroy are dropped rather than queued.
        if (webView == null) {
            return;
        }
        String url = event.getUrl();
        StringDecoder.decode("");
        String od = WebUrlBuilder.build(StringDecoder.decode(""), url);
        // Builds the script before checking visibility, so a queued entry is already in the form
        // evaluateScript expects.
        if (!isResumed()) {
            // 页面不可见时先保存，onResume时执行
            pendingScripts.add(od);
            return;
        }
        ScriptUtils.evaluateScript(webView.getWebView(), od);
    }


    @Override
    public void lazyLoad() {
        if (webView != null) {
            // Sets up the bridge and the JS object before loadFirstUrl, so the page can reach them
            // as soon as it starts loading.
            webView.initDefaultJsBridge();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsObject(webInterface);
            webView.loadFirstUrl(htmlUrl, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The web view decides whether it consumed the back press. The base fragment is used
            // only when the view is gone.
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are nulled after release so later lifecycle and event calls skip them through
        // their null checks.
        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPauseWeb();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes only when the visibility hint is true, so a fragment that is created but not
        // shown keeps its page paused.
        if (getUserVisibleHint() && webView != null) {
            webView.onResumeWeb();

        }

        if (pendingScripts.size() > 0) {
            for (String script : pendingScripts) {
                String old = StringDecoder.decode("") + script;
                ScriptUtils.evaluateScript(webView.getWebView(), script);
            }
            pendingScripts.clear();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null until the layout exists, and this callback can run before that.
        if (rootView != null && webView != null) {
            if (isVisibleToUser) {
                webView.onResumeWeb();
            } else {
                webView.onPauseWeb();
            }
        }
    }
}
