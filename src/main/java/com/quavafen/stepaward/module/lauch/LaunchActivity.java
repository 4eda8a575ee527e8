package com.quavafen.stepaward.module.lauch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.utils.ThreadUtils2;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.ActivationPresenter;

/**
 * 启动页：隐私 -> 激活 -> 渠道 -> 配置，之后进入开屏广告页
 */
public class LaunchActivity extends AppCompatActivity {
    private boolean opened;

    private final ActivationPresenter presenter = new ActivationPresenter() {
        @Override
        public void loadAd() {
            ThreadUtils2.executeOnPool(() -> LaunchActivityInitAction.INSTANCE.invoke());
        }

        @Override
        public void applyFlag(boolean enabled) {
            openLaunchAd();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        presenter.start(this);
    }

    /**
     * 预加载开屏广告，开屏广告页从缓存中取用
     */
    static void preloadAds() {
        Context context = CommonApp.getInstance().getContext();
        String position = context.getString(R.string.launch_ad_position);
        if (!CommonApp.getInstance().isAdDisabled() && !TextUtils.isEmpty(position)) {
            new AdWorker(context, new SceneAdRequest(position)).loadAd();
        }
    }

    private void openLaunchAd() {
        if (opened || isFinishing()) {
            return;
        }
        opened = true;
        startActivity(new Intent(this, LaunchAdActivity.class));
        finish();
    }
}
