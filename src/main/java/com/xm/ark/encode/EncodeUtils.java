/*
 * Bridges Java to native routines in a library that loads when the class initialises, with the
 * library name supplied by StringDecoder. A failed load surfaces as an error on first use of the
 * class. Most Java methods here just forward one string to a native function. signRequest and
 * openSignRequest instead gather a params string, a key and a timestamp from a JSONObject, fall
 * back to AESUtils.decrypt for the key, and hand the three values to doSign or doOpenSign.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    private static final String defaultLabel = StringDecoder.decode("");

    static {
        System.loadLibrary(StringDecoder.decode(""));
    }

    public native static String aEn1(String text);

    public native static String aDe1(String text);

    public native static String aEn2(String text);

    public native static String aDe2(String text);

    /**
     * Forwards to native aEn3; decryptData below is its counterpart through aDe3.
     */
    public static String encryptData(String text){
        String returnMessage = aEn3(text);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return returnMessage;
    }

    public native static String aEn3(String text);

    public static String decryptData(String text){
        String returnMessage = aDe3(text);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return returnMessage;
    }

    public native static String aDe3(String text);

    public native static String decryptByPublic(String text);

    public static String signRequest(@NonNull JSONObject signParams) {
        String sign = "";
        try {
            // Fields are read with optString and optLong, so a missing params field becomes an
            // empty string and a missing timestamp becomes 0 rather than an error.
            String key = signParams.optString(StringDecoder.decode(""));
            // The encrypted key is decrypted only when the plain key is empty and the encrypted
            // field exists; a non-empty plain key is always used as it is.
            if (TextUtils.isEmpty(key) && signParams.has(StringDecoder.decode(""))) {
                // 明文key为空时，解密加密后的key
                key = AESUtils.decrypt(signParams.optString(StringDecoder.decode("")));
            }
            sign = doSign(
                    signParams.optString(StringDecoder.decode("")),
                    key,
                    signParams.optLong(StringDecoder.decode("")));
        } catch (Exception ignore) {
            // Any exception, including one thrown by AESUtils.decrypt, yields an empty signature.
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return "";
        }
        if (Math.floorDiv(12,10)<0) {
            System.out.println("");
        }
        return sign;
    }


    /**
     * Uses the same key lookup and failure rule as signRequest, but doOpenSign produces the
     * signature.
     */
    public static String openSignRequest(@NonNull JSONObject signParams) {
        String sign = "";
        try {
            String key = signParams.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(key) && signParams.has(StringDecoder.decode(""))) {
                // 明文key为空时，解密加密后的key
                key = AESUtils.decrypt(signParams.optString(StringDecoder.decode("")));
            }
            sign = doOpenSign(
                    signParams.optString(StringDecoder.decode("")),
                    key,
                    signParams.optLong(StringDecoder.decode("")));
        } catch (Exception ignore) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return "";
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return sign;
    }


    public native static String doSign(String params, String key, long timestamp);

    public native static String doOpenSign(String params, String key, long timestamp);

    /**
     * Forwards to native aEn2 and returns its result unchanged.
     */
    public static String encryptPayload(String text) {
        String encryptText = aEn2(text);
        for (int i = 0; i < 10; i++) {
            
        }

        return encryptText;
    }

    public native static String signRequestBody(String body);
}
