package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * 记录签到（福利）页签当前是否可见
 */
public class SignTimerController {

    private static volatile SignTimerController instance;

    private boolean signTabVisible;

    private SignTimerController(Context context) {
    }

    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController(context);
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
