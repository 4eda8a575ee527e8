/*
 * Asks for one runtime permission through PermissionUtils. Once it is granted, it builds a debug
 * page from five entries and opens it; a denial only shows a toast. The rationale step always asks
 * again, and the permission screen is shown full screen. Three of the entries are actions that
 * create a new helper page on each tap, and the other two come from InformationDisplay and
 * InformationEdit.
 */
package com.xm.ark.debug;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugModelManager;
import com.xm.ark.debugtools.DebugModelUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 申请权限，通过后展示调试入口
 */

public class DebugPermissionRequester {
    /**
     * Serves as the context for every debug entry and as the host passed to each helper page.
     */
    private final Activity activity;
    /**
     * Assigned only inside the grant callback, where it holds the manager built for the latest
     * grant.
     */
    private DebugModelManager checker;

    public DebugPermissionRequester(Activity act) {
        activity = act;
    }

    public void requestDebugPermissions() {
        PermissionUtils.permission(
                StringDecoder.decode("")
        )
                .rationale((transActivity, shouldRequest) -> {
                    // 解释说明
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Both info entries are built first, so they can be added between the log
                        // entry and the ad-show entry. The entries are added in this order: log
                        // page, display, edit, ad-show page, check page.
                        DebugModel infoDisplay = InformationDisplay.createDebugModel(activity);
                        DebugModel infoEdit = InformationEdit.createModel(activity);
                        checker = DebugModelUtils.resetManager(AdCoreSdk.getApplication())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),
                                        () -> runAdLogDebug()))
                                .addModel(infoDisplay)
                                .addModel(infoEdit)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),
                                        () -> runAdShowDebug()))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),
                                        () -> runCheckDebug()));
                        // The page is launched only after all five entries have been added.
                        checker.launchDebugPage();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever,
                                         @NonNull List<String> permissionsDenied) {
                        // Neither denied list is inspected, so every denial leads to the same
                        // toast and no debug page.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                    }

                    // Each run method creates a new helper object per tap, so no page state is
                    // carried from one tap to the next.
                    private void runAdShowDebug() {
                        new AdShowDebug(activity).showDebugPage();
                    }

                    private void runAdLogDebug() {
                        new ADLogPageDebug(activity).showLogDebug();
                    }

                    private void runCheckDebug() {
                        new CheckShowDebug(activity).showCheckItems();
                    }

                })
                .theme(activity -> {
                    // The lambda parameter shadows the field, so full screen is set on the
                    // activity PermissionUtils passes in, not on the caller's activity.
                    ScreenUtils.setFullScreen(activity);
                })
                .request();
    }
}
