/*
 * Second-confirmation privacy dialog. ActivityPromptManager's state picks the layout and which
 * text view gets the clickable agreement and policy links. State 0 uses the again layout and
 * tv_desc; any other state uses the v_change_green layout and tv_detail. getLayoutResource and
 * init each read the state themselves and apply the same rule to choose. dialogType is the
 * tracking type for every event and also decides the disagree label and behavior. showWithActions
 * must be called to supply the confirm and dismiss callbacks.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.obraren.step_obraren.StringDecoder;

/**
 * description: 隐私协议二次确认弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Run on agree after the dialog closes without animation. A null value skips it.
     */
    private Runnable confirmAction;
    /**
     * Run first on disagree, before the dialog closes or every activity is finished.
     */
    private Runnable dismissAction;

    /**
     * Passed to every trackShow, trackClick and trackEvent call. It picks the softer disagree path
     * only when it is 2 and a privacy category is set. For example, the back dialog passes 6,
     * which always takes the finish-all path.
     */
    private int dialogType;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    @Override
    protected int getLayoutResource() {
        // Uses the same state test as init, so the layout and the link builder are chosen by one
        // rule.
        if (ActivityPromptManager.getInstance().getState() == 0) {
            int layout = R.layout.dialog_privacy_agreement_again_layout;
            for (int i = 0; i < 10; i++) {}
            return layout;
        } else {
            int layout = R.layout.dialog_privacy_agreement_v_change_green_layout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return layout;
        }
    }

    @Override
    protected void init() {
        // The back key cannot cancel it. The dialog closes only through agree, disagree or close.
        setCancelable(false);
        // Must use the same state test as getLayoutResource, because each builder looks up a text
        // view in the layout picked there.
        if (ActivityPromptManager.getInstance().getState() == 0) {
            buildDescLinks();
        } else {
            buildDetailLinks();
        }

        TextView disagreeView =  findViewById(R.id.disagree);
        // The same condition is tested again in the disagree handler, so the label and the action
        // always match. Example: dialogType 6 always takes the else branch.
        if (dialogType == 2 && !TextUtils.isEmpty(AdCoreSdk.getSceneParams().getPrivacyCategory())) {
            disagreeView.setText(StringDecoder.decode(""));
        } else {
            disagreeView.setText(StringDecoder.decode(""));
        }
        // 同意并继续
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Button codes are 1 agree, 2 disagree and 3 close, the same codes the back dialog
                // uses with its own type.
                AgreementTracker.trackClick(dialogType , 1);
                // Closes before the confirm callback runs, so the callback works with the dialog
                // already gone.
                dismissNoAnimation();
                if (confirmAction != null) {
                    confirmAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        // 不同意
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.trackClick(dialogType , 2);
                // The dismiss callback runs before the dialog closes or activities finish, so it
                // still runs when the app is being wound down below.
                if (dismissAction != null) {
                    dismissAction.run();
                }
                // Example: dialogType 2 with a non-empty privacy category only closes this dialog.
                // Any other type or an empty category finishes every activity tracked by
                // ActivityUtils.
                if (dialogType == 2 && !TextUtils.isEmpty(AdCoreSdk.getSceneParams().getPrivacyCategory())){
                    dismiss();
                }else {
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close only dismisses. Neither callback runs, so the caller gets no signal beyond
                // the tracked click.
                AgreementTracker.trackClick(dialogType , 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

    }

    /**
     * Builds tv_desc as five appended pieces in order: a plain lead, a clickable user-agreement
     * span, a joining piece, a clickable policy span and a trailing piece. The lead is built with
     * a null view, while the clickable pieces are built against tvDesc.
     */
    private void buildDescLinks() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        // 用户协议
        SpannableStringBuilder serviceBuilder = SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Link taps go through trackEvent with code 1 for the agreement and 2 for
                        // the policy, separate from the button click codes.
                        AgreementTracker.trackEvent(dialogType , 1);
                        // 用户协议页面
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link drawing first, and the color set after it
                        // then overrides only the color.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }).create();
        // Append order is display order, so the joining piece must follow the agreement span and
        // come before the policy span.
        builder.append(serviceBuilder);
        builder.append(StringDecoder.decode(""));
        // 构造隐私政策部分
        SpannableStringBuilder policyBuilder = SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AgreementTracker.trackEvent(dialogType , 2);
                        // 隐私协议页面
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create();
        builder.append(policyBuilder);
        // 最后一小段
        builder.append(StringDecoder.decode(""));
        // The finished text replaces any text the layout had in tv_desc.
        tvDesc.setText(builder);
    }

    /**
     * Same five-piece structure, handlers and tracking codes as buildDescLinks, but written into
     * tv_detail for a nonzero state. A change to one link's behavior must be repeated in both
     * builders.
     */
    private void buildDetailLinks() {
        TextView tvDetail = findViewById(R.id.tv_detail);
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        // 构造用户协议部分
        SpannableStringBuilder serviceBuilder = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AgreementTracker.trackEvent(dialogType , 1);
                        // 用户协议页面
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create();
        builder.append(serviceBuilder);
        builder.append(StringDecoder.decode(""));
        // 构造隐私政策部分
        SpannableStringBuilder policyBuilder = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AgreementTracker.trackEvent(dialogType , 2);
                        // 隐私协议页面
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create();
        builder.append(policyBuilder);
        // 最后一小段
        builder.append(StringDecoder.decode(""));
        // The finished text replaces any text the layout had in tv_detail.
        tvDetail.setText(builder);
    }

    public void showWithActions(Runnable confirmAction, Runnable dismissRun) {
        // Callbacks are stored before show(), so clicks after the dialog appears can reach them.
        this.confirmAction = confirmAction;
        this.dismissAction = dismissRun;
        show();
        // 埋点采集
        AgreementTracker.trackShow(dialogType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
