package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 友盟统计源:没有广告,只需标记就绪
 */
public class UmengSource extends AdSource {

    @Override
    public String getSourceType() {
        return "Umeng";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}
