/*
 * Encrypts text with javax.crypto.Cipher through one shared instance that is created on first use.
 * encryptWithDefaultKey passes the class's stored key and IV strings into encrypt. encrypt builds
 * the cipher, key spec and IV spec from those strings and encrypts the text's bytes in the given
 * charset. It then turns the encrypted bytes into a string with Decoder.ByteDecoder.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Default key and IV, decoded once when the class initializes and used only by
     * encryptWithDefaultKey.
     */
    private static String aesKey = StringDecoder.decode("");
    private static String aesIv = StringDecoder.decode("");
    private static AesCipher instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private AesCipher() {
    }

    public String encrypt(String clearText, String charsetName, String aesKey, String aesIv) throws Exception {

        Cipher cipherAES = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes come from getBytes() in the platform default charset, so their encoded
        // lengths must fit what the cipher expects, or init throws.
        byte[] raw = aesKey.getBytes();
        Key key = new SecretKeySpec(raw, StringDecoder.decode(""));
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(aesIv.getBytes());
        cipherAES.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        // Only the clear text uses charsetName; an unknown name throws
        // UnsupportedEncodingException, which leaves through the throws clause.
        byte[] encryptedBytes = cipherAES.doFinal(clearText.getBytes(charsetName));

        Decoder.ByteDecoder byteDecoder = new Decoder.ByteDecoder();
        String cipherText = byteDecoder.decode(encryptedBytes);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cipherText;
    }

    public String encryptWithDefaultKey(String clearText, String charsetName) throws Exception {
        String cipherText = encrypt(clearText, charsetName, aesKey, aesIv);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cipherText;
    }
}
