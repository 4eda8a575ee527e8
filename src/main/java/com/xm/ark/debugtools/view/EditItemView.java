package com.xm.ark.debugtools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * A row showing a title and a value, with a button that edits the value in a dialog.
 */
public class EditItemView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mValue;
    private final Button mButton;

    public EditItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mValue = new TextView(context);
        texts.addView(mTitle);
        texts.addView(mValue);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mButton = new Button(context);
        addView(mButton);
    }

    public void bindData(DebugModelItemEditFac.DebugModelItemEdit item) {
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.getSetting();
        mTitle.setText(setting.showTitle());
        mValue.setText(setting.defaultValue());
        mButton.setText(setting.rightButtonShow());
        mButton.setOnClickListener(v -> {
            EditText input = new EditText(getContext());
            input.setText(mValue.getText());
            new AlertDialog.Builder(getContext())
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String value = input.getText().toString();
                        if (setting.onChangeValue(getContext(), value)) {
                            mValue.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
