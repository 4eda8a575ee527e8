package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

/**
 * 监听连接状态：连上目标网络时回调成功，认证失败时回调错误
 */
public final class WifiConnectionReceiver extends BroadcastReceiver {

    private final oOoO callback;
    private final WifiManager wifiManager;
    private ScanResult scanResult;

    public WifiConnectionReceiver(@NonNull oOoO callback, @NonNull WifiManager wifiManager) {
        this.callback = callback;
        this.wifiManager = wifiManager;
    }

    /**
     * 设置要等待连上的网络
     */
    @NonNull
    public WifiConnectionReceiver oO0o0oO(@NonNull ScanResult result, @NonNull String password, @NonNull ConnectivityManager connectivityManager) {
        this.scanResult = result;
        return this;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            if (isConnectedToTarget()) {
                callback.o0OoOo00();
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            int supplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            if (state == null) {
                callback.oO0o0oO(ConnectionErrorCode.COULD_NOT_CONNECT);
                return;
            }
            if (state == SupplicantState.COMPLETED && isConnectedToTarget()) {
                callback.o0OoOo00();
            } else if (state == SupplicantState.DISCONNECTED && supplicantError == WifiManager.ERROR_AUTHENTICATING) {
                callback.oO0o0oO(ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
            }
        }
    }

    private boolean isConnectedToTarget() {
        if (scanResult == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getBSSID() != null && info.getBSSID().equals(scanResult.BSSID)
                && info.getSupplicantState() == SupplicantState.COMPLETED;
    }
}
