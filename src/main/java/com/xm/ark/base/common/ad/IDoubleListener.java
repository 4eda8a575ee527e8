package com.xm.ark.base.common.ad;

/**
 * Result of doubling a reward: the new amount, or an error.
 */
public interface IDoubleListener {

    void onSuccess(int award);

    void onFail(String errorMessage);
}
