package com.xm.ark.adcore.core;

/**
 * 统一的结果回调接口。
 *
 * @param <T> 回调数据类型
 */
public interface ResultCallback<T> {
    /**
     * 回调方法。
     *
     * @param data 回调数据
     */
    void onResult(T data);
}
