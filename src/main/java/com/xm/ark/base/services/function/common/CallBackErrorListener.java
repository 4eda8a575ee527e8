package com.xm.ark.base.services.function.common;

/**
 * Error callback of the function services.
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
