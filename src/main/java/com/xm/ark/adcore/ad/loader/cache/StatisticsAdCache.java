/*
 * Keeps one process-wide in-memory map from object id to StatisticsAdBean, reached through
 * getInstance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 类描述:统计广告数据的内存缓存
 */
public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance;

    private LinkedTreeMap<String, StatisticsAdBean> beanMap = new LinkedTreeMap<>();

    /**
     * Double-checked locking. The volatile field makes other threads see a fully built instance
     * after the unlocked null check.
     */
    public static StatisticsAdCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    public StatisticsAdBean getBean(String objId) {
        // A null or empty id returns null without a map lookup. putBean does no such check.
        if (TextUtils.isEmpty(objId)) {
            return null;
        }
        return beanMap.get(objId);
    }

    public void putBean(String objId, StatisticsAdBean bean) {
        beanMap.put(objId, bean);
    }
}
