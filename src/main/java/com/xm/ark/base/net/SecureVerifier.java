/*
 * Adds two authentication fields to a request body. The first is the access key from the module
 * service, passed through AESUtils.encrypt and cached. The second is a hex MAC over values read
 * from the same body, keyed with the secret key from that service. SecureVerifyAdHead drives the
 * steps: it fetches the encrypted key, builds the string to sign, computes the MAC and writes both
 * values back into the body. The names of the two added fields, the MAC algorithm and the charset
 * are static constants.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 主要用于安全验证
 */
public class SecureVerifier {

    private final static String KEY_AK = StringDecoder.decode("");
    private final static String KEY_SK = StringDecoder.decode("");


    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * Keys a Mac with encryptKey's bytes in ENCODING and signs encryptText's bytes. It returns the
     * digest as uppercase hex, two characters per byte.
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        byte[] text = encryptText.getBytes(ENCODING);
        byte[] rawHmac = mac.doFinal(text);
        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            // OR-ing 0x100 forces three hex digits, so the substring keeps a zero-padded pair. For
            // example, byte 0x0A gives 0x10A, then "10a", then "0a"; byte -1 gives 0x1FF, then
            // "ff".
            String s = Integer.toHexString(b & 0xFF | 0x100);
            sb.append(s.substring(1, 3));
        }
        String hex = sb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hex.toUpperCase();
    }

    /**
     * Changes requestBody in place. Both values are computed first, and if either is empty the
     * body is left untouched. If the second put fails, the body keeps only the first field.
     */
    public static void SecureVerifyAdHead(JSONObject requestBody) {
        // 没有配置aesAk sk加密，不处理
        String aesAk = getAesAk();
        String encryptData = getEncryptData(requestBody);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (TextUtils.isEmpty(aesAk) || TextUtils.isEmpty(encryptData)) {
            return;
        }

        try {
            requestBody.put(KEY_AK, aesAk);
            requestBody.put(KEY_SK, encryptData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only once an access key encrypts successfully. While the key is empty or encryption
     * throws, it stays null and is recomputed on the next call. Once it is set, later key changes
     * are not seen.
     */
    private static volatile String aesAk;

    private static String getAesAk() {
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aesAk;
    }

    private static String getAk() {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String ak = moduleSceneAdService.getAk();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ak;
    }

    /**
     * Returns null when no secret key is configured or the MAC throws, which makes
     * SecureVerifyAdHead skip signing.
     */
    private static String getEncryptData(JSONObject jsonObject) {
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        } else {
            String signData = getSignData(jsonObject);
            String encrypt = null;
            try {
                encrypt = HmacSHA1Encrypt(sk, signData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return encrypt;
        }
    }

    /**
     * 获取签名数据
     */
    private static String getSignData(JSONObject jsonObject) {
        // If the first field is empty but the second exists, the second field's value is passed
        // through AESUtils.decrypt and used. When decryption throws, its undecrypted text is
        // signed instead.
        String signValue = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(signValue) && jsonObject.has(StringDecoder.decode(""))) {
            signValue = jsonObject.optString(StringDecoder.decode(""));
            try {
                signValue = AESUtils.decrypt(signValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String headValue = jsonObject.optString(StringDecoder.decode(""));

        // Joins fixed separators with the head value, the sign value and a long read from the
        // body. Missing string fields become empty, and a missing long becomes 0.
        String signData = StringDecoder.decode("") + headValue +
                StringDecoder.decode("") + signValue +
                StringDecoder.decode("") + jsonObject.optLong(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signData;
    }

    /**
     * Unlike the access key, the secret key is fetched from the service on every call.
     */
    private static String getSk() {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String sk = moduleSceneAdService.getSk();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sk;
    }

}
