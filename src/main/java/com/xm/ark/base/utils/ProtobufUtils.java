package com.xm.ark.base.utils;

/**
 * Protobuf string fields may not be set to null.
 */
public class ProtobufUtils {

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
