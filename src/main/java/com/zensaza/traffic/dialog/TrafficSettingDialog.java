/*
 * A dialog anchored to the bottom of the screen for entering one traffic figure, whose title and
 * unit depend on an integer type. Before showing it, the caller sets the type and a float starting
 * value with setInitialValues and a listener with setListener. onViewCreated then wires the
 * buttons, chooses texts by type and prefills the input with the value's string form. Confirm
 * rejects empty input with a toast and otherwise hands the raw text and the type to the listener
 * without closing the dialog, while cancel only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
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
import com.quavafen.stepaward.base.utils.DataCleaner;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {

    private EditText numberInput;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView unitText;
    private TextView dialogTitleText;

    /**
     * Shown in the input in Java's float string form, so 0 appears as "0.0" and 1.5f appears as
     * "1.5".
     */
    private float initialValue = 0;
    /**
     * Chooses the title and unit texts in onViewCreated and is passed back on confirm. Only the
     * values 1, 3 and 4 change any text.
     */
    private int type;
    private Context context;
    private TrafficSettingListener listener;

    private void initViews(View view){
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        numberInput = view.findViewById(R.id.et_traffic_num);
        dialogTitleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // TextUtils.isEmpty treats only zero-length text as empty, so a space gets
                // through. The early return repeats the tracking call that the end of the method
                // would otherwise make.
                if (TextUtils.isEmpty(numberInput.getText().toString())) {
                    DataCleaner.showToast(context,StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The text goes out unparsed, and the type is echoed back so that one listener can
                // serve several settings.
                listener.onTrafficSet(numberInput.getText().toString(),type);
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
     * Must be called before the view is created. onViewCreated reads both fields only once, so
     * later calls do not refresh an open dialog.
     */
    public void setInitialValues(int type, float value) {
        this.type = type;
        initialValue = value;
    }

    public void setListener(TrafficSettingListener listener) {
        this.listener = listener;
    }

    public interface TrafficSettingListener{
        void onTrafficSet(String text,int type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = inflater.getContext();
        // getDialog() is used here, so the fragment must be shown as a dialog, since it returns
        // null when the fragment is embedded.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        // Pressing back or touching outside the dialog dismisses it.
        setCancelable(true);

        View rootView = inflater.inflate(R.layout.dialog_traffic_setting,container,false);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams manager = dialogWindow.getAttributes();

        // Anchors the window to the bottom edge and stretches it across the full width.
        manager.gravity = Gravity.BOTTOM;
        manager.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(manager);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the window starts, this sets full width and lets the height follow the inflated
        // content.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initViews(view);

        // Type 1 sets both the title and the unit, while 3 and 4 set only the title and keep the
        // layout's unit. Any other type leaves both texts as the layout defines them.
        switch (type) {
            case 1:
                dialogTitleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                dialogTitleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                dialogTitleText.setText(StringDecoder.decode(""));
            default:
                break;
        }

        StringDecoder.decode("");
        String valueText = "" + initialValue;
        // With saving disabled, restoring the view state cannot overwrite the prefilled text. The
        // input therefore always shows the value from setInitialValues.
        numberInput.setSaveEnabled(false);//关闭输入框内容保存功能
        // Float concatenation turns 100f into "100.0", so the text sent on confirm keeps the ".0"
        // unless the user edits it.
        numberInput.setText("" + initialValue);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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
