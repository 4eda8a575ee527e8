package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 广告展示后把它从所在的缓存池移除
 */
public class CachePoolRemoveOperatorFactory {

    public interface RemoveOperator {
        void execute(StatisticsAdBean statisticsAdBean, AdLoader adLoader);
    }

    /**
     * @param poolKind 1:高价池,2:共享池,0:普通缓存
     * @param worker   广告所属的 AdWorker
     * @param tag      日志标识
     */
    public static RemoveOperator create(int poolKind, AdWorker worker, String tag) {
        switch (poolKind) {
            case 1:
                // HighEcpmCache.storeLoader 从池中移除
                return (bean, loader) -> AdCachePool.getSharedLogger().storeLoader(worker.getPositionTypeText(), loader);
            case 2:
                // AdCodeCache.addLoader 从池中移除
                return (bean, loader) -> AdCachePool.getMonitor().addLoader(worker.getPositionTypeKey(), loader);
            default:
                // SharePoolCache.addLoader 从池中移除
                return (bean, loader) -> AdCachePool.getTaskFactory().addLoader(worker.getEffectivePosId(), loader);
        }
    }
}
