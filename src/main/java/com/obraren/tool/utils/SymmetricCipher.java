/*
 * Encrypts and decrypts text with a javax.crypto Cipher whose transformation and key algorithm
 * names come from StringDecoder. encrypt supplies the built-in key and IV to encryptToBase64.
 * encryptToHex produces the same kind of ciphertext bytes but hex-encodes them through HexUtils.
 * decrypt takes encoded ciphertext back to text. A new Cipher is created on each call, so the
 * single shared instance holds no cipher state between calls.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher {
    /**
     * Created on the first getInstance call and reused afterwards. The object has no fields of its
     * own.
     */
    private static SymmetricCipher instance;

    private SymmetricCipher() {
    }

    public static SymmetricCipher getInstance() {
        if (instance == null) {
            instance = new SymmetricCipher();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * 使用内置的 key 和 iv 加密为 Base64
     * @param plainText 明文
     * @param charset encode charset
     * @return 返回密文
     */
    public String encrypt(String plainText, String charset) throws Exception {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // charset is used both to turn the plaintext into bytes and to turn the Base64 output back
        // into a String.
        return encryptToBase64(plainText, charset, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 解码
     * @param content 密文
     * @param charset encode charset
     * @param key  密钥
     * @param iv   初始向量
     * @return the String value, 失败时返回 null
     * @throws Exception e
     */
    public String decrypt(String content, String charset, String key, String iv) throws Exception {
        try {
            // The key bytes use a charset named by StringDecoder, while the IV below uses the
            // platform default charset through getBytes().
            byte[] contentByte = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec key_spec = new SecretKeySpec(contentByte, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // init throws if the key length does not suit the algorithm or the IV length does not
            // match what the cipher expects. The catch turns that into null.
            cipher.init(Cipher.DECRYPT_MODE, key_spec, new IvParameterSpec(iv.getBytes()));
            byte[] base64No = new Decoder.Base64Decoder().decode(content);
            // Any exception from decoding or doFinal, such as a wrong key or damaged input, is
            // caught and reported as null instead of propagating despite the throws clause. Errors
            // are not caught.
            byte[] bytes = cipher.doFinal(base64No);
            String s = new String(bytes, charset);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
    }

    /**
     * 加密为HEX
     *
     * @return String
     * @throws Exception e
     */
    public String encryptToHex(String content, String encoder, String key, String iv) throws Exception {
        // Unlike decrypt, this method has no catch, so every crypto or charset exception reaches
        // the caller. The key and IV both use the platform default charset.
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = key.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(encoder));
        // The ciphertext becomes lowercase hex, twice as many characters as bytes.
        String s = HexUtils.toHex(encrypted);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * encryptToBase64
     *
     * @param content 明文
     * @param encoder encode charset
     * @param key     key
     * @param iv      iv
     * @return 返回密文
     */
    public String encryptToBase64(String content, String encoder, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = key.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(encoder));
        // NO_WRAP yields one line with no line breaks. Base64 output is ASCII, so rebuilding it
        // with the encoder charset is exact for ASCII-compatible charsets. trim then strips any
        // surrounding whitespace.
        String encoded = new String(Base64.encode(encrypted, Base64.NO_WRAP), encoder).trim();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encoded;
    }
}
