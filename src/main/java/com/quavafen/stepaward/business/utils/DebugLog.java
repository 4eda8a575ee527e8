/*
 * Static logging entry points at four levels all share one flag that is read once at class load
 * from OperatorUtils.isCheckEnabled(). When the flag is set, each method checks the message with
 * isNonEmpty; the module argument is not read.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.utils.OperatorUtils;

public class DebugLog {
    /**
     * Final and set during class initialization, so the value holds for the life of the process.
     */
    public static final boolean debugEnabled = OperatorUtils.isCheckEnabled();

    public static void logDebug(String module, String msg) {
        if (debugEnabled) {
            isNonEmpty(msg);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives false here.
     */
    private static boolean isNonEmpty(String msg) {
        boolean nonEmpty = !TextUtils.isEmpty(msg);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return nonEmpty;
    }

    public static void logInfo(String module, String msg) {
        if (debugEnabled) {
            isNonEmpty(msg);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logWarn(String module, String msg) {
        if (debugEnabled) {
            isNonEmpty(msg);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the same flag gate as the other levels.
     */
    public static void logError(String module, String msg) {
        if (debugEnabled) {
            isNonEmpty(msg);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
