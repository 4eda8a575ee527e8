/*
 * Fluent builder that holds the permissions, callback, rationale text and frequency window for one
 * permission request; request() hands it to PermissionGuideOverrideActivity on the UI thread.
 */
package com.xm.wifi.permission;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 权限请求
 */
public class PermissionRequest {

    /**
     * Package-visible, so PermissionGuideOverrideActivity reads these fields directly.
     */
    protected PermissionResultCallback callback;
    protected String  rationale;
    protected String[] permissions;
    protected long timeoutMillis;

    private void dispatchRequest(FragmentActivity activity) {
        PermissionGuideOverrideActivity.requestPermissions(activity, this);
    }

    public PermissionRequest setCallback(PermissionResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * 指定将要申请的权限
     */
    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 指定判定频繁申请所用的时间，不大于0时不做判定
     */
    public PermissionRequest setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * 在UI线程上进行请求操作
     */
    public void request(FragmentActivity activity) {
        // An empty permission list or a null activity ends the request silently, so the callback
        // never hears of it.
        if (permissions == null || permissions.length <= 0) {
            String tag = StringDecoder.decode("");
            return;
        }
        if (activity == null) {
            String tag = StringDecoder.decode("");
            return;
        }
        String tag = StringDecoder.decode("") + Thread.currentThread().getName();

        // Dispatch always goes through the UI thread, whatever thread called request.
        ThreadUtils.runOnUiThread(() -> dispatchRequest(activity));
    }
}
