package com.xm.ark.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog without title or frame that shows the given layout (or the content the subclass sets).
 */
public class CustomDialog extends Dialog {

    private final int mLayoutRes;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, int layoutRes) {
        super(context);
        mLayoutRes = layoutRes;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (mLayoutRes != 0) {
            setContentView(mLayoutRes);
        }
    }
}
