package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.ConnectivityManager;

/**
 * 保存按网络请求方式连接时注册的网络回调，断开时注销
 */
public final class oOo0000o {

    private static final oOo0000o INSTANCE = new oOo0000o();

    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;

    private oOo0000o() {
    }

    public static oOo0000o o0OoOo00() {
        return INSTANCE;
    }

    /**
     * 断开：注销保存的网络回调并解除进程与该网络的绑定
     */
    public void oO0o0oO() {
        if (networkCallback != null && connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
            connectivityManager = null;
        }
    }
}
