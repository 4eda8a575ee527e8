/*
 * Singleton that puts a short transition in front of a rewarded video ad. showTransitionIfNeed
 * accepts at most one call per 2000 ms, optionally shows a WatchAdDelegateDialog and starts an
 * AdWorker load. The ad is then shown either as soon as it loads or once 2000 ms have passed since
 * the call. Ad failure, ad close or a missing ad id all end in dismissAll, which closes the
 * dialog, notifies the caller's listener and destroys the worker. A finished reward requests coins
 * through JindouFloatController and shows a winning dialog built with the last ad request.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {

    /**
     * Saved by loadAd so requestReward2 can pass the same request to the winning dialog.
     */
    private SceneAdRequest adRequest;
    /**
     * Time of the last accepted call; it drives both the 2000 ms throttle and the delay before the
     * ad is shown.
     */
    private long lastShowTime;
    private WatchAdDelegateDialog watchAdDialog;
    private AdWorker adWorker;
    // when true the ad is shown as soon as it has loaded
    private boolean showAdWhenLoaded = false;

    /**
     * Holds only a weak reference to the activity, so the ad is shown only while that activity is
     * still reachable.
     */
    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if(adWorker != null && mActivityWeakReference.get() != null){
                adWorker.show(mActivityWeakReference.get());
            }
        }
    };

    private Runnable dismissRunnable = this::dismissAll;

    /**
     * The listener is cleared after it is notified, so repeated dismissals from timers and ad
     * callbacks notify it only once per call.
     */
    private void dismissAll(){
        if(watchAdDialog != null){
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }
        if(dismissListener != null){
            dismissListener.dismiss();
            dismissListener = null;
        }
        if(adWorker != null){
            adWorker.destroy();
        }
    }

    private static volatile VideoAdTransitionController instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static VideoAdTransitionController getIns(){
        if(instance == null){
            synchronized (VideoAdTransitionController.class){
                if(instance == null){
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private VideoAdTransitionController(){

    }

    /**
     * A call within 2000 ms of the last accepted one returns at once, e.g. a call 1500 ms later is
     * ignored. Otherwise state is reset and the listener is replaced. A non-Activity context skips
     * the dialog and dismisses right away.
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean videoAdTransitionBean, TransitionDismissListener dismissListener){
        if ((System.currentTimeMillis() - lastShowTime) < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        showAdWhenLoaded = false;
        this.dismissListener = dismissListener;
        if(context instanceof Activity){
            watchAdDialog = new WatchAdDelegateDialog(context);
            // With an ad id the load starts before any dialog appears. Without one, everything is
            // dismissed after the 2000 ms transition.
            if (!TextUtils.isEmpty(videoAdTransitionBean.getAdId())) {
                loadAd((Activity) context, videoAdTransitionBean.getAdRequest());
            }else {
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            // Two decoded style values show the dialog, filling in default tips when none are
            // given. Any other style shows no dialog: the ad is flagged to appear as soon as it
            // loads, or everything is dismissed immediately if there is no ad id.
            String transitionStyle = StringDecoder.decode("");
            if(TextUtils.equals(transitionStyle, StringDecoder.decode(""))){
                if(TextUtils.isEmpty(videoAdTransitionBean.getTips())){
                    videoAdTransitionBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(videoAdTransitionBean);
            }else if(TextUtils.equals(transitionStyle, StringDecoder.decode(""))){
                if(TextUtils.isEmpty(videoAdTransitionBean.getTips())){
                    videoAdTransitionBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(videoAdTransitionBean);
            }else{
                if (!TextUtils.isEmpty(videoAdTransitionBean.getAdId())) {
                    showAdWhenLoaded = true;
                } else {
                    ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                }
            }
        }else{
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
    }

    private void loadAd(Activity activity, SceneAdRequest adRequest){
        this.adRequest = adRequest;
        adWorker = new AdWorker(activity, adRequest);
        adWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The flag is read when loading finishes, so it reflects the style branch even
                // though the load started before the flag was set.
                if(showAdWhenLoaded){
                    showAdRunnable.runWithContext(activity);
                }else{
                    // The delay keeps the ad from appearing before the transition has lasted 2000
                    // ms, e.g. a load 500 ms after the call waits 1500 ms more.
                    ThreadUtils.runInUIThreadDelayed(() -> this.runRequested(activity), 2000 - (System.currentTimeMillis() - lastShowTime));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // On failure the user sees a toast and the transition is torn down.
                ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                dismissRunnable.run();
            }

            @Override
            public void onAdClosed() {
                dismissRunnable.run();
            }

            @Override
            public void onRewardFinish() {
                requestReward2();
            }

            private void runRequested(Activity activity){
                showAdRunnable.runWithContext(activity);
            }
        });
        adWorker.loadAd();
    }

    private void requestReward2() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig data) {
                // With no data, no winning dialog is shown.
                if (null == data) {
                    return;
                }
                GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
                dialogBean.setReward(data.getCoin());
                dialogBean.setIsShowMoreBtn(1);
                dialogBean.setMoreBtnJumpType(-1);
                dialogBean.setMoreBtnText(StringDecoder.decode(""));
                dialogBean.setFlowPosition(StringDecoder.decode(""));
                dialogBean.setIsShowAd(1);
                AdCoreSdk.showWinningDialog(dialogBean, adRequest);
            }

            @Override
            public void onFail(String msg) {
                String showMsg = StringDecoder.decode("") + msg;
            }
        });
    }

    private TransitionDismissListener dismissListener;
    /**
     * runWithContext stores the activity weakly before run, so run can reach it without keeping it
     * alive.
     */
    private abstract static class RunnableWithContext implements Runnable{
        protected WeakReference<Activity> mActivityWeakReference;
        protected void runWithContext(Activity activity){
            mActivityWeakReference = new WeakReference<>(activity);
            this.run();
        }
    }

    /**
     * Notified from dismissAll at most once for each accepted call.
     */
    public interface TransitionDismissListener{
        void dismiss();
    }
}
