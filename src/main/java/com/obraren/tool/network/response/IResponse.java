package com.obraren.tool.network.response;

/**
 * 网络请求结果回调
 */
public interface IResponse<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
