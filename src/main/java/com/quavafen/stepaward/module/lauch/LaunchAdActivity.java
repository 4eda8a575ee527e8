package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 开屏广告页：展示开屏广告，结束（关闭、失败或跳过）后进入主页
 */
public class LaunchAdActivity extends AppCompatActivity {
    private AdWorker adWorker;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        LaunchAdResultCallback resultCallback = new LaunchAdResultCallback(this);
        String position = getString(R.string.launch_ad_position);
        if (CommonApp.getInstance().isAdDisabled() || TextUtils.isEmpty(position)) {
            resultCallback.invoke(false);
            return;
        }
        FrameLayout container = findViewById(R.id.launch_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(position), params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null && !finished) {
                    LaunchAdActivityInitAction.INSTANCE.invoke();
                    adWorker.show(LaunchAdActivity.this);
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                resultCallback.invoke(false);
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                resultCallback.invoke(false);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                resultCallback.invoke(true);
            }
        });
        adWorker.loadAd();
    }

    /**
     * 开屏广告已展示，回到前台时不再重复展示
     */
    static void markAdShown() {
        ActivityLifecycleTracker.getInstance().adShown = true;
    }

    public void onAdResult(Boolean shown) {
        if (finished) {
            return;
        }
        finished = true;
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
