package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * 从扫描结果中选出要连接的网络
 */
public interface ooO00000 {
    ScanResult oO0o0oO(List<ScanResult> scanResults);
}
