/*
 * Shows a full-width dialog at the bottom of the screen with a number field, titled by a type
 * code, and hands the typed text back to a listener. The caller calls setInitialValues and
 * setListener before showing it. onViewCreated then sets the title and unit for the type and fills
 * the field with the starting value. Confirm passes the raw text and the type to the listener
 * unless the field is empty, in which case it shows a toast; cancel, back or an outside tap closes
 * the dialog. Each lifecycle override also reports to an analytics tracking helper.
 */
package com.zensaza.traffic.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText numberInput;
    private TextView titleText;
    private TextView unitText;
    /**
     * A code that picks the title and unit text, and is passed back unchanged with the confirmed
     * number.
     */
    private int type;
    /**
     * The starting value shown in the field, written as Java formats a float, so 5 shows as 5.0.
     */
    private float currentValue = 0f;
    private Context context;

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        numberInput = (EditText) view.findViewById(R.id.et_traffic_num);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title_text);
        unitText = (TextView) view.findViewById(R.id.tv_unit);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty field shows a toast and leaves the dialog open without calling the
                // listener.
                if (TextUtils.isEmpty(numberInput.getText().toString())) {
                    ToastUtils.showSingleToast(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The text is passed as typed, not parsed, and the dialog is not dismissed here. A
                // listener must be set before confirm is tapped, or this call throws a
                // NullPointerException.
                listener.onConfirm(numberInput.getText().toString(), type);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Must be called before the view is created, since onViewCreated reads both values only once.
     */
    public void setInitialValues(int type, float value) {
        this.type = type;
        currentValue = value;
    }

    public interface OnNumberConfirmListener {
        void onConfirm(String number, int type);
    }

    private OnNumberConfirmListener listener;

    public void setListener(OnNumberConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Unlike the permission dialog, this one closes on back presses and outside taps.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT, which makes the window span the full width at the bottom edge.
        windowParams.width = -1;
        window.setAttributes(windowParams);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取窗体对象
        Window dialogWindow = getDialog().getWindow();
        // 设置宽度为全屏
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // Types 3, 1 and 4 each get their own title, and only type 1 changes the unit. Any other
        // type keeps the layout's own texts.
        switch (type) {
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
            default:
                break;
        }

        StringDecoder.decode("");
        String str = "" + currentValue;
        // With state saving off, a recreated view does not restore earlier text over the value set
        // next.
        numberInput.setSaveEnabled(false);
        // A value of 0f shows as 0.0, so the field is never empty at first.
        numberInput.setText("" + currentValue);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the hidden-state change to the analytics helper after the fragment has handled
        // it.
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
