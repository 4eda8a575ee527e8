package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * A row with a title and an on/off switch.
 */
public class SwitchItemView extends LinearLayout {

    private final TextView mTitle;
    private final Switch mSwitch;

    public SwitchItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch);
    }

    public void bindData(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = item.getSetting();
        mTitle.setText(setting.showTitle());
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(setting.defaultValue());
        mSwitch.setEnabled(setting.canClick());
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(getContext(), isChecked));
    }
}
