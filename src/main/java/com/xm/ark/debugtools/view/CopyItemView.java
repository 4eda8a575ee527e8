package com.xm.ark.debugtools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * A row showing a title and a value; a tap copies the value.
 */
public class CopyItemView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mValue;

    public CopyItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mValue = new TextView(context);
        addView(mTitle);
        addView(mValue);
    }

    public void bindData(DebugModelItemCopyFac.DebugModelItemCopy item) {
        DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting = item.getSetting();
        mTitle.setText(setting.showTitle());
        mValue.setText(setting.defaultValue());
        item.setUpdateListener(() -> post(() -> mValue.setText(setting.defaultValue())));
        setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), mValue.getText()));
                Toast.makeText(getContext(), "copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
