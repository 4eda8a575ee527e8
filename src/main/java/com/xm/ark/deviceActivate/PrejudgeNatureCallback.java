package com.xm.ark.deviceActivate;

/**
 * 预判激活性质回调接口
 */
public interface PrejudgeNatureCallback {

    /**
     * 预判结果回调
     *
     * @param bean 预判结果
     */
    void onPrejudgeResult(PrejudgeNatureBean bean);
}
