package com.xm.wifi.permission;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obraren.tool.utils.MmkvUtils;
import com.permissionx.guolindev.PermissionX;
import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请的判定与记录：提示弹窗被拒、权限被拒的时间，特殊权限的分类，按权限组申请
 */
public class PermissionHelper {

    private static final String KEY_DIALOG_DISABLED = "permission_dialog_disabled";
    private static final String KEY_TIP_DENIED = "permission_tip_denied_";
    private static final String KEY_PERMISSION_DENIED = "permission_denied_";

    /**
     * 需跳转特殊页面授予的权限
     */
    private static final List<String> SPECIAL_PERMISSIONS = Arrays.asList(
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE);

    /**
     * 需在系统设置中授予的权限
     */
    private static final List<String> SETTINGS_PERMISSIONS = Arrays.asList(
            Manifest.permission.WRITE_SETTINGS);

    /**
     * 需用户手动开启的权限
     */
    private static final List<String> MANUAL_PERMISSIONS = Arrays.asList(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.PACKAGE_USAGE_STATS);

    public interface Callback {
        void onPermanentlyDenied(List<String> deniedPermissions);

        void onSettingsReturn();

        void onDenied(List<String> denied, List<String> permanentlyDenied);

        void onGranted(List<String> permissionsGranted);

        void onCancelled();

        void onTimeout(long timeoutMillis, List<String> timeoutPermissions);
    }

    public enum PermissionTips {
        LOCATION
    }

    public enum PermissionGroup {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        private final String[] permissions;

        PermissionGroup(String... permissions) {
            this.permissions = permissions;
        }
    }

    public static boolean isPermissionDialogDisabled() {
        return MmkvUtils.getBooleanDefault(KEY_DIALOG_DISABLED);
    }

    /**
     * 提示弹窗在timeoutMillis内被拒过
     */
    public static boolean isTipBlocked(PermissionTips tips, long timeoutMillis) {
        return isWithin(MmkvUtils.getLongDefault(KEY_TIP_DENIED + tips.name()), timeoutMillis);
    }

    /**
     * 权限在timeoutMillis内被拒过
     */
    public static boolean isDeniedTooOften(String permission, long timeoutMillis) {
        return isWithin(MmkvUtils.getLongDefault(KEY_PERMISSION_DENIED + permission), timeoutMillis);
    }

    /**
     * 记录提示弹窗被拒的时间
     */
    public static void recordDenial() {
        MmkvUtils.putLong(KEY_TIP_DENIED + PermissionTips.LOCATION.name(), System.currentTimeMillis());
    }

    public static boolean shouldSkip(List<String> permissions) {
        return permissions == null || permissions.isEmpty();
    }

    /**
     * 记录被拒的权限并提示
     */
    public static void showPermissionTips(List<String> permissions) {
        if (shouldSkip(permissions)) {
            return;
        }
        long now = System.currentTimeMillis();
        for (String permission : permissions) {
            MmkvUtils.putLong(KEY_PERMISSION_DENIED + permission, now);
        }
        ToastUtils.showShort(R.string.permission_denied_tips);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean containsSpecialPermission(List<String> permissions) {
        return containsAny(permissions, SPECIAL_PERMISSIONS);
    }

    public static boolean containsSettingsPermission(List<String> permissions) {
        return containsAny(permissions, SETTINGS_PERMISSIONS);
    }

    public static boolean containsManualPermission(List<String> permissions) {
        return containsAny(permissions, MANUAL_PERMISSIONS);
    }

    /**
     * 在栈顶页面申请权限组，结果回调给callback（可为空）
     */
    public static void requestPermission(Callback callback, PermissionGroup group) {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onCancelled();
            }
            return;
        }
        FragmentActivity activity = (FragmentActivity) top;
        PermissionX.init(activity)
                .permissions(group.permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback == null) {
                        return;
                    }
                    if (!grantedList.isEmpty()) {
                        callback.onGranted(grantedList);
                    }
                    if (!deniedList.isEmpty()) {
                        List<String> permanentlyDenied = new ArrayList<>();
                        for (String permission : deniedList) {
                            if (!shouldShowRationale(activity, permission)) {
                                permanentlyDenied.add(permission);
                            }
                        }
                        callback.onDenied(deniedList, permanentlyDenied);
                    }
                });
    }

    private static boolean isWithin(long time, long timeoutMillis) {
        return timeoutMillis > 0 && time > 0 && System.currentTimeMillis() - time < timeoutMillis;
    }

    private static boolean containsAny(List<String> permissions, List<String> group) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission) && group.contains(permission)) {
                return true;
            }
        }
        return false;
    }
}
