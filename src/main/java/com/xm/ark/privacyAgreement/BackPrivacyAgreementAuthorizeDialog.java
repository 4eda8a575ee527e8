/*
 * Non-cancelable privacy-agreement dialog, opened through showAuthorizeDialog. That call stores a
 * confirm callback and a dismiss callback, shows the dialog and tracks the show as type 5. Agree
 * does not close it directly. Agree opens a PrivacyAgreementAgainDialog of type 6, whose confirm
 * closes this dialog and runs the confirm callback, and whose dismiss runs the dismiss callback.
 * Disagree closes this dialog at once and also runs the confirm callback. Each button click is
 * tracked as type 5 with code 1 for agree or 2 for disagree.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * Runs on two paths: after the second dialog is confirmed, and directly on disagree. A null
     * value means nothing runs.
     */
    private Runnable confirmAction;
    /**
     * Runs only when the second dialog's dismiss action fires. This code does not close this
     * dialog on that path.
     */
    private Runnable dismissAction;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The activity serves as the dialog's context. Either callback may be null.
     */
    public static void showAuthorizeDialog(Activity activity, Runnable runnable , Runnable dismissRun) {
        new BackPrivacyAgreementAuthorizeDialog(activity).showWithActions(runnable , dismissRun);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected int getLayoutResource() {
        int layout = R.layout.dialog_back_privacy_agreement_authorize_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout;
    }

    @Override
    protected void init() {
        // The back key cannot cancel it, so only the buttons end it.
        setCancelable(false);

        // Agree leads to a second confirmation. Its outcome, not this click, decides what runs.
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 埋点采集
                AgreementTracker.trackClick(5 , 1);
                // 继续弹出二次确认弹框
                new PrivacyAgreementAgainDialog(v.getContext() , 6)
                        .showWithActions(new Runnable() {
                            @Override
                            public void run() {
                                // This dialog closes before the confirm callback runs, so anything
                                // the callback opens is not covered by it.
                                dismissNoAnimation();
                                if (confirmAction != null) {
                                    confirmAction.run();
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                // Only the callback runs here. The second dialog decides on its
                                // own whether it closes or finishes every activity.
                                if (dismissAction != null) {
                                    dismissAction.run();
                                }
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });


        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 埋点采集
                AgreementTracker.trackClick(5 , 2);
                // This closes without waiting for any second confirmation and runs the same
                // confirm callback as the agree path.
                dismissNoAnimation();
                if (confirmAction != null) {
                    confirmAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    public void showWithActions(Runnable confirmAction, Runnable dismissRun) {
        // Both callbacks are stored before show(), so any click after the dialog appears sees
        // them.
        this.confirmAction = confirmAction;
        this.dismissAction = dismissRun;
        show();
        // 埋点采集
        AgreementTracker.trackShow(5);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
