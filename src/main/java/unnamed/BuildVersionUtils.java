/*
 * Answers fixed Android API level checks, each inclusive of the named release, plus a flag that
 * always returns false.
 */
package unnamed;

import android.os.Build;

public class BuildVersionUtils {

    public BuildVersionUtils() {
    }

    public static boolean isJellyBeanMr1OrLater() {

        // 17 is Jelly Bean MR1; 21 and 23 below are Lollipop and Marshmallow.
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isMarshmallowOrLater() {

        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isLollipopOrLater() {

        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isDisabled() {
        return false;
    }

}
