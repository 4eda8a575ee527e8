package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

/**
 * Wi-Fi开关状态的广播
 */
public final class WifiStateReceiver extends BroadcastReceiver {

    private final oO0o0oO callback;

    public WifiStateReceiver(@NonNull oO0o0oO callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            callback.oO0o0oO();
        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
            callback.o0OoOo00();
        }
    }
}
