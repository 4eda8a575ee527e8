/*
 * Runs a PermissionRequest. It sorts the requested permissions into undeclared, granted,
 * too-often-denied, rationale-needed and to-be-asked groups and reports them through the request's
 * PermissionResultCallback. It asks the system, via PermissionX, only for the to-be-asked group.
 * For special, settings or manual permissions it also opens this guide activity with the request's
 * rationale text. Results reach the caller only through the callback.
 */
package com.xm.wifi.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限引导覆写的Activity
 */
public class PermissionGuideOverrideActivity extends PermissionGuideActivity {

    private static final String EXTRA_KEY = StringDecoder.decode("");

    /**
     * PermissionRequest.request reaches this through a post to the UI thread. A finishing or
     * destroyed activity ends the call with no callback at all.
     */
    public static void requestPermissions(FragmentActivity activity, PermissionRequest request) {

        boolean isActivityVaild = !activity.isFinishing() && !activity.isDestroyed();
        if (!isActivityVaild) {
            return;
        }
        List<String> permissionsGranted = new ArrayList<>(); // 已在manifest中声明的权限
        List<String> permissionsApply = new ArrayList<>(); // 申请的权限
        List<String> permissionsDenied = new ArrayList<>(); // 未在manifest中声明的权限
        List<String> permissionsTooOften = new ArrayList<>(); // 频繁申请的权限
        List<String> permissionsForbidden = new ArrayList<>(); // 已授予的权限
        List<String> permissionsRationale = new ArrayList<>(); // 需提示说明的权限

        PermissionResultCallback callback = request.callback;
        long timeout = request.timeoutMillis;

        // Permissions declared in this app's manifest; anything requested but not declared is
        // treated as denied without asking.
        List<String> permissionsOfMe = PermissionUtils.getPermissions();
        String[] requestedPermissions = request.permissions;
        int count = requestedPermissions.length;
        for(int i = 0; i < count; ++i) {
            String permission = requestedPermissions[i];

            // 是否为本应用在manifest中声明的权限
            boolean isMyPermission = permissionsOfMe.contains(permission);
            if (isMyPermission) {
                permissionsGranted.add(permission);
            }

            if (isMyPermission) {
                continue;
            }
            permissionsDenied.add(permission);
            StringDecoder.decode("");
            String tips = StringDecoder.decode("") + permission + StringDecoder.decode("");
        }

        // Before runtime permissions, every declared permission counts as granted and the result
        // is final: allGranted is true only when no requested permission was undeclared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionsForbidden.addAll(permissionsGranted);
            if (callback != null) {
                callback.onFinished(permissionsDenied.size() == 0,
                        permissionsForbidden,
                        permissionsDenied,
                        permissionsRationale);
            }
            return;
        }

        // 按授予、频繁申请、需说明、需申请分类
        boolean isTimeoutEnable = timeout > 0;
        for (String item : permissionsGranted) {
            if (PermissionX.isGranted(CommonApp.getInstance().getContext(), item)) {
                permissionsForbidden.add(item); // 已授予
            } else if (isTimeoutEnable && PermissionHelper.isDeniedTooOften(item, timeout)) {
                permissionsTooOften.add(item);
            } else if (PermissionHelper.shouldShowRationale(activity, item)){
                permissionsRationale.add(item);
            } else {
                permissionsApply.add(item); // 需要申请
            }
        }

        // Everything the system will not be asked about that is also not granted; every later
        // onFinished reports it as denied.
        List<String> permissionsForcible = new ArrayList<>(); // 未申请的权限
        permissionsForcible.addAll(permissionsDenied);
        permissionsForcible.addAll(permissionsTooOften);
        permissionsForcible.addAll(permissionsRationale);
        // Always empty, so onFinished receives no granted permissions on the early-exit paths
        // below.
        List<String> permissionsNeverAsk = new ArrayList<>(); // 此处没有新授予的权限

        // Worked case: requesting A (declared, granted), B (declared, not granted, rationale due)
        // and C (undeclared) gives granted [A], rationale [B], forcible [C, B] and nothing to ask,
        // so onGranted([A]) fires, then onFinished(false, [], [C, B], [B]). If every requested
        // permission is already granted, only onGranted fires and onFinished does not.
        if (permissionsForbidden.size() > 0) {
            // 回调已授予的权限
            if (callback != null) callback.onGranted(permissionsForbidden);

            if (permissionsApply.size() == 0) {
                if (permissionsForcible.size() > 0) {
                    if (callback != null) callback.onFinished(false,
                            permissionsNeverAsk,
                            permissionsForcible,
                            permissionsRationale);
                }
                return;
            }
        }

        // Too-often permissions are announced through onShowRationale; the request continues only
        // if something still needs asking.
        if (permissionsTooOften.size() > 0) {
            if (callback != null) callback.onShowRationale(permissionsTooOften);

            if (permissionsApply.size() == 0) {
                if (callback != null) callback.onFinished(false,
                        permissionsNeverAsk,
                        permissionsForcible,
                        permissionsRationale);
                return;
            }
        }

        if (permissionsRationale.size() > 0) {
            if (permissionsApply.size() == 0) {
                if (callback != null) callback.onFinished(false,
                        permissionsNeverAsk,
                        permissionsForcible,
                        permissionsRationale);
                return;
            }
        }

        // onRequesting lists only the permissions actually sent to the system.
        if (callback != null && permissionsApply.size() > 0) {
            callback.onRequesting(permissionsApply);
        }

        PermissionX.init(activity)
                .permissions(permissionsApply)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        List<String> deniedForever  = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            for (String permission : deniedList) {
                                // A denied permission whose rationale the system would no longer
                                // show is counted as permanently denied.
                                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                                    deniedForever.add(permission);
                                }
                            }
                        }
                        // 未申请的权限同样未授予
                        List<String> denied = new ArrayList<>(deniedList);
                        denied.addAll(permissionsForcible);
                        // Overall success needs both the system grant and no permission skipped
                        // before asking.
                        callback.onFinished(allGranted && permissionsForcible.isEmpty(), grantedList, denied, deniedForever);
                    }
                });

        String rationale = request.rationale;
        String tips = StringDecoder.decode("") + rationale;
        // The guide page needs rationale text; without it the method stops after issuing the
        // request.
        if (TextUtils.isEmpty(rationale)) {
            return;
        }

        boolean isSpecialPermission =
                PermissionHelper.containsSpecialPermission(permissionsApply)
                || PermissionHelper.containsSettingsPermission(permissionsApply)
                || PermissionHelper.containsManualPermission(permissionsApply);
        if (!isSpecialPermission) {
            return;
        }

        // 延时启动权限引导页
        ThreadUtils2.runOnUiThreadDelayed(() -> {
            Intent intent = new Intent(activity, PermissionGuideOverrideActivity.class);
            intent.putExtra(EXTRA_KEY, rationale);
            activity.startActivity(intent);
        }, 200L);
    }
}
