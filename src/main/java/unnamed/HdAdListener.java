package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告的加载结果
 */
public interface HdAdListener {
    void onAdLoaded(HdAdData data);

    void onFail(String reason);
}
