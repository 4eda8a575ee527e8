package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲信息流自渲染广告,视频广告提供视频视图
 */
public class FeedNativeAd extends NativeAdData {

    public FeedNativeAd(TTFeedAd feedAd, IAdListener adListener, AdLoader adLoader) {
        super(feedAd, adListener, adLoader);
    }

    @Override
    public View getAdvancedView() {
        return ((TTFeedAd) mNativeAdObj).getAdView();
    }
}
