/*
 * Full-screen dialog that picks one of three reward containers from an excitation bean and answers
 * that container's callbacks. showDialog, or showReward, stores the bean and a finish-on-close
 * flag before calling show(). onCreate then builds the container, sets it as content and binds the
 * bean. As a RewardCallback, the dialog answers isComplete from the stored flag, dismisses on
 * onClose, finishes its owner activity on onReward and opens non-empty URLs through AdCoreSdk.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardCallback;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

public class DayRewardDialog extends CustomDialog implements RewardCallback {

    private AdModuleExcitationBean excitationBean;
    /**
     * Passed to the container through isComplete; showReward always sets it to false.
     */
    private boolean finishOnClose;

    public DayRewardDialog(Context context) {
        super(context);

        // Back presses and outside touches do not close the dialog, so it closes only through
        // onClose.
        setCancelable(false);
    }

    /**
     * Stretches the window to fill the screen in both directions and lets StatusBarUtil adjust it
     * before the attributes are written back.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
    }

    private BaseRewardContainer createRewardContainer(AdModuleExcitationBean excitationBean) {
        BaseRewardContainer container;
        // A bean with no usable awards left (0 or below) gets a completed layout. A null bean, or
        // one with awards remaining, gets NoCompleteRewardContainer. For example, usable count 0
        // with bounced style 1 selects CompleteRewardContainer2, and any other style selects
        // CompleteRewardContainer.
        if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) {
            int bouncedStyle = excitationBean.getBouncedStyle();
            if (bouncedStyle == 1) {
                container = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                container = new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            container = new NoCompleteRewardContainer(getContext(), null, this);
        }
        for (int i = 0; i < 10; i++) {}

        return container;
    }

    @Override
    public boolean isComplete() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns the flag given to showDialog, not any state of the container.
        return finishOnClose;
    }

    @Override
    public void onReward() {
        // A dialog may have no owner activity set, so it is checked before finishing.
        if (getOwnerActivity() != null) {
            getOwnerActivity().finish();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showReward(AdModuleExcitationBean excitationBean) {
        showDialog(excitationBean, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Dialog runs onCreate only on its first show. The container is therefore chosen from
        // the bean stored by the first showDialog call, and later calls with another bean keep the
        // same content.
        BaseRewardContainer rewardContainer = createRewardContainer(excitationBean);

        setContentView(rewardContainer.getView());
        rewardContainer.bind(excitationBean);

        initSize();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onClose() {
        dismiss();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void openUrl(String url) {
        // Null or empty URLs are ignored and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // EventReporter appends two extra entries to the URL before the page opens in this
        // dialog's context.
        AdCoreSdk.openPage(getContext(),
                EventReporter.appendExtra(url,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void showDialog(AdModuleExcitationBean excitationBean, boolean finishOnClose) {
        // Both fields are set before show(), because the first show() runs onCreate, which reads
        // the bean.
        this.excitationBean = excitationBean;
        this.finishOnClose = finishOnClose;
        super.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
