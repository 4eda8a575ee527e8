package com.xm.ark.base.common.ad;

/**
 * The request that doubles the reward of the general winning dialog, given by whoever opens it.
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
