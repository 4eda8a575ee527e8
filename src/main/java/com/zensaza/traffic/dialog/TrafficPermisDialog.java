/*
 * A centered dialog that cannot be cancelled, explaining a permission and offering to launch
 * another screen for it. onViewCreated chooses its background and text from permissionGranted: the
 * delete-permission style when the flag is true and the app-permission style otherwise. When the
 * flag is false on API 19 or higher, the open button asks AppOpsManager whether an op is allowed
 * for this app and, if it is not, starts an intent for a result. In every case the open button
 * then dismisses the dialog, and the close button only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficPermisDialog extends DialogFragment {

    /**
     * Captured from the inflater in onCreateView and used by the open button to reach
     * AppOpsManager.
     */
    private Context context;

    private ImageView bgImage;
    private TextView openButton;
    private ImageView closeButton;
    private TextView descText;

    /**
     * Decides both which style is shown and whether the open button checks the app op. It is false
     * by default.
     */
    private boolean permissionGranted;

    private void initViews(View view){
        bgImage = view.findViewById(R.id.iv_bg_img);
        openButton = view.findViewById(R.id.tv_to_open);
        closeButton = view.findViewById(R.id.iv_close);
        descText = view.findViewById(R.id.tv_bottom_text);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // AppOpsManager and checkOpNoThrow exist only from API 19. Below that level, or
                // when the flag is true, the click only dismisses the dialog.
                if (!permissionGranted&&(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)) {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                    // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts
                    // as granted, so modes such as MODE_IGNORED or MODE_DEFAULT lead to the intent
                    // launch.
                    boolean granted = appOps.checkOpNoThrow(StringDecoder.decode(""),
                            android.os.Process.myUid(), ContextUtil.getPackageName())== AppOpsManager.MODE_ALLOWED;

                    if (!granted) {
                        Intent intent =new Intent(StringDecoder.decode(""));
                        // Request code 10 identifies this launch in onActivityResult. The dialog
                        // is dismissed immediately after the launch.
                        startActivityForResult(intent,10);
                    }
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both style methods write to views that initViews looks up, so they work only once
     * onViewCreated has run. Before that, the fields are null.
     */
    public void showAppPermissionStyle(){
        bgImage.setImageResource(R.drawable.icon_traffic_permis_app_bg);
        descText.setText(StringDecoder.decode(""));
    }

    public void showDeletePermissionStyle(){
        bgImage.setImageResource(R.drawable.icon_traffic_permiss_del_bg);
        descText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = inflater.getContext();

        View rootView = inflater.inflate(R.layout.dialog_traffic_permission,container,false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        // Back presses and outside touches are ignored, which leaves the two buttons as the only
        // way to close the dialog.
        setCancelable(false);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams manager = dialogWindow.getAttributes();

        // Only the gravity changes, so the width and height keep the window defaults. onStart adds
        // no layout change.
        manager.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(manager);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        // The style is chosen once, when the view is created. Changing the flag later does not
        // restyle an open dialog.
        if (permissionGranted) {
            showDeletePermissionStyle();
        }else{
            showAppPermissionStyle();
        }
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
