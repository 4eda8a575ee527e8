package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {
    /**
     * 隐私政策弹框点选回调
     * @param selectResult 点选结果
     */
    void onResult(int selectResult);
    void onFinished();
}
