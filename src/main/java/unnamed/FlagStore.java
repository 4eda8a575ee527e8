/*
 * Holds app-wide static flags and one string. Some are persisted through MmkvUtils and some live
 * only in memory. The string and the other flag are read from storage lazily and then served from
 * static fields. The stored and persistent flags read storage on every get. The cached flag,
 * enabled flag, value-set marker and stored name are never persisted, so they return to their
 * initial values when the process restarts.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvUtils;

public class FlagStore {
    private static boolean flagCached = false;
    private static final String cinemaKey = StringDecoder.decode("");
    private static int cachedIndex = -1;
    private static String cachedValue = null;
    private static String valueKey = StringDecoder.decode("");
    /**
     * Stays true until getCachedValue first falls through to storage; after that, storage is not
     * read again even if the value is still empty.
     */
    private static boolean firstRun = true;
    private static boolean otherFlagCached = false;
    private static String otherFlagKey = StringDecoder.decode("");
    private static boolean valueSet = false;
    private static String cachedFlagKey = StringDecoder.decode("");
    private static String storedName = null;
    /**
     * Memory-only, so isEnabled reports true until setEnabled(false) is called.
     */
    private static boolean enabledFlag = true;

    /**
     * A non-empty in-memory value wins; otherwise only the first call loads from storage. If
     * nothing is stored, that call keeps an empty value, and later calls return it without reading
     * storage until setCachedValue runs.
     */
    public static String getCachedValue() {
        if (!TextUtils.isEmpty(FlagStore.cachedValue)) {
            String cachedValue = FlagStore.cachedValue;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cachedValue;
        }
        if (firstRun) {
            cachedValue = MmkvUtils.getString(valueKey, "");
            firstRun = false;
        }
        String value = cachedValue;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * Writes memory and storage together, so this process and a later one agree.
     */
    public static void setCachedValue(String value) {
        cachedValue = value;
        MmkvUtils.putString(valueKey, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads storage on each call and falls back to false when the key is absent.
     */
    public static boolean getStoredFlag() {
        boolean stored = MmkvUtils.getBoolean(cinemaKey, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stored;
    }

    public static void setStoredFlag(boolean z) {
        MmkvUtils.putBoolean(cinemaKey, z);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Like getStoredFlag, this reads storage directly under its own key on every call.
     */
    public static boolean getPersistentFlag() {
        boolean persistent = MmkvUtils.getBoolean(cachedFlagKey, false);
        for (int i = 0; i < 10; i++) {
        }
        return persistent;
    }

    public static void setPersistentFlag(boolean z) {
        MmkvUtils.putBoolean(cachedFlagKey, z);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean isValueSet() {
        boolean z = valueSet;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return z;
    }

    public static void setStoredName(String name) {
        storedName = name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Only a true value is held: while the field is false, the key is read again on each call, and
     * once it is true, storage is skipped until setOtherFlagValue changes it.
     */
    public static boolean getOtherFlag() {
        if (!otherFlagCached) {
            otherFlagCached = MmkvUtils.getBoolean(otherFlagKey, false);
        }
        boolean otherFlag = otherFlagCached;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return otherFlag;
    }

    /**
     * Setting false makes the next get read storage again, which now also holds false.
     */
    public static void setOtherFlagValue(boolean z) {
        otherFlagCached = z;
        MmkvUtils.putBoolean(otherFlagKey, z);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isCachedFlag() {
        boolean z = flagCached;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return z;
    }

    /**
     * Memory-only: isCachedFlag returns it, and it is false again after a restart.
     */
    public static void setCachedFlag(boolean z) {
        flagCached = z;
        for (int i = 0; i < 10; i++) {
        }
    }

    public static boolean isEnabled() {
        boolean z = enabledFlag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return z;
    }

    /**
     * Also marks valueSet, so isValueSet can tell the default true apart from an explicitly set
     * value.
     */
    public static void setEnabled(boolean z) {
        enabledFlag = z;
        valueSet = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
