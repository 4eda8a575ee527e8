package com.obraren.tool.network.core;

/**
 * 网络库配置
 */
public class NetworkConfig {

    /**
     * 初始化后返回给调用方的配置构建器
     */
    public static class NetworkBuilder {
    }
}
