package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 没有平台 SDK 的加载器基类:没有可加载的广告,加载即失败
 */
public class BaseAdLoader extends AdLoader {

    /**
     * 场景标识
     */
    protected String loaderTag;
    /**
     * 广告源类型
     */
    protected String adSourceKey;

    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener loaderListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, loaderListener, params, sceneAdId);
        this.loaderTag = sceneAdId;
        this.adSourceKey = adSource.getSourceType();
    }

    @Override
    public void loadAfterInit() {
        loadNext();
        loadFailStat(adSourceKey);
        onLoadAdFailed(adSourceKey);
    }

    @Override
    protected void doShow(Activity activity) {
    }
}
