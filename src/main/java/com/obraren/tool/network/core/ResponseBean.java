package com.obraren.tool.network.core;

/**
 * 服务端返回的数据外壳，业务数据在data中
 */
public class ResponseBean<T> {

    public T data;
}
