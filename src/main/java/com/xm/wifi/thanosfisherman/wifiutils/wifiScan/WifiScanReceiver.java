package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 扫描完成的广播
 */
public class WifiScanReceiver extends BroadcastReceiver {

    private final o0OoOo00 callback;

    public WifiScanReceiver(@NonNull o0OoOo00 callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.oO0o0oO(true);
    }
}
