/*
 * Two numeric helpers: rounding a double to one decimal place half-up, and checking that a string
 * contains only digit characters.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 小数点保留1位小数
     */
    public static double roundToOneDecimal(double value) {
        // 创建BigDecimal对象
        BigDecimal bd = new BigDecimal(value);
        // 设置精度为1位小数，使用ROUND_HALF_UP模式（四舍五入）
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        // new BigDecimal(value) keeps the exact binary value, so 2.25 rounds to 2.3 while 0.15,
        // stored just below 0.15, rounds to 0.1. NaN or infinity makes the BigDecimal constructor
        // throw NumberFormatException.
        double result = bd.doubleValue();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 判断是否为为纯数字
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        // An empty string skips the loop and returns true. Character.isDigit also accepts
        // non-ASCII digits, while a sign or decimal point returns false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
