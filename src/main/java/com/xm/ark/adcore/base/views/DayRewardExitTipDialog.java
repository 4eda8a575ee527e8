/*
 * Full-screen prompt with give-up, continue and close buttons, filled in from an excitation bean.
 * showDialog stores the bean before show(), so that onCreate can fill the title, play counts,
 * total reward, progress bar and remaining count. Each button dismisses the dialog and calls
 * reportEvent, and give-up also finishes the host activity passed to the constructor. Each click
 * is also passed to SensorsData tracking.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {

    private AdModuleExcitationBean excitationBean;
    /**
     * Kept so the give-up button can finish it, which is why the constructor takes an Activity.
     */
    private Activity hostActivity;

    public DayRewardExitTipDialog(Activity context) {
        // The layout goes to CustomDialog, and the views looked up in onCreate come from it.
        super(context, R.layout.scenesdk_day_reward_exit_tip_dialog);
        this.hostActivity = context;
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
    }

    private void reportEvent(String type) {
        // Nothing is reported if the dialog was shown without a bean.
        if (excitationBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), excitationBean.getModuleName());

            params.put(StringDecoder.decode(""), type);

            // Reports used plays as total minus usable. For example, 10 total and 3 usable gives
            // 7.
            params.put(StringDecoder.decode(""), excitationBean.getTotalAwardCount() - excitationBean.getUsableAwardCount());

            EventReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), params);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void showDialog(AdModuleExcitationBean excitationBean) {
        // Stored before show(), because the first show runs onCreate, which reads the bean to fill
        // the texts.
        this.excitationBean = excitationBean;
        super.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Give-up dismisses, finishes the host activity and then reports. Close and continue only
        // dismiss and report, so the activity stays open.
        if (id == R.id.give_up_btn) {
            dismiss();
            if (hostActivity != null) {
                hostActivity.finish();
            }
            reportEvent(StringDecoder.decode(""));
        } else if (id == R.id.close_btn ||
                id == R.id.continue_play_btn) {
            dismiss();
            reportEvent(StringDecoder.decode(""));
        }
        // Runs after whichever branch matched, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window sizing does not depend on the bean, so it runs before the views are filled.
        initSize();

        TextView titleTv = findViewById(R.id.title);
        TextView playTimeTv = findViewById(R.id.play_time_tv);
        TextView totalRewardTv = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView remainingTimeTv = findViewById(R.id.remaing_time_tv);
        View exitBtn = findViewById(R.id.give_up_btn);
        exitBtn.setOnClickListener(this);
        View continuePlayBtn = findViewById(R.id.continue_play_btn);
        continuePlayBtn.setOnClickListener(this);
        View closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        // Without a bean the texts keep the layout's defaults. The listeners are already set, so
        // the buttons still work.
        if (excitationBean != null) {
            String text = StringDecoder.decode("");
            titleTv.setText(String.format(text, excitationBean.getModuleName()));
            text = StringDecoder.decode("");
            // The format string receives the module action, the total award count and the reward
            // unit text, in that order.
            playTimeTv.setText(String.format(text, excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(), RewardTextUtils.getRewardUnit2()));

            totalRewardTv.setText(String.valueOf(excitationBean.getTotalAward()));

            // The bar receives the total award first and today's award second.
            progressBar.setAwardProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());

            text = StringDecoder.decode("");
            // Shows how many awards are still usable.
            remainingTimeTv.setText(String.format(text, excitationBean.getUsableAwardCount()));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
