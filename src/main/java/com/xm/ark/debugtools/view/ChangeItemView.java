package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;

/**
 * A row with one button that runs the item's action.
 */
public class ChangeItemView extends LinearLayout {

    private final Button mButton;

    public ChangeItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mButton = new Button(context);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(DebugModelItemChangeFac.DebugModelItemChange item) {
        mButton.setText(item.getShowTitle());
        mButton.setOnClickListener(v -> {
            if (item.getAction() != null) {
                item.getAction().run();
            }
        });
    }
}
