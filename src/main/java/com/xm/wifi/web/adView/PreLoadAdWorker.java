package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 预加载的广告工作器：先加载，展示时再带上页面传入的入口与来源
 */
public class PreLoadAdWorker extends GatedAdWorker {

    public PreLoadAdWorker(Activity activity, SceneAdRequest scene, AdWorkerParams adWorkerParams, IAdListener listener) {
        super(activity, scene, adWorkerParams, listener);
    }

    /**
     * 展示时统计用的活动入口与来源
     */
    public void setShowParams(String activityEntrance, String activitySource) {
        setAdPath(new SceneAdPath(activityEntrance, activitySource));
    }
}
