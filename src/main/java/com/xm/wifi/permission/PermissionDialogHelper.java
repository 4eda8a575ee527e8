/*
 * Shows an explanatory dialog before a permission request and turns the user's reply into
 * DialogCallback events; it also picks which denial tip to show after a request. Gating runs only
 * when the app enables permission dialogs and PermissionHelper has not disabled them; otherwise
 * the caller proceeds at once. A blocked tip or a too-frequent denial goes straight to onDenied,
 * and declining in the dialog is recorded with PermissionHelper.
 */
package com.xm.wifi.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionDialogHelper {

    private AlertDialog dialog;

    private static PermissionDialogHelper instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static PermissionDialogHelper getInstance() {
        if (instance == null) {
            instance = new PermissionDialogHelper();
        }
        return instance;
    }

    public PermissionDialogHelper() {}

    public void requestWithDialog(DialogCallback callback, long timeoutMillis, String... permissions) {
        //1.判断是否需要拦截，不需要就直接继续
        boolean isLimited = CommonApp.getInstance().isPermissionDialogEnabled() && !PermissionHelper.isPermissionDialogDisabled();
        if (!isLimited) {
            callback.onProceed();
        } else {
            // The location tip block is checked before the individual permissions, whatever
            // permissions were passed.
            if (PermissionHelper.isTipBlocked(PermissionHelper.PermissionTips.LOCATION, timeoutMillis)) {
                callback.onDenied(); // 用户被拦截，拒绝通行并提醒
                ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                return;
            }
            // A single permission denied too often within timeoutMillis blocks the whole request.
            for (String permission : permissions) {
                if (PermissionHelper.isDeniedTooOften(permission, timeoutMillis)) {
                    callback.onDenied(); // 用户被拦截，拒绝通行并提醒
                    ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                    return; // 如果有一个权限不满足，都不通行
                }
            }

            //2.显示提示弹窗
            Activity activity = ActivityUtils.getTopActivity();
            // A dialog already on screen wins: this call returns without invoking any callback.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // Not cancelable, so the user has to pick a button; the positive button fires only
            // onConfirm and the negative button fires only onDenied.
            dialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""), (dialog, witch) -> {
                        callback.onConfirm();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, witch);
                    })
                    .setNegativeButton(StringDecoder.decode(""), (dialog, witch) -> {
                        // The denial is recorded before onDenied, so the record already exists
                        // when the callback runs.
                        PermissionHelper.recordDenial();
                        callback.onDenied();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, witch);
                    }).create();
            dialog.show();
        }
    }

    public void handleResult(@NonNull List<String> allGranted, @NonNull List<String> deniedForever, @NonNull List<String> denied) {
        // Example: with deniedForever empty, denied = [X] and no list triggering shouldSkip, the
        // flow falls through to the denied-only branch and shows a tip for [X]; with both lists
        // non-empty it shows only the permanent-denial tip.
        if (PermissionHelper.shouldSkip(allGranted)) {
            return;
        }

        // In this branch each non-empty list gets its own tip, unlike the fall-through path below,
        // where permanent denials take priority.
        if (PermissionHelper.shouldSkip(deniedForever) || PermissionHelper.shouldSkip(denied)) {
            if (deniedForever.size() > 0) {
                // 直接弹永久拒绝的提示
                PermissionHelper.showPermissionTips(deniedForever);
            }
            if (denied.size() > 0) {
                // 直接弹普通拒绝的提示
                PermissionHelper.showPermissionTips(denied);
            }
            return;
        }

        if (deniedForever.size() <= 0 && denied.size() <= 0) {
            return;
        }

        // 弹普通拒绝的提示
        if (deniedForever.size() <= 0 && denied.size() > 0) {
            PermissionHelper.showPermissionTips(denied);
            return;
        }

        // 弹永久拒绝的提示
        if (deniedForever.size() > 0 && denied.size() <= 0) {
            PermissionHelper.showPermissionTips(deniedForever);
            return;
        }
        // 如果两者都有，优先提示永久拒绝
        PermissionHelper.showPermissionTips(deniedForever);

    }


    /**
     * 创建申请指定权限的请求
     */
    public PermissionRequest newRequest(String... permissions) {
        return new PermissionRequest()
                .setPermissions(permissions);
    }

    public interface DialogCallback {
        void onProceed();
        void onConfirm();
        void onDenied();
    }
}
