package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.ArrayList;

/**
 * A network stand-in for the loader tests: a source that is always ready and loaders that fill or not
 */
final class TestAds {

    static final class TestSource extends AdSource {
        private final String type;

        TestSource(String type) {
            this.type = type;
        }

        @Override
        public String getSourceType() {
            return type;
        }

        @Override
        public void init(Context context, SceneAdParams params) {
            initSucceed();
        }
    }

    static final class TestLoader extends AdLoader {
        private final boolean fill;
        int shows;

        TestLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                   AdWorkerParams params, String sceneAdId, boolean fill) {
            super(context, source, item, listener, params, sceneAdId);
            this.fill = fill;
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.FEED;
        }

        @Override
        protected void loadAfterInit() {
            if (fill) {
                adListener.onAdLoaded();
            } else {
                loadNext();
                loadFailStat("no fill");
            }
        }

        @Override
        protected void doShow(Activity activity) {
            shows++;
            adListener.onAdShowed();
        }
    }

    static PositionConfigBean.PositionConfigItem item(String adId, int priority, double ecpm, int property) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(3);
        bean.setStgId("stg");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("TEST");
        item.setAdType(3);
        item.setPriorityS(priority);
        item.setWeightL(1);
        item.setThirdEcpm(ecpm);
        item.setProperty(property);
        item.setBestWaiting(5000);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        bean.setAdConfig(items);
        return item;
    }

    static AdWorkerState state(Context context, AdWorker worker, IAdListener2 listener, int level, String session) {
        AdWorkerState state = new AdWorkerState();
        state.setWorker(worker);
        state.setEcpm(level);
        state.setKey("pos-1");
        state.setListener(listener);
        state.setContext(context);
        state.setWorkerParams(new AdWorkerParams());
        state.setSceneTag("stg");
        state.setPosition(3);
        state.setAdSourceId(session);
        return state;
    }

    private TestAds() {
    }
}
