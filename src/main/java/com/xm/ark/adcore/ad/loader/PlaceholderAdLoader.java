package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 未接入的广告平台或不支持的广告类型的占位加载器:加载即失败
 */
public class PlaceholderAdLoader extends AdLoader {

    public PlaceholderAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config,
                               IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, config, adListener, params, sceneAdId);
    }

    /**
     * 占位加载器不展示广告,给出一个确定的类型即可
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        loadNext();
        loadFailStat(getSource().getSourceType());
    }

    @Override
    protected void doShow(Activity activity) {
    }
}
