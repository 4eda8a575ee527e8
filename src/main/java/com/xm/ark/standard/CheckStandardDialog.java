/*
 * Modal dialog that shows a result message and has two buttons, both of which close it.
 * showMessage stores the text and onCreate copies it into the result view. Back press and outside
 * taps are blocked, so only the buttons dismiss it.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {


    private String message;

    public CheckStandardDialog(Context context ) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    /**
     * Called from onCreate once the content view exists. It fixes the width at 305 dp converted to
     * pixels and dims the screen behind to 80%.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxUtils.dip2px(325 - 20);
        //设置背景阴影度
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
    }


    /**
     * A Dialog runs onCreate only on its first show, so only the message passed before that first
     * show reaches the view. A later call stores new text but does not change what is displayed.
     */
    public void showMessage(String message) {
        this.message = message;
        super.show();
    }


    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过按钮关闭
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons only dismiss. The analytics click report below runs after either branch.
        if (v.getId() == R.id.ok_btn) {
            dismiss();
        }else if (v.getId() == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // A null message leaves the layout's default text in place.
        if (message != null) {
            ((TextView) findViewById(R.id.result)).setText(message);
        }
        // Together with the empty onBackPressed, this keeps outside taps and back from closing the
        // dialog.
        setCancelable(false);
    }
}
