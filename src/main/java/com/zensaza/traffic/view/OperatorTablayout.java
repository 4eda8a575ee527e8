package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/**
 * 三家运营商的切换标签，选中项高亮，切换时回调下标（0、1、2）
 */
public class OperatorTablayout extends LinearLayout {

    private static final int[] TAB_TITLES = {R.string.operator_tab_1, R.string.operator_tab_2, R.string.operator_tab_3};

    private OnTabChangeListener onTabChangeListener;
    private int selectedTab = 0;

    public interface OnTabChangeListener {
        void onTabChange(int tab);
    }

    public OperatorTablayout(Context context) {
        this(context, null);
    }

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    private void selectTab(int index) {
        if (index == selectedTab) {
            return;
        }
        selectedTab = index;
        updateTabs();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : 0xff333333);
            tab.setBackgroundColor(selected ? 0xff7291f3 : Color.TRANSPARENT);
        }
    }
}
