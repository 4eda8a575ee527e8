package com.quavafen.charge.module.networkDataUsage;

/**
 * 流量使用情况监听
 */
public interface NetworkDataUsageListener {
}
