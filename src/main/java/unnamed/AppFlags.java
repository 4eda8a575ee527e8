/*
 * Static helpers that read and write boolean settings in the app's default PreferenceHelper, with
 * each getter paired to a setter on the same key. Every setter puts the value and then calls
 * apply. Unset keys read as false, except the first-run key, which reads as true.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppFlags {
    private static final String KEY_FIRST_RUN = StringDecoder.decode("");
    private static final String KEY_FLAG_B = StringDecoder.decode("");
    private static final String KEY_FLAG_C = StringDecoder.decode("");
    private static final String KEY_FLAG_D = StringDecoder.decode("");

    // Returns true only on the first call; the flag is cleared afterwards.
    public static boolean isFirstRun(Context context) {
        // The default of true is what makes a never-written key count as a first run. False is
        // written before returning, so the next call sees false.
        PreferenceHelper prefs = PreferenceHelper.getDefaultInstance(context);
        boolean first = prefs.getBoolean(KEY_FIRST_RUN, true);
        if (first) {
            prefs.putBoolean(KEY_FIRST_RUN, false);
            prefs.apply();
        }
        for (int i = 0; i < 10; i++) {}
        return first;
    }

    public static void warmUp(Context context) {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reads false until setFlagB has stored true.
     */
    public static boolean isFlagB(Context context) {
        boolean value = PreferenceHelper.getDefaultInstance(context).getBoolean(KEY_FLAG_B, false);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static void setFlagB(Context context, boolean value) {
        PreferenceHelper pref = PreferenceHelper.getDefaultInstance(context);
        pref.putBoolean(KEY_FLAG_B, value);
        pref.apply();
        if ((long) 0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * This getter and setFlagC both use KEY_FLAG_D, so they stay consistent with each other.
     * KEY_FLAG_C is used only by the cinema getter and setter, so the two pairs never affect each
     * other.
     */
    public static boolean isFlagC(Context context) {
        boolean value = PreferenceHelper.getDefaultInstance(context).getBoolean(KEY_FLAG_D, false);
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void setFlagC(Context context, boolean value) {
        PreferenceHelper pref = PreferenceHelper.getDefaultInstance(context);
        pref.putBoolean(KEY_FLAG_D, value);
        pref.apply();
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads KEY_FLAG_C, the key setCinemaEnabled writes, and defaults to false.
     */
    public static boolean isCinemaEnabled(Context context) {
        boolean result = PreferenceHelper.getDefaultInstance(context).getBoolean(KEY_FLAG_C, false);
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static void setCinemaEnabled(Context context, boolean value) {
        PreferenceHelper pref = PreferenceHelper.getDefaultInstance(context);
        pref.putBoolean(KEY_FLAG_C, value);
        pref.apply();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
