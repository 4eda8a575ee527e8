package com.xm.ark.base.utils;

import android.widget.TextView;

/**
 * Text styles.
 */
public class TextViewUtils {

    /** a medium weight: fake bold at a light stroke */
    public static void setTextMedium(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }
}
