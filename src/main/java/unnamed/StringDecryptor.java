/*
 * Turns text into a string by decoding it with Base64Codec using flag 2, XORing the bytes with a
 * fixed key through XorCipherAlt.xorBytes, and reading the result as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 字符串解密类。
 */
public final class StringDecryptor {

    public static final XorCipherAlt cipher = new XorCipherAlt();

    public static String decrypt(String text) {
        String plainText;

        try {
            plainText = new String(XorCipherAlt.xorBytes(Base64Codec.decode(text, 2), "1480037673"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            plainText = new String(XorCipherAlt.xorBytes(Base64Codec.decode(text, 2), "1480037673"));
        }

        return plainText;
    }
}
