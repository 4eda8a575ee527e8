package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

/**
 * 扫描结果已就绪；参数为是否注销扫描广播
 */
public interface o0OoOo00 {
    void oO0o0oO(boolean closeScanReceiver);
}
