package com.xm.wifi.permission;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface PermissionResultCallback {

    /**
     * 所有请求完成
     */
    void onFinished(boolean allGranted,
                    List<String> permissionsGranted,
                    List<String> permissionsDenied,
                    List<String> permissionsForbidden);

    /**
     * 发起权限申请前，传入将要申请的权限
     */
    void onRequesting(List<String> permissions);

    /**
     * 传入已被授予的权限
     */
    void onGranted(List<String> allOfPermissions);

    /**
     * 传入因频繁申请而不再申请的权限
     */
    void onShowRationale(List<String> permanentlyDenied);
}
