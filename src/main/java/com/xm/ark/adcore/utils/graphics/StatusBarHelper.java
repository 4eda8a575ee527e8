/*
 * Static pass-through helpers: each method calls the StatusBarUtil method of the same name with
 * its arguments unchanged, so the behaviour, null handling and API-level checks all come from that
 * class.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

public class StatusBarHelper {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        // The height comes straight from StatusBarUtil for the given Resources, and nothing here
        // caches or adjusts it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(resources);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statusBarHeight;
    }

    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void translateDialog(Window window) {
        // Handling of the window, including a null window, is left entirely to StatusBarUtil.
        StatusBarUtil.translateDialog(window);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setFadeStatusBarHeight(Context context, View view) {
        StatusBarUtil.setFadeStatusBarHeight(context, view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
