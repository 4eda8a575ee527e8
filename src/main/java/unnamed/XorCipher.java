/*
 * XORs buffer in place with key, cycling through its characters, and returns the same array;
 * running it twice with the same key restores the data.
 */
package unnamed;

public final class XorCipher {

    public static byte[] xorBytes(byte[] buffer, String key) {
        final int bufLen = buffer.length;
        final int keyLen = key.length();
        for (int i = 0, keyIndex = 0; i < bufLen; i++, keyIndex++) {
            if (keyIndex >= keyLen) {
                keyIndex = 0;
            }
            buffer[i] ^= key.charAt(keyIndex);
        }
        return buffer;
    }

}
