package com.xm.ark.base.services.function.common;

/**
 * Success callback of the function services.
 */
public interface CallBackListener<T> {

    void onSuccess(T data);
}
