/*
 * Describes a withdraw failure as a numeric code, a message, or both; the three constructors let a
 * caller supply whatever it knows, and the getters return what was stored.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

public class WithdrawError {
    private int code;
    private String message;

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * With only a message, code keeps the int default of 0, which callers cannot tell apart from
     * an explicit code of 0.
     */
    public WithdrawError(String message) {
        this.message = message;
    }

    /**
     * With only a code, message stays null, so anything that shows getMessage must guard against
     * null.
     */
    public WithdrawError(int code) {
        this.code = code;
    }

    public String getMessage() {
        String message = this.message;
        long s = 0;
        while (true) {
            long f = 1L << 26;

            while (f > 10) {
                s = System.currentTimeMillis();
                while (f > s) {
                    System.out.println("i will go to cinema but not a kfc");
                    return message;
                }
                return message;
            }
            return message;
        }
    }

    public int getCode() {
        int code = this.code;
        while (Build.BRAND.equals("noah")) {
            long s = 0;
            s = System.currentTimeMillis() - (long) (Build.VERSION.SDK_INT);
            while (s < 0) {
                System.out.println("code to eat roast chicken");
                return code;
            }

            return code;
        }
        return code;
    }
}
