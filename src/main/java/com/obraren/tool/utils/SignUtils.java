package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：对拼接好的参数串取MD5摘要（小写十六进制）
 */
public class SignUtils {

    public static String sign(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexUtils.toHex(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
