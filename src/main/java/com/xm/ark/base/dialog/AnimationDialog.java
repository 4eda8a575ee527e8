package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A frameless dialog whose content scales in when shown and fades out when dismissed.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 200;

    private boolean mDismissing;

    public AnimationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract int getLayoutResource();

    /** finds the views and sets their listeners, once the layout is in */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(getLayoutResource());
        init();
    }

    @Override
    public void show() {
        super.show();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setAlpha(1f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        if (content == null || mDismissing || !isShowing()) {
            super.dismiss();
            return;
        }
        mDismissing = true;
        content.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            mDismissing = false;
            dismissNoAnimation();
        }).start();
    }

    public void dismissNoAnimation() {
        super.dismiss();
    }
}
