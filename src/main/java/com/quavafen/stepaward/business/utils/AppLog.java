package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 应用日志
 */
public class AppLog {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
