package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.obraren.step_obraren.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderAssembler;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.csjcore.CSJSource;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdLoadResult;
import unnamed.ConfigHolder;

/**
 * AD-11: a global config that switches the cache notice on starts the monitor (AdCacheSwitcher, registered at SDK
 * start); a minute later a registered listener hears of the cached ad of a configured position type and its eCPM.
 * The monitor follows the app's foreground / background through the process lifecycle (its provider in the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheMonitorTest {

    private static final int POSITION_TYPE = 77;

    @Test
    public void appComingToTheFrontIsToldToTheForegroundWatch() throws Exception {
        // a device creates the manifest's providers before the Application; Robolectric only when one is asked for
        Application app = ApplicationProvider.getApplicationContext();
        ProviderInfo info = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".lifecycle-process", 0);
        Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        List<Boolean> heard = new ArrayList<>();
        AdLoadResult listener = heard::add;
        ProcessLifecycleObserver.getInstance().onAdFailed(listener);

        Robolectric.buildActivity(Activity.class).setup();
        ProcessLifecycleObserver.getInstance().onAdLoaded(listener);
        assertEquals(Collections.singletonList(true), heard);
    }

    @Test
    public void cachedAdIsAnnouncedToListener() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        GlobalConfigBean config = new GlobalConfigBean();
        config.bidCacheTimeMinute = 30;
        config.adFrequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
        config.adFrequencyConfig.type = 1;
        config.adFrequencyConfig.cacheNotifySwitch = 1;
        GlobalConfigBean.PositionEcpmConfig ecpmConfig = new GlobalConfigBean.PositionEcpmConfig();
        ecpmConfig.positionType = POSITION_TYPE;
        ecpmConfig.minEcpm = 1;
        config.adFrequencyConfig.positionConfigs = Collections.singletonList(ecpmConfig);
        // the global config as AdConfigCache reads it back: its hidden store and key are "", and saveGlobalConfig
        // writes the bean and then its cache record under that same key, so the test stores the bean itself
        MMKV store = MmkvProvider.getMmkv(StringDecoder.decode(""));
        store.encode(StringDecoder.decode(""), JSON.toJSONString(config));

        StringBuilder heard = new StringBuilder();
        AdCacheMonitor.register(null, (positionType, ecpm, cacheTime) -> heard.append(positionType).append('/').append(ecpm).append(' '));

        // an ad-code pool entry of a position of its own (the pools are static)
        CSJSource source = new CSJSource();
        source.init(app, AdCoreSdk.getSceneParams().toBuilder().setCsjAppId("csj-app").build());
        String pos = "notify-" + System.nanoTime();
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(POSITION_TYPE);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(pos);
        item.setAdType(1);
        item.setThirdEcpm(7.5);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        bean.setAdConfig(items);
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig(pos, bean);
        AdLoader loader = AdLoaderAssembler.createLoader(app, source, item, new AdEventListener(), new AdWorkerParams(), pos);
        AdCachePool.getMonitor().putLoader(pos, loader);

        // as AdConfigManager does when the global config arrives
        EventBus.getDefault().post(new ConfigHolder(config));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // the pools are scanned on a work thread, the listener is called on the main thread
        for (int i = 0; i < 50 && heard.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        store.removeValueForKey(StringDecoder.decode(""));
        assertTrue(heard.toString(), heard.toString().contains(POSITION_TYPE + "/7.5"));
    }
}
