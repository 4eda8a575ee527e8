/*
 * Shows a centred dialog that back presses and outside taps cannot close. permissionGranted picks
 * one of two backgrounds and bottom texts for it. The caller sets that flag with
 * setPermissionGranted before the view is created, and onViewCreated binds the views and applies
 * the matching look. The open button checks an app-ops operation for this app and, when it is not
 * allowed, starts an activity for a decoded intent action, then dismisses; the close button only
 * dismisses. Each lifecycle override calls super and then reports the event to an analytics
 * tracking helper.
 */
package com.zensaza.traffic.weight;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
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
    private ImageView bgImage;
    private TextView openButton;
    private ImageView closeButton;
    private TextView bottomText;

    /**
     * Read once in onViewCreated and again on each open-button tap. It defaults to false, which
     * gives the request look.
     */
    private boolean permissionGranted = false;
    private Activity activity;
    private Context context;

    /**
     * The no-argument constructor lets the fragment framework recreate the dialog, but state set
     * through the setters is not restored then.
     */
    public TrafficPermisDialog() {
    }

    public TrafficPermisDialog(Activity activity) {
        this.activity = activity;
    }

    private void initViews(View view) {
        bgImage = (ImageView) view.findViewById(R.id.iv_bg_img);
        openButton = (TextView) view.findViewById(R.id.tv_to_open);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom_text);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // On SDK levels below KITKAT, or when the flag says granted, no check is made and
                // the tap only dismisses.
                if (!permissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                    // Checks the decoded operation for this process's uid and package.
                    // checkOpNoThrow returns a mode instead of throwing.
                    int checkOp = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), android.os.Process.myUid(), ContextUtil.getPackageName());
                    // Ask for the permission only when it has not been granted yet
                    if (checkOp != AppOpsManager.MODE_ALLOWED) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // Request code 10 tags the result, which comes back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 10);
                    }
                }
                // Dismisses on every path, whether or not an activity was started.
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
     * Must be called before the view is created to change the chosen look. Later calls only affect
     * the open-button check.
     */
    public void setPermissionGranted(boolean granted) {
        this.permissionGranted = granted;
    }

    /**
     * Needs the views bound by initViews, so it works only after onViewCreated; the same holds for
     * showRequestView.
     */
    public void showGrantedView() {
        bgImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    public void showRequestView() {
        bgImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the open button, which needs a context for getSystemService.
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        return view;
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

        if (permissionGranted) {
            showGrantedView();
        } else {
            showRequestView();
        }
        // Reports the view creation to the analytics helper after the views and look are set up.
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
