package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * A failed call: the server's code and message, or -1 and the network error's message.
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
