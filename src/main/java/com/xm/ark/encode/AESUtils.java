package com.xm.ark.encode;

/**
 * AES-CBC of the SDK's payloads with the SDK's own key, through AesProxy / AesCipher.
 * The original key and offset were lost; these are the app's own.
 */
public class AESUtils {

    private static final String KEY = "xmArkSdkAesKey16";
    private static final String IV = "xmArkSdkAesIv016";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM = "AES";

    public static String encrypt(String text) throws Exception {
        return AesProxy.encrypt(text, KEY, IV, TRANSFORMATION, ALGORITHM);
    }

    public static String decrypt(String text) throws Exception {
        return AesProxy.decrypt(text, KEY, IV, TRANSFORMATION, ALGORITHM);
    }
}
