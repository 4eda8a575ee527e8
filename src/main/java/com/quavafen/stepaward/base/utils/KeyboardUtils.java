/*
 * Hides the soft keyboard for an Activity by passing its decor view's window token to the input
 * method service; a null Activity or a null service makes the call do nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    public static void hideKeyboard(Activity context){
        if(context == null){
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        InputMethodManager imm=(InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        if(imm!=null) {
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(),0);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
