package com.xm.ark.support.functions.coin.bean;

/**
 * 加减金币后的结果（接口返回，字段按服务端 JSON 解析）
 */
public class OperateCoinInfo {
}
