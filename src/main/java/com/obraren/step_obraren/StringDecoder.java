package com.obraren.step_obraren;

/**
 * The code hides its own strings; they stay hidden. Each form gives "" for "" and returns any other
 * argument as it stands (no decoder is written).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value == null ? "" : value;
    }

    public static String decodeStr(String value) {
        return decode(value);
    }

    public static String decrypt(String value) {
        return decode(value);
    }

    public static String recodeS(String value) {
        return decode(value);
    }
}
