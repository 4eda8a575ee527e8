package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 未接入的广告平台的占位广告源:保留平台名,不初始化,不加载广告
 */
public class PlaceholderAdSource extends AdSource {

    private final String platformId;

    public PlaceholderAdSource(String platformId) {
        this.platformId = platformId;
    }

    @Override
    public String getSourceType() {
        return platformId;
    }

    @Override
    public String getRealSourceType() {
        return null;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
