/*
 * Sends a reward submission through RewardApi and closes the dialog once the server answers.
 * Success and failure end the same way, by closing the dialog, so the dialog never stays open
 * waiting on a result. A null context or view makes every step return early. The lifecycle hooks
 * do nothing.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.RewardApi;

public class VideoRewardPresenter extends BasePresenter<VideoRewardView> {

    public VideoRewardPresenter(Context context, VideoRewardView view) {
        super(context, view);
    }

    /**
     * Skips the network call when the context or view is already gone, so nothing is sent for a
     * torn-down dialog.
     */
    public void requestReward(int taskId, int taskStatus, int coinNum) {
        if (isViewUnavailable()) {
            return;
        }
        RewardApi.submitReward(taskId, taskStatus, coinNum, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                StringDecoder.decode("");
                data.toString();
                // Checked again because the response arrives later and the view may have been
                // released in the meantime.
                if (isViewUnavailable()) {
                    return;
                }
                mView.closeDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StringDecoder.decode("");
                if (isViewUnavailable()) {
                    return;
                }
                mView.closeDialog();
            }
        });
    }

    /**
     * True if either the context or the view is null; the view is only used when both are present.
     */
    private boolean isViewUnavailable() {
        if (mContext == null || mView == null) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
