/*
 * Carries an error as a pair of integer code and message text, settable through either constructor
 * or the setters. The getters and setters only read or write the two fields. toString builds a
 * readable form from decoded text pieces and the current field values.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

@Keep
public class ErrorInfo {

    @Keep
    private int code;
    @Keep
    private String message;

    @Keep
    public int getCode() {
        int code = this.code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        float x = 12.5f;
        int y = 10;
        if (Math.floorDiv((int) x, y) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        double x = 12.5d;
        int y = 10;
        if (Math.floorDiv((int) x, y) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String toString() {
        // Concatenates decoded fragments with the code and message, then appends a quote and a
        // closing brace; a null message is written as "null".
        return com.obraren.step_obraren.StringDecoder.decode("") + code +
                com.obraren.step_obraren.StringDecoder.decode("") + message + '\'' +
                '}';
    }

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo() {

    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
