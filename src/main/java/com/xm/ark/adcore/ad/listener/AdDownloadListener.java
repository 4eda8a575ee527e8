package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;

/**
 * 穿山甲广告的应用下载监听:下载完成后开始安装提醒扫描
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        InstallAppData data = new InstallAppData();
        data.setAdSource(adLoader.getSource().getSourceType());
        data.setAdType(String.valueOf(adLoader.getAdType()));
        data.setAdPlacement(adLoader.getSceneAdId());
        data.setAdResourceId(adLoader.getPositionId());
        data.setFilePath(fileName);
        InstallReminderManager.getInstance().scan(data);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
