package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示与本地缓存清理
 */
public class DataCleaner {

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 清空名为 name 的本地缓存
     */
    public static void clean(Context context, String name) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
