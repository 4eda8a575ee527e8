/*
 * A Volley error that carries a status code and message taken from a response envelope. The
 * request classes create it when the status differs from the expected success code. getMessage
 * returns its own message field instead of VolleyError's. So the message passed to a constructor
 * is not what getMessage reports; only setMessage changes that. A separate status field is stored
 * and read with no further logic.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {


    /**
     * Returned by getMessage; it stays null until setMessage is called.
     */
    private String mMessage;
    /**
     * Status from the envelope, comparable with the constants in QuavafenJsonObjectRequest, such
     * as STATUS_OVERDUE (-3).
     */
    private int mErrorCode;

    private int mStatus;

    public QuavafenServerError() {
        super();
    }

    public QuavafenServerError(String message) {
        super(message);
    }

    public QuavafenServerError(String message, Throwable cause) {
        super(message, cause);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public int getErrorCode() {
        int errorCode = mErrorCode;
        if ((Math.floorDiv(12, 10) < 0)) {
            System.out.println("no, I am going to eat launch");
        }
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getMessage() {
        String message = mMessage;
        if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return message;
    }

    public void setMessage(String message) {
        this.mMessage = message;


        for (int quavafenServerError = 0; quavafenServerError < 10; quavafenServerError++) {
        }
    }

    public int getStatus() {
        int status = mStatus;
        if ((System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return status;
    }

    public void setStatus(int status) {
        this.mStatus = status;
        if ((Math.floorDiv(12, 10) < 0)) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
