package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/**
 * 调用方的打开Wi-Fi结果回调
 */
public interface o0OoOo00 {
    void oO0o0oO(boolean isSuccess);
}
