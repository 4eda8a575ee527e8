package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import androidx.annotation.NonNull;

/**
 * 连接过程的内部回调：o0OoOo00 连接成功，oO0o0oO 连接失败
 */
public interface oOoO {
    void o0OoOo00();

    void oO0o0oO(@NonNull ConnectionErrorCode errorCode);
}
