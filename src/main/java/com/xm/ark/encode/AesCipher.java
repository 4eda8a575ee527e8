/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose transformation, key algorithm,
 * key and IV all come from the caller. encryptAes turns UTF-8 plaintext into single-line Base64
 * text, and decryptAes runs the reverse path: Base64 decode, then the cipher, then a UTF-8 string.
 * Both return an empty string for null or empty input. Only decryptAes catches cipher failures: it
 * reports them to IModuleSceneAdService when one is registered and returns null. One lazily
 * created instance is shared, and it keeps no state between calls.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 加解密管理类
 */
public class AesCipher {
    private static AesCipher instance;

    private AesCipher() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public String encryptAes(String originSource, String key,String iv,String algorithm,String algorithmName) throws Exception {
        if (TextUtils.isEmpty(originSource)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        // Key and IV bytes come from String.getBytes() in the platform default charset, so their
        // byte length, not their character count, must suit the chosen algorithm and mode.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithmName);
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        String charset = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(originSource.getBytes(charset));
        // NO_WRAP keeps the Base64 text on one line; decryptAes decodes with DEFAULT, which also
        // accepts this form.
        String result = new String(Base64.encode(encrypted,Base64.NO_WRAP), charset).trim();
        for (int i = 0; i < 10; i++) {

        }

        return result;
    }

    public String decryptAes(String encryptData, String key,String iv,String algorithm,String algorithmName) throws Exception {
        String decryptData;
        if (TextUtils.isEmpty(encryptData)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        try {
            byte[] encrypted1 = Base64.decode(encryptData, Base64.DEFAULT);//先用base64解密
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithmName);
            Cipher cipher = Cipher.getInstance(algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] original = cipher.doFinal(encrypted1);
            decryptData = new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Any failure in Base64 decoding, cipher setup or doFinal ends here. The error message
            // and the input are sent as JSON only when the service is registered, and a
            // JSONException while building that JSON is dropped.
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            if (service != null) {
                try {
                    JSONObject json = new JSONObject();
                    String msg = e.getMessage();
                    json.put(StringDecoder.decode(""), msg);
                    json.put(StringDecoder.decode(""), encryptData);
                    service.trackError(json);
                } catch (JSONException ex) {
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning null here, instead of the empty string used for empty input, lets callers
            // tell a failed decryption from an empty one.
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decryptData;
    }
}
