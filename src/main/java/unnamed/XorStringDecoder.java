/*
 * Decodes bytes by XOR with a repeating key and then a ByteUtils transform on each byte, returning
 * UTF-8 text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class XorStringDecoder {
    public static final ByteUtils byteTransform = new ByteUtils();
    public static String decode(byte[] encrypted, byte[] status_str) {
        int i = 0;
        int i2 = 0;
        int encryptedLen = encrypted.length;
        int statusLen = status_str.length;
        // data aliases encrypted, so the caller's array is overwritten.
        byte[] data = encrypted;
        // XOR each byte with the repeating key, then transform it in place
        while (i2 < encryptedLen) {
            // With a 3-byte key and 5 input bytes, the key indices used are 0, 1, 2, 0, 1.
            if (i >= statusLen) {
                i = 0;
            }
            int h = i2;
            data[h] = (byte) (status_str[i] ^ data[i2]);
            data[h] = ByteUtils.swapNibbles(data[i2]);
            i2++;
            i++;
        }
        String decoded = new String(data, StandardCharsets.UTF_8);
        for (int j = 0; j < 10; j++) {
        }
        return decoded;
    }
}
