package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

import androidx.annotation.NonNull;

/**
 * 断开结果回调：success 成功，oO0o0oO 失败
 */
public interface oO0o0oO {
    void success();

    void oO0o0oO(@NonNull DisconnectionErrorCode errorCode);
}
