/*
 * Base DialogFragment for frameless, full-window dialogs whose layout has a root view with id
 * fl_dialog_root. Tapping that root dismisses the dialog when it is cancelable and outside-touch
 * cancel is on. Subclasses can turn outside-touch cancel off or make the window background
 * transparent. Lifecycle callbacks are forwarded to the Sensors Data fragment tracker.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Reset to true in every onCreate, so a subclass must call setCancelOnTouchOutside after
     * super.onCreate for its choice to last.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout must contain fl_dialog_root; otherwise findViewById returns null
        // and setting the listener throws.
        ViewGroup rootViewLayout = view.findViewById(R.id.fl_dialog_root);
        rootViewLayout.setOnClickListener(v -> {
            // 如果可以通过外部点击取消弹窗，那么就关闭
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            // The click is tracked whether or not the dialog was dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    protected void setCornerBkgEnable() {
        // getDialog() is null until the dialog has been created, so call this no earlier than
        // onCreateView or onViewCreated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
