package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * 连接超时：超时时已连上目标网络则回调成功，否则回调超时
 */
public class ooOOOoO {

    private final WifiManager wifiManager;
    private final Handler handler;
    private final oOoO callback;
    private ScanResult scanResult;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (scanResult != null && info != null && scanResult.BSSID != null && scanResult.BSSID.equals(info.getBSSID())) {
                callback.o0OoOo00();
            } else {
                callback.oO0o0oO(ConnectionErrorCode.TIMEOUT_OCCURRED);
            }
        }
    };

    public ooOOOoO(@NonNull WifiManager wifiManager, @NonNull Handler handler, @NonNull oOoO callback) {
        this.wifiManager = wifiManager;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * 开始计时
     */
    public void oOO0o00O(@NonNull ScanResult result, long timeoutMillis) {
        handler.removeCallbacks(timeoutTask);
        scanResult = result;
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * 取消计时
     */
    public void oOo0000o() {
        handler.removeCallbacks(timeoutTask);
    }
}
