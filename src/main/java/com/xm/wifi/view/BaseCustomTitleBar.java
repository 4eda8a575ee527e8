package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.wifi.R;

/**
 * 页面标题栏：左侧返回按钮
 */
public class BaseCustomTitleBar extends LinearLayout {

    private final TextView backView;

    public BaseCustomTitleBar(Context context) {
        this(context, null);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText(R.string.title_bar_back);
        backView.setPadding(32, 24, 32, 24);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
