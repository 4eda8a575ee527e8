package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown with the application context; showSingleToast keeps one toast on screen at a time.
 */
public class ToastUtils {

    private static Toast sToast;

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
