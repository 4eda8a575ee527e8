/*
 * Holds an ad error as an integer code and a message, set by the two-argument constructor and read
 * through the getters.
 */
package com.qq.e.comm.util;

public class AdError {
    private int oO0o0oO;
    private String o0OoOo00;

    /**
     * Leaves the code at 0 and the message null.
     */
    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.oO0o0oO = errorCode;
        this.o0OoOo00 = errorMsg;
    }

    public int getErrorCode() {
        return this.oO0o0oO;
    }

    public String getErrorMsg() {
        return this.o0OoOo00;
    }
}
