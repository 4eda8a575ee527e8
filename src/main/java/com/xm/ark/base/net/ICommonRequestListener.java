package com.xm.ark.base.net;

/**
 * Result of a request: the parsed answer or an error message.
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
