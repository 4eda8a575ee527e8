/*
 * Builds a fixed list of JsonActionBase handlers once and passes launch data to its head. The
 * static initializer runs before launch can be called, so the links are in place for the first
 * call.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.JsonActionBase;
import unnamed.WebPageJumpHandler;
import unnamed.LandActionHandler;
import unnamed.JsonDialogAction;
import unnamed.SchemeJumpHandler;

/**
 * 拉新跳转处理
 *
 */
class LaunchChain {

    private static JsonActionBase handle = new WebPageJumpHandler();

    static {
        // Links WebPageJumpHandler, then LandActionHandler, then JsonDialogAction, then
        // SchemeJumpHandler. Changing the setNext calls changes the order in which handlers
        // receive the data.
        JsonActionBase landActionHandle = new LandActionHandler();
        handle.setNext(landActionHandle);
        JsonActionBase jsonDialogAction = new JsonDialogAction();
        landActionHandle.setNext(jsonDialogAction);
        jsonDialogAction.setNext(new SchemeJumpHandler());
    }

    /**
     * 拉新跳转
     *
     * @param context
     * @param data
     */
    public static boolean launch(Context context, String data) {
        // Only the head is called directly; the linked handlers are reached through the head's
        // doLaunch.
        boolean b = handle.doLaunch(context, data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

}
