package com.quavafen.charge.module.networkDataUsage;

/**
 * 流量使用情况回调
 */
public interface DataUsageCallback extends NetworkDataUsageListener {
}
