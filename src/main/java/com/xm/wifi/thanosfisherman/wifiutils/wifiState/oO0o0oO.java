package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/**
 * Wi-Fi开关状态的内部回调：oO0o0oO 已打开，o0OoOo00 已关闭
 */
public interface oO0o0oO {
    void oO0o0oO();

    void o0OoOo00();
}
