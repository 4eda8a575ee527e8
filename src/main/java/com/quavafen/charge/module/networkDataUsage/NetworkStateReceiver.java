package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络状态变化时回调
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private final Runnable onChanged;

    private NetworkStateReceiver(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public static NetworkStateReceiver register(Context context, Runnable onChanged) {
        NetworkStateReceiver receiver = new NetworkStateReceiver(onChanged);
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
