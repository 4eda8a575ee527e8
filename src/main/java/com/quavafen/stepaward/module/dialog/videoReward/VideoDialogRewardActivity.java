package com.quavafen.stepaward.module.dialog.videoReward;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.business.web.WebCallbackHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;

/**
 * 激励视频领奖页：播放广告位 KEY_AD_ID 的激励视频，看完后通知 H5（{@link WebCallbackHolder}）并提交奖励
 */
public class VideoDialogRewardActivity extends AppCompatActivity implements VideoRewardView {

    public static final String KEY_AD_ID = StringDecoder.decode("");
    public static final String KEY_TASK_ID = StringDecoder.decode("");
    public static final String KEY_TASK_STATUS = StringDecoder.decode("");
    public static final String KEY_COIN = StringDecoder.decode("");

    private VideoRewardPresenter presenter;
    private AdWorkerExt adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoRewardPresenter(this, this);
        adWorker = new AdWorkerExt(this, new SceneAdRequest(getIntent().getStringExtra(KEY_AD_ID)));
        adWorker.setAdListener(new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                adWorker.show(VideoDialogRewardActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                new VideoRewardDismissAction(VideoDialogRewardActivity.this).invoke();
            }

            @Override
            public void onAdShowFailed() {
                new VideoRewardDismissAction(VideoDialogRewardActivity.this).invoke();
            }

            @Override
            public void onRewardFinish() {
                new VideoRewardFinishAction(VideoDialogRewardActivity.this).invoke();
            }

            @Override
            public void onAdClosed() {
                new VideoRewardDismissAction(VideoDialogRewardActivity.this).invoke();
            }
        });
        adWorker.load();
    }

    /**
     * 视频看完：回调 H5 并提交奖励，提交结束后关闭
     */
    public void onRewardFinish() {
        WebCallbackHolder.INSTANCE.invokeCallback();
        presenter.requestReward(getIntent().getIntExtra(KEY_TASK_ID, 0),
                getIntent().getIntExtra(KEY_TASK_STATUS, 0), getIntent().getIntExtra(KEY_COIN, 0));
    }

    public void onRewardDismiss() {
        finish();
    }

    @Override
    public void closeDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        if (adWorker != null) {
            adWorker.destroy();
        }
        super.onDestroy();
    }
}
