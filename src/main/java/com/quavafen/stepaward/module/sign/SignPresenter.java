/*
 * Runs the sign-in flow for a SignView. loadSignStatus fetches today's status, shows it, and when
 * the coin state is 1 requests the sign-in reward through awardCoins. A received reward opens the
 * reward dialog, is reported as an analytics event, and triggers a sign-info refresh.
 * toggleSignEnabled asks the server to flip the sign button state and mirrors it in the view on
 * success. Every callback checks that the context and view are still attached, since destroy nulls
 * both and any response handled after that is dropped.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Context;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.OperatorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.SignApi;

/**
 * mContext and mView come from BasePresenter; destroy nulls them, so every use inside a network
 * callback is guarded by isViewDetached.
 */
public class SignPresenter extends BasePresenter<SignView> {

    public SignPresenter(Context context, SignView view) {
        super(context, view);
    }

    /**
     * 神策打点
     */
    private void trackSignEvent(int signCountToday, String source, int signCount, int awardCoin, boolean isNewVerRedPack) {
        // Builds one analytics event with five properties and sends it through the shared
        // SensorsDataAPI instance; if any put throws JSONException, the stack trace is printed and
        // the event is not sent at all.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), signCountToday);
            properties.put(StringDecoder.decode(""), source);
            properties.put(StringDecoder.decode(""), signCount);
            properties.put(StringDecoder.decode(""), awardCoin);
            properties.put(StringDecoder.decode(""), isNewVerRedPack);
            if (OperatorUtils.isCheckEnabled()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(properties.toString());
            }
            // Tracking happens only after every property has been put, so a sent event always
            // carries all five values.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah")){
          if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        }
    }

    private void loadSignInfo() {
        // Called after a reward is granted; both outcomes are ignored here, so this refresh does
        // not update the view itself.
        SignApi.refreshSignInfo(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private boolean isViewDetached() {
        // True once destroy has run, or if the presenter was built without a context or view;
        // callers return early on true and touch nothing.
        boolean flag = mContext == null || mView == null;
        if (Build.BRAND.equals("noah")){
          if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
          }
        }
        return flag;
    }

    @Override
    public void destroy() {
        // Dropping both references lets network callbacks that finish later see the presenter as
        // detached and skip view updates.
        mContext = null;
        mView = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 奖励
     */
    public void awardCoins(SignResponseData signResponseData, final String source) {
        // signResponseData is not sent with the request; it is kept only to read today's count and
        // progress for the analytics event once the reward arrives.
        SignApi.requestSignReward(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                handleReward(data);
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the view gets the no-reward state and a null sign result, so
                // SignView.showSignResult must accept null.
                if (isViewDetached()) {
                    if (Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                mView.showNoReward();
                mView.showSignResult(null);
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Order matters: the dialog is shown first, then the event is tracked and sign info
            // refreshed; a null reward shows only the no-reward state and skips tracking and
            // refresh.
            private void handleReward(SignDialogRewardResData data) {
                if (isViewDetached()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (data == null) {
                    mView.showNoReward();
                    if (Build.BRAND.equals("noah")){
                      if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                      }
                    }
                    return;
                }

                mView.showRewardDialog(data);

                // Day and progress for the event come from the earlier status response, while the
                // coin amount comes from this reward response.
                int signDay = signResponseData.getSignCountToday();
                int currentProgress = signResponseData.getSignCount();
                int awardCoin = data.getSignInAwardCoin();
                boolean isNewVerRedPack = false;
                // isNewVerRedPack is true only on day 7 with new-version step info; for example
                // day 7 with missing or old-version info, or day 6 with new-version info, both
                // report false.
                if (data.getSignCount() == 7) {
                    if (data.getStepSignInInfo() != null && data.getStepSignInInfo().isNewVer()) {
                        isNewVerRedPack = true;
                    }
                }
                trackSignEvent(signDay, source, currentProgress, awardCoin, isNewVerRedPack);
                loadSignInfo();
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 切换签到按钮的状态
     *
     * @param isSignEnable boolean 当前签到按钮是否可用
     */
    public void toggleSignEnabled(final boolean isSignEnable) {
        // The server is sent the opposite of the current state, and on success the view gets the
        // same negated value; for example isSignEnable true sends false and then disables the
        // button.
        boolean opSignEnable = !isSignEnable;
        SignApi.updateSignState(opSignEnable, new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewDetached()) {
                    return;
                }
                // The view changes only after the server accepts, so on failure the button keeps
                // its old state.
                mView.setSignButtonState(!isSignEnable);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取签到状态
     */
    public void loadSignStatus(final String source) {
        // source is captured so the analytics event sent after a reward can record where the
        // sign-in came from.
        SignApi.requestSignStatus(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                handleStatus(data);
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (isViewDetached()) {
                    if (Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // A status failure shows the same no-reward, null-result state as a reward
                // failure.
                mView.showNoReward();
                mView.showSignResult(null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void handleStatus(SignResponseData data) {
                if (isViewDetached()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // The status is shown before the coin check, so the view is updated even when data
                // is null.
                mView.showSignResult(data);
                // Coin state 1 is the only value that starts the reward request; any other value
                // or a null response shows no reward, so awardCoins always receives non-null data.
                if (data != null && data.getCoinState() == 1) {
                    awardCoins(data, source);
                } else {
                    mView.showNoReward();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah")){
          if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
          }
        }
    }

    @Override
    public void pause() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void resume() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
