package com.xm.ark.support.functions.coin.bean;

/**
 * 金币配置（接口返回，字段按服务端 JSON 解析）
 */
public class CoinConfig {
}
