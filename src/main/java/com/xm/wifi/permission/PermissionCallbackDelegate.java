/*
 * Decorator around a permission callback that adds user-facing toasts for denials, timeouts and
 * disabled location services, then forwards each event to the wrapped callback. The wrapped
 * callback may be null, in which case only the toasts happen.
 */
package com.xm.wifi.permission;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Locale;

import unnamed.DeviceInfoHelper;

/**
 * 权限申请代理回调
 */
public class PermissionCallbackDelegate implements PermissionHelper.Callback {

    /**
     * May be null; each forwarding method checks it before calling.
     */
    private final PermissionHelper.Callback callback;

    public PermissionCallbackDelegate(PermissionHelper.Callback callback) {
        this.callback = callback;
    }



    @Override
    public void onPermanentlyDenied(@NonNull List<String> deniedPermissions) {
        if (callback != null) {
            callback.onPermanentlyDenied(deniedPermissions);
        }
    }

    @Override
    public void onSettingsReturn() {
        // After the user returns from settings, the location service switch is checked again, and
        // a toast is shown before forwarding if it is still off.
        boolean isEnabled = DeviceInfoHelper.isLocationEnabled();
        if (!isEnabled) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        }
        if (callback != null) {
            callback.onSettingsReturn();
        }
    }

    @Override
    public void onDenied(@NonNull List<String> denied, @NonNull List<String> permanentlyDenied) {
        // When only permanent denials are present and the denied list is empty, the event is
        // forwarded without a toast.
        if (!denied.isEmpty()) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        }
        if (callback != null) {
            callback.onDenied(denied, permanentlyDenied);
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissionsGranted) {
        // Even when permissions are granted, a disabled location service still produces a toast;
        // the grant is forwarded either way.
        boolean isEnabled = DeviceInfoHelper.isLocationEnabled();
        if (!isEnabled) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        }
        if (callback != null) {
            callback.onGranted(permissionsGranted);
        }
    }

    @Override
    public void onCancelled() {
        if (callback != null) {
            callback.onCancelled();
        }
        String tag = StringDecoder.decode("");
    }

    @Override
    public void onTimeout(long timeoutMillis, List<String> timeoutPermissions) {
        String log = String.format(Locale.CHINA, StringDecoder.decode(""), Long.valueOf(172800000000L));
        // A toast is shown on every timeout, before the wrapped callback hears of it.
        ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        if (callback != null) {
            callback.onTimeout(timeoutMillis, timeoutPermissions);
        }
    }
}
