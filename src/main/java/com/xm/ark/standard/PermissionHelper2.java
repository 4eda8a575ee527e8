/*
 * Lazily created singleton that asks for a runtime permission, throttled to once per 24 hours by
 * timestamps kept in SharedPreferences. Before each prompt it schedules the statement banner
 * through PermissionStatementLauncher, and every result callback cancels it, so the banner appears
 * only if the result takes longer than 500 ms. requestPermission reports through the caller's
 * Runnables and may open the app's settings page. checkAndRequestPermission reports through
 * DeviceActivateManager state changes instead.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionHelper2 {
    private static final String PREF_NAME = StringDecoder.decode("");
    /**
     * Created by getInstance. It owns the launcher whose pending banner both request flows share.
     */
    private static PermissionHelper2 instance;

    /**
     * Milliseconds since the epoch of the last recorded request; 0 is treated as never requested.
     * lastRequestTime gates checkAndRequestPermission and lastSettingsTime gates
     * requestPermission.
     */
    private long lastRequestTime;
    private long lastSettingsTime;

    private PermissionStatementLauncher launcher;

    /**
     * Both timestamps are loaded from preferences once. After that, the in-memory copies change
     * only through saveRequestTime.
     */
    private PermissionHelper2() {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        lastRequestTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        lastSettingsTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        launcher = new PermissionStatementLauncher();
    }

    public static PermissionHelper2 getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper2.class) {
                if (instance == null) {
                    instance = new PermissionHelper2();
                }
            }
        }

        return instance;
    }

    public void cancelPendingLaunch() {
        launcher.cancel();
    }

    /**
     * Writes the current time to preferences under permissionKey. It refreshes an in-memory field
     * only when the key equals one of the two decoded constants; any other key is persisted but
     * leaves both fields unchanged.
     */
    public void saveRequestTime(String permissionKey) {
        long now = System.currentTimeMillis();
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putLong(permissionKey, now);
        if (StringDecoder.decode("").equals(permissionKey)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode("").equals(permissionKey)) {
            lastSettingsTime = now;
        }
    }

    public void scheduleLaunch(String message) {
        launcher.scheduleLaunch(message);
    }

    /**
     * Runs granted at once if the permission is already held. If lastSettingsTime is under 24
     * hours old, it runs denied, shows a toast and opens this package's settings page instead of
     * prompting. Otherwise it records the time, schedules the banner with the description (or a
     * default when that is empty) and starts the request.
     */
    public void requestPermission(final Activity activity, String description, final Runnable granted, final Runnable denied) {
        String permission = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            granted.run();
            return;
        }
        // 24*60*60*1000 is 86,400,000 ms, well inside int range. For example, a time saved 10
        // hours ago gives 36,000,000 ms, which is below the limit, so the prompt is skipped.
        if (lastSettingsTime != 0 && (System.currentTimeMillis() - lastSettingsTime) < (24 * 60 * 60 * 1000)) {  // 1天内同一个权限只申请一次
            denied.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }

        saveRequestTime(StringDecoder.decode(""));
        final String secondDescription = TextUtils.isEmpty(description) ? StringDecoder.decode("") : description;
        scheduleLaunch(secondDescription);
        // Marks the request start for the 500 ms test in onDenied.
        final long startTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // again(true) continues the request straight after a rationale, so no
                        // explanation screen of its own is shown here.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cancelling first drops a banner not yet shown, or closes a visible one,
                        // before the caller's callback runs.
                        cancelPendingLaunch();
                        granted.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelPendingLaunch();
                        boolean anyDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        boolean anyPermanentlyDenied = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        // The settings page opens only when both lists are non-empty and the
                        // denial arrives within 500 ms of startTime. A slower denial, or one with
                        // either list empty, skips it. denied runs afterwards in every case.
                        if (anyDenied && anyPermanentlyDenied && (System.currentTimeMillis() - startTime) < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        denied.run();
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the library's transparent request activity full screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }

    /**
     * Ends in one dispatchStateChange call on every path. It sends state 1 for the excluded
     * channel, for API below 23 or for an already granted permission. It sends state 2 for API 29
     * and up or for a request made within the last 24 hours. Otherwise the prompt decides: 1 on
     * grant, 2 on denial.
     */
    public void checkAndRequestPermission(final Context context) {
        if (StringDecoder.decode("").equals(AdCoreSdk.getChannel(context))) {  // 指定渠道不弹窗申请
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            return;
        }

        // 安卓6以下不需要申请权限
        if (Build.VERSION.SDK_INT < 23) {
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            return;
        }

        // 安卓10及以上不申请权限
        if (Build.VERSION.SDK_INT >= 29) {
            DeviceActivateManager.getInstance().dispatchStateChange(2);
            return;
        }

        String permission = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            return;
        }

        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < (24 * 60 * 60 * 1000)) {
            DeviceActivateManager.getInstance().dispatchStateChange(2);
            return;
        }

        saveRequestTime(StringDecoder.decode(""));
        // An empty message leaves the banner with its layout's default text, since the activity
        // sets only non-empty text.
        scheduleLaunch("");
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        cancelPendingLaunch();
                        DeviceActivateManager.getInstance().dispatchStateChange(1);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Unlike requestPermission, a denial here never opens the settings page.
                        cancelPendingLaunch();
                        DeviceActivateManager.getInstance().dispatchStateChange(2);
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }
}
