/*
 * Listens on the EventBus for global-config events and starts or stops one AdCacheMonitor
 * according to the config's cacheNotifySwitch flag. register() must be called before any event
 * reaches the handler. The handler runs on the main thread, and it is the only code that touches
 * the monitor field. An event whose config or adFrequencyConfig is null leaves the monitor as it
 * is.
 */
package com.xm.ark.adcore.core.managers;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigHolder;

/**
 * 广告缓存开关类
 */
public class AdCacheSwitcher {

    /**
     * Null while cache notifications are off; a monitor is created only when this is null, so
     * repeated "on" events never start a second one.
     */
    private AdCacheMonitor adCacheNoty;

    public void register() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigHolder globalConfigUtils) {
        GlobalConfigBean globalConfig = globalConfigUtils.getConfig();
        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            // Value 1 turns monitoring on; any other value, e.g. 0, stops the running monitor
            // (timer first, then the monitor) and clears the field.
            if (globalConfig.adFrequencyConfig.cacheNotifySwitch == 1) {
                if (adCacheNoty == null) {
                    //开启缓存通知
                    adCacheNoty = new AdCacheMonitor();
                    adCacheNoty.start();
                    adCacheNoty.startMonitoring();
                }
            } else {
                if (adCacheNoty != null) {
                    //关闭缓存
                    adCacheNoty.stopTimer();
                    adCacheNoty.stop();
                }
                adCacheNoty = null;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
