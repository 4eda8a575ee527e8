package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源(广告平台)。每个平台插件提供一个子类,由 AdSourceRegistry 注册并初始化
 */
public abstract class AdSource {

    /**
     * 首个 Activity 启动时是否还需处理(如申请权限)
     */
    protected boolean needHandleActivityStart = true;

    private volatile boolean ready;

    /**
     * @return 广告源类型,也是注册表里的键
     */
    public abstract String getSourceType();

    /**
     * @return 实际接入的广告源类型;占位广告源返回 null
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * 初始化平台 SDK,成功后调用 {@link #initSucceed()}
     */
    public abstract void init(Context context, SceneAdParams params);

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * @return 平台 SDK 版本号,0 表示由 AdSdkVersionRegistry 提供
     */
    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    /**
     * @param adType 广告类型
     * @return 该类型的广告能否放入缓存
     */
    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    /**
     * 个性化推荐开关
     */
    public void personalEnable(boolean enable) {
    }
}
