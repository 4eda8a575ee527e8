/*
 * Swaps a byte's two four-bit halves with masking, so 0x3C becomes 0xC3.
 */
package unnamed;

import android.os.Build;

public class ByteUtils {

    public static byte swapNibbles(byte b) {
        byte res = (byte)(b << 4 & 240 | b >> 4 & 15);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return res;
    }

}
