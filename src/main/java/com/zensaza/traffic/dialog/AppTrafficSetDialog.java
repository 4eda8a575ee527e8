/*
 * A dialog anchored to the bottom of the screen that shows one app's icon and label and collects a
 * traffic number for that app. The caller must call setPackageBean and setListener before the
 * dialog is shown, because onViewCreated reads the bean's PackageInfo and the confirm button calls
 * the listener directly. onCreateView captures the inflater's context and configures the window,
 * and onViewCreated wires the buttons through initViews before loading the icon and label. Confirm
 * passes the raw input text and the same bean back to the listener without parsing it or closing
 * the dialog, while cancel only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.DataCleaner;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class AppTrafficSetDialog extends DialogFragment {
    /**
     * Captured in onCreateView from the inflater and used for the toast, for Glide and for
     * PackageManager lookups, so it is null until the view is created.
     */
    private Context context;

    private ImageView appIconView;
    private TextView titleText;
    private EditText trafficNumInput;
    private TextView cancelButton;
    private TextView confirmButton;

    private AppTrafficSetListener listener;
    /**
     * Set by the caller through setPackageBean. Its PackageInfo supplies the icon and title, and
     * confirm hands the bean back unchanged.
     */
    private ApplicationPackAgeBean packageBean;

    /**
     * Looks up the views in the inflated layout and attaches the click handlers. It must run
     * before anything reads the view fields.
     */
    private void initViews(View view){
        appIconView = view.findViewById(R.id.iv_app_img);
        titleText = view.findViewById(R.id.tv_title_text);
        trafficNumInput = view.findViewById(R.id.et_traffic_num);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only a zero-length string is rejected, so input such as a single space reaches
                // the listener. The early return would skip the tracking call at the end, so that
                // call is repeated here.
                if (trafficNumInput.getText().toString().equals("")) {
                    DataCleaner.showToast(context,StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The text is forwarded exactly as typed, and the dialog stays open after confirm.
                listener.onAppTrafficSet(trafficNumInput.getText().toString(),packageBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Confirm callback, which receives the raw input text together with the bean given to
     * setPackageBean.
     */
    public interface AppTrafficSetListener{
        void onAppTrafficSet(String text,ApplicationPackAgeBean packAgeBean);
    }

    public void setListener(AppTrafficSetListener listener) {
        this.listener = listener;
    }

    public void setPackageBean(ApplicationPackAgeBean packageBean) {
        this.packageBean = packageBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = inflater.getContext();

        View rootView = inflater.inflate(R.layout.dialog_app_traffic_set,container,false);
        // getDialog() is used here, so the fragment must be shown as a dialog rather than embedded
        // as a plain fragment, where it returns null.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        // Pressing back or touching outside the dialog dismisses it.
        setCancelable(true);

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
        Window dialogWindow = getDialog().getWindow();
        // When the window starts, this sets full width and lets the height follow the inflated
        // content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // Both lookups go through the bean's ApplicationInfo and this app's PackageManager, so a
        // null bean throws here. The icon Drawable is loaded first and then passed to Glide for
        // the image view.
        Glide.with(context).load(packageBean.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager())).into(appIconView);
        titleText.setText(packageBean.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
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
