package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import androidx.annotation.NonNull;

/**
 * 调用方的连接结果回调：success 成功，oO0o0oO 失败
 */
public interface oOO0o00O {
    void success();

    void oO0o0oO(@NonNull ConnectionErrorCode errorCode);
}
