package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 hex digests.
 */
public class Md5Utils {

    /** upper-case hex MD5 of the UTF-8 text; null for null */
    public static String MD5Encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
