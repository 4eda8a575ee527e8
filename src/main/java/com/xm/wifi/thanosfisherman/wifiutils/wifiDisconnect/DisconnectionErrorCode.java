package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

/**
 * 断开失败的原因
 */
public enum DisconnectionErrorCode {
    COULD_NOT_GET_CONNECTIVITY_MANAGER,
    COULD_NOT_GET_WIFI_MANAGER,
    COULD_NOT_DISCONNECT
}
