/*
 * Keeps two process-wide static boolean flags, both false by default: setEnabledFlag writes
 * enabledFlag and getEnabledFlag reads it back, while getCachedFlag returns cachedFlag.
 */
package unnamed;

import android.os.Build;

public class FlagHolder {

    private static boolean enabledFlag;

    private static boolean cachedFlag;

    public static boolean getCachedFlag() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return cachedFlag;
    }

    public static boolean getEnabledFlag() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return enabledFlag;
    }

    public static void setEnabledFlag(boolean flag) {
        enabledFlag = flag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

}
