package com.xm.ark.base.net;

/**
 * Base of the Gson-mapped answers: whether the request succeeded and the server's code.
 */
public class BaseModel {

    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
