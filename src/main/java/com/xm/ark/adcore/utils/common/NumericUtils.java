/*
 * Checks whether a string consists only of digit characters.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

public class NumericUtils {

    public static boolean isNumeric(String maybeNumber) {
        if (maybeNumber == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // An empty string skips the loop and returns true. "-1" and "1.5" return false.
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < maybeNumber.length(); i++) {
            if (!Character.isDigit(maybeNumber.charAt(i))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
