package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 页面加载失败,带重试按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button refreshBtn;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        refreshBtn = new Button(context);
        refreshBtn.setText("Retry");
        addView(refreshBtn);
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshBtn.setOnClickListener(listener);
    }
}
