/*
 * Passes launch data to a single WebPageJumpHandler held in a static field and returns that
 * handler's boolean result. Unlike LaunchChain, no setNext call is made on the handler here.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.JsonActionBase;
import unnamed.WebPageJumpHandler;

/**
 * 处理拉新跳转
 *
 */
class HandleDoLaunch2 {

    /**
     * Created once when the class initializes and shared by every launch call.
     */
    private static JsonActionBase sLaunchHandle = new WebPageJumpHandler();

    /**
     * 拉新跳转
     *
     * @param context
     * @param data
     */
    public static boolean launch(Context context, String data) {
        // The context and data string are passed unchanged, and whatever doLaunch returns becomes
        // this method's result.
        boolean b = sLaunchHandle.doLaunch(context, data);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

}
