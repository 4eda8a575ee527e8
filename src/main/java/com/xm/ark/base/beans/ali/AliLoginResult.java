package com.xm.ark.base.beans.ali;

/**
 * An Alipay login: the Alipay user id.
 */
public class AliLoginResult {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
