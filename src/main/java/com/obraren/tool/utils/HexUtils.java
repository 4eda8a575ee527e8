/*
 * Converts byte arrays to hexadecimal text, two characters per byte, high nibble first. toHex
 * always asks for lowercase through encode. encode picks one of two 16-entry digit tables and
 * passes it to encodeToString, which wraps the char array built by encodeHex in a String.
 */
package com.obraren.tool.utils;

import android.os.Build;

/**
 * HexUtils util
 *
 */

public class HexUtils {

    /**
     * Entry i holds the digit for nibble value i, so any nibble from 0 to 15 maps straight to its
     * character.
     */
    private static final char[] HEX_LOWER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_UPPER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Bytes to lowercase hex string.
     *
     * @param bytes bytes
     * @return string hex
     */
    public static String toHex(byte[] bytes) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encode(bytes, true);
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        // Each input byte yields exactly two characters (l << 1 is l * 2), so an empty array gives
        // an empty string.
        char[] out = new char[l << 1];
        int i = 0;
        for (int j = 0; i < l; ++i) {
            // Masking with 240 before the unsigned shift keeps the index in 0..15 even for
            // negative bytes: byte -1 widens to 0xFFFFFFFF, & 240 gives 240, >>> 4 gives 15, so
            // 'f'.
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            // The low nibble is written second, so byte 0x3C becomes "3c".
            out[j++] = toDigits[15 & data[i]];
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return out;
    }

    private static String encodeToString(byte[] data, char[] toDigits) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return new String(encodeHex(data, toDigits));
    }

    /**
     * 将将一个字符流 byte[] 转换成十六进制的字符串
     *
     * @param src             字符流数组
     * @param isToLowerCase   是否转换成小写
     * @return 转换为16进制字符串
     */
    public static String encode(byte[] src, boolean isToLowerCase) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // A null src fails with NullPointerException in encodeHex when it reads data.length.
        return encodeToString(src, isToLowerCase ? HEX_LOWER_DIGITS : HEX_UPPER_DIGITS);
    }
}
