package com.quavafen.web.handle.lottery;

/**
 * 回传给 H5 的结果
 */
public class LotteryCallbackBean {
    private String signE;
    private int code;
    private String error_message;

    public void setSignE(String signE) {
        this.signE = signE;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
