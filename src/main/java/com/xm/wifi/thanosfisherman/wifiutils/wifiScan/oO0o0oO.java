package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import java.util.List;

/**
 * 调用方的扫描结果回调：扫描到的网络与已保存的网络
 */
public interface oO0o0oO {
    void oO0o0oO(List<ScanResult> scanResults, List<WifiConfiguration> configuredNetworks);
}
