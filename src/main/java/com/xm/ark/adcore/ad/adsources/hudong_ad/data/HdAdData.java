package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.common.HdAdBean;

import unnamed.HdAdListener;

/**
 * 互动广告数据:图标图片,点击打开活动页
 */
public class HdAdData {

    private final HdAdBean data;

    public HdAdData(HdAdBean data, HdAdListener listener) {
        this.data = data;
    }

    public String getImage() {
        return data.getImage();
    }

    /**
     * 点击视图时打开活动页
     */
    public void bindView(View view) {
        view.setOnClickListener(v -> AdCoreSdk.openPage(v.getContext(), data.getJumpProtocol()));
    }
}
