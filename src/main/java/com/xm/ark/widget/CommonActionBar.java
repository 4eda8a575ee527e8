package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The pages' title bar: back button on the left, title in the middle, a menu text and a menu container on
 * the right.
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView mBackButton;
    private final TextView mTitle;
    private final TextView mMenu;
    private final LinearLayout mMenuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        setMinimumHeight(height);

        mBackButton = new ImageView(context);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackButton, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        mMenuContainer.setGravity(Gravity.CENTER_VERTICAL);
        mMenu = new TextView(context);
        mMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMenu.setPadding(dp(12), 0, dp(12), 0);
        mMenuContainer.addView(mMenu);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(mMenuContainer, menuParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getMenu() {
        return mMenu;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }
}
