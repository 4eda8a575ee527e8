package com.quavafen.web.handle.lottery;

/**
 * 参与签名加密的内容
 */
public class EncryptBean {
    private Long timestamp;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
