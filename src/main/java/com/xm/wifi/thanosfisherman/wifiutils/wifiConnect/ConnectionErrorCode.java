package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/**
 * 连接失败的原因
 */
public enum ConnectionErrorCode {
    COULD_NOT_CONNECT,
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    COULD_NOT_SCAN,
    COULD_NOT_ENABLE_WIFI,
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED
}
