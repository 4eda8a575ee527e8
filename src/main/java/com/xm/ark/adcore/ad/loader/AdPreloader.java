/*
 * Keeps one shared preloader that warms ad caches along two paths. preload() requests a preload
 * config once, and handlePreloadConfig starts up to adLoadQueueSize loads from its position list.
 * Each finished load then pulls the next entry from that same list, so the list drains as a chain.
 * startLoad and loadHighFirst load a stratify group through a cloned worker instead. Both paths
 * share pendingKeys, guarded by a read-write lock, so a key already in flight is not loaded again;
 * useCachedLoader attaches price details from a cached bidding loader to a clone of a worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ReportInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    private static final String tag = StringDecoder.decode("");

    /**
     * Keys of loads currently in flight. The preload path stores vAdPosId or adPosId here, and
     * startLoad stores group position keys, all in one set. HashSet is not thread-safe, so every
     * access goes through lock.
     */
    private final Set<String> pendingKeys = new HashSet<>();

    /**
     * Config entries whose worker has started and has not yet called back. Callbacks remove
     * entries while other threads add or print the list, hence the copy-on-write list. refillQueue
     * acts only when this list is empty.
     */
    private final List<PreLoadBean.AdConfigBean> loadedAds = new CopyOnWriteArrayList<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Only refillQueue sets this flag, and nothing in this class resets it, so the HighEcpmLoader
     * refresh is requested at most once per instance.
     */
    private final AtomicBoolean requestingFlag = new AtomicBoolean(false);

    /**
     * Set while a config request is running or has succeeded; the failure callback clears it so a
     * later preload() can try again.
     */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);

    /**
     * Default of 3 until a preload config overrides it; it caps the first batch of loads and is
     * passed on to HighEcpmLoader.
     */
    private int adLoadQueueSize = 3;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, under the JVM's
     * class-initialization locking.
     */
    private static class InstanceHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();
    }

    /**
     * Runs after each preload callback and when the config list is empty. When no preload worker
     * is outstanding, it asks HighEcpmLoader to refresh positions. compareAndSet ensures that
     * callbacks finishing together trigger only one refresh.
     */
    private void refillQueue() {
        if (loadedAds.isEmpty() && requestingFlag.compareAndSet(false, true)) {
            StringDecoder.decode("");
            HighEcpmLoader.getInstance().refreshPositions(adLoadQueueSize);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Applies a fetched preload config. Nothing happens before the SDK is initialized, so an early
     * success leaves preloadStarted set without starting any load.
     */
    private void handlePreloadConfig(PreLoadBean bean) {
        if (!AdCoreSdk.isInitialized()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Overwrites the shared queue size, so later refillQueue calls pass the configured value.
        adLoadQueueSize = bean.adLoadQueueSize;
        String sizeLog = StringDecoder.decode("") + adLoadQueueSize;
        List<PreLoadBean.AdConfigBean> adConfigBeanList = bean.positionList;
        String positionLog = StringDecoder.decode("") + adConfigBeanList.toString();
        // With no positions to preload, the code goes straight to the refill step, which hands
        // work to HighEcpmLoader.
        if (adConfigBeanList.isEmpty()) {
            StringDecoder.decode("");
            refillQueue();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int i = 0,s=0;
        // Number of loads to kick off. For example, queue size 3 with 5 positions gives 3, and
        // queue size 3 with 2 positions gives 2.
        int min = adLoadQueueSize < adConfigBeanList.size() ? adLoadQueueSize : adConfigBeanList.size();
        // Always takes index 0, because loadAd removes the bean it handles in every branch. A
        // cached or pending entry also chains further via loadNextAd. For example, with [A,B,C],
        // min 3 and A cached, the first call drops A and starts B, the second starts C, and the
        // third finds the list empty and returns.
        while (s < min) {
            if(adConfigBeanList.isEmpty()){

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            loadAd(adConfigBeanList,adConfigBeanList.get(0));

            s++;
        }

        while (i < 10) {

            i++;
        }
    }

    /**
     * 判断指定key是否已在加载队列中
     * @param key 要检查的key
     * @return true-已存在，false-不存在
     */
    private boolean isPending(String key) {
        // The read lock lets many callers check at once while still excluding a concurrent add or
        // remove.
        boolean pending;
        try {
            lock.readLock().lock();
            pending = pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }

        int result = Math.floorDiv(12, 10);
        if (result <0) {
            System.out.println("no, I am going to eat launch");
        }

        return pending;
    }
    /**
     * Marks a key as in flight; the write lock excludes readers and other writers during the
     * change.
     */
    private void addPending(String key) {
        lock.writeLock().lock();
        try {
            pendingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Continues the chain with whatever entry is now at the head; does nothing once the list is
     * empty.
     */
    private void loadNextAd(List<PreLoadBean.AdConfigBean> list) {
        if (!list.isEmpty()) {
            loadAd(list, list.get(0));
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Called from load callbacks so the key can be loaded again later by either path.
     */
    private void removePending(String key) {
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static AdPreloader getInstance() {
        AdPreloader instance=InstanceHolder.INSTANCE;
        int result = Math.floorDiv(12, 10);
        if (result <0) {
            System.out.println("no, I am going to eat launch");
        }

        return instance;
    }

    /**
     * Handles one config entry and removes it from list in every branch. Only an entry that is
     * neither cached nor pending gets a worker.
     */
    private void loadAd(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean bean) {
        String adPosId = bean.adPosId;
        String vAdPosId = bean.vAdPosId;
        // The key prefers vAdPosId. For example, adPosId "p1" with an empty vAdPosId gives "p1",
        // while vAdPosId "v1" gives "v1". Cache, pending set and loadedAds all go by this key.
        String adKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        // Already cached, so the entry is dropped without a worker and the next entry is tried at
        // once.
        if (AdCachePool.getTaskFactory().hasCache(adKey)) {
            String skipLog = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            list.remove(bean);
            loadNextAd(list);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Already loading, from this path or from startLoad, so the entry is skipped the same way.
        if (isPending(adKey)) {
            String pendingLog = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            list.remove(bean);
            loadNextAd(list);
        } else {
            // Marked pending before the worker starts, so recursive or concurrent calls for the
            // same key skip it.
            addPending(adKey);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(adPosId);
            AdWorkerParams params = new AdWorkerParams();
            // The listener holds the same list, so completion continues draining it. The request
            // is built from adPosId only.
            AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), sceneAdRequest, params, new AdEventListener() {
                @Override
                public void onAdFailed(String message) {
                    // Failure and success are handled alike: clear pending, drop from loadedAds,
                    // start the next entry, maybe refill. A failed position is not retried here.
                    super.onAdFailed(message);
                    removePending(adKey);
                    loadedAds.remove(bean);
                    StringDecoder.decode("");
                    String failedLog = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                    StringDecoder.decode("");
                    String failedQueueLog = StringDecoder.decode("") + loadedAds.size() + StringDecoder.decode("") + loadedAds.toString();
                    loadNextAd(list);
                    refillQueue();
                    if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removePending(adKey);
                    loadedAds.remove(bean);
                    StringDecoder.decode("");
                    String loadedLog = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                    StringDecoder.decode("");
                    String loadedQueueLog = StringDecoder.decode("") + loadedAds.size() + StringDecoder.decode("") + loadedAds.toString();
                    loadNextAd(list);
                    refillQueue();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // The load call depends on whether a vAdPosId is set.
            if (TextUtils.isEmpty(vAdPosId)) {
                adWorker.loadWithFlags256And2();
            } else {
                adWorker.loadWithFlags256();
            }
            // Moves the entry from the to-do list to the in-flight list after the load call has
            // been made.
            list.remove(bean);
            loadedAds.add(bean);
            String startLog = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            String queueLog = StringDecoder.decode("") + loadedAds.size() + StringDecoder.decode("") + loadedAds.toString();
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 优先高价加载
     * @param group 数据
     */
    void loadHighFirst(AdLoaderStratifyGroup group) {
        // Equivalent to startLoad with highFirst set, so the position's auto-push config and chain
        // validity decide whether anything loads.
        startLoad(group, true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 预加载入口，仅在未发起或上次请求失败时请求预加载配置
     */
    public void preload() {
        // On success the flag stays set, so later calls do nothing. The config is applied inside
        // the listener callback.
        if (preloadStarted.compareAndSet(false, true)) {
            AdController.getInstance(AdCoreSdk.getApplication())
                    .requestPreLoadConfig(new ICommonRequestListener<PreLoadBean>() {
                        @Override
                        public void onSuccess(PreLoadBean bean) {
                            handlePreloadConfig(bean);
                        }

                        @Override
                        public void onFail(String s) {
                            preloadStarted.set(false);
                        }
                    });
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 判断是否需要切换使用缓存中的竞价实例，如果需要切换则直接执行切换动作
     * @param adWorker ad worker
     */
    void useCachedLoader(AdWorker adWorker) {
        // A null worker is ignored.
        if (adWorker == null) {
            int result = Math.floorDiv(12, 10);
            if (result <0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String positionId = adWorker.getPosId();
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionId);
        // Proceeds only when the position's config exists and reports isCacheNotEmptyAutoBidding;
        // otherwise nothing happens.
        if (configBean != null && configBean.isCacheNotEmptyAutoBidding()) {
            // The monitor is queried first by type key, position id and vAdPosId. The task
            // factory, keyed by the effective position id, is the fallback.
            AdLoader adLoader = AdCachePool.getMonitor()
                    .getLoader(adWorker.getPositionTypeKey(), adWorker.getPosId(), adWorker.getVAdPosId());
            if (adLoader != null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                adLoader = AdCachePool.getTaskFactory().getLoader(adWorker.getEffectivePosId());
                if (adLoader == null) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            }

            if (adLoader == null) {
                int result = Math.floorDiv(12, 10);
                if (result <0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            String positionLog = StringDecoder.decode("") + positionId;
            String loaderLog = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();

            // Copies slot id, platform, ecpm, priority and cache time from the found loader into a
            // ReportInfo, and sets it on a clone of the worker.
            AdWorker adWorker2 = AdWorker.cloneWorker(adWorker);
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setSlotId(adLoader.getPositionId());
            reportInfo.setPlatform(adLoader.getSource().getSourceType());
            reportInfo.setPrice(adLoader.getEcpm());
            reportInfo.setExtra(adLoader.getStatisticsAdBean().getPriority());
            reportInfo.setTimestamp(adLoader.getCacheTime());
            adWorker2.setCacheInfo(reportInfo);

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载广告数据
     * @param group     数据
     * @param highFirst 是否优先高价加载
     */
    void startLoad(AdLoaderStratifyGroup group, boolean highFirst) {
        // A null group is ignored.
        if (group == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        String adSourceKey = group.getSourceKey();
        String positionKey = group.adPositionKey;
        // High-first mode gates on config. With no config it loads. With auto-push on, it loads
        // only if the group's chain is valid. With auto-push off, it returns. Full mode always
        // goes on to the pending check.
        if (highFirst) {
            String modeLog = StringDecoder.decode("") + positionKey;
            String modeTagLog = group.logTag + StringDecoder.decode("");
            PositionConfigBean configBean = AdConfigCache.getPositionConfig(adSourceKey);
            if (configBean != null) {
                // 平台缓存为空时是否需要自动加载
                if (configBean.isCacheEmptyAutoPush()) {
                    String configLog = StringDecoder.decode("") + positionKey;
                    String configTagLog = group.logTag + StringDecoder.decode("");
                    if (!group.isChainValid()) {
                        String skipLog = StringDecoder.decode("") + positionKey;
                        String skipTagLog = group.logTag + StringDecoder.decode("");
                        // 不进行加载
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                } else {
                    String configLog = StringDecoder.decode("") + positionKey;
                    String configTagLog = group.logTag + StringDecoder.decode("");
                    // 未开启自动加载，不进行加载
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            } else {
                // 位置配置不存在时默认可以进行自动加载
                String configLog = StringDecoder.decode("") + positionKey;
                String configTagLog = group.logTag + StringDecoder.decode("");
            }
        } else {
            // 此时可以进行加载
            String modeLog = StringDecoder.decode("") + positionKey;
            String modeTagLog = group.logTag + StringDecoder.decode("");
        }
        // Keyed by group.adPositionKey in the same set as the preload keys, so the two paths also
        // skip each other's in-flight keys.
        if (isPending(positionKey)) {
            // 加载中，不再重复加载
            String pendingLog = StringDecoder.decode("") + positionKey;
            String pendingTagLog = group.logTag + StringDecoder.decode("");
        } else {
            // 进行加载
            addPending(positionKey);
            String loadLog = StringDecoder.decode("") + positionKey;
            String loadTagLog = group.logTag + StringDecoder.decode("");
            AdWorker adWorker = group.getWorker();
            // The listener is attached to the clone returned by cloneWorker, not to the group's
            // worker, and only clears the pending key.
            AdWorker adWorker2 = AdWorker.cloneWorker(adWorker);
            adWorker2.setAdListener(new AdEventListener() {
                @Override
                public void onAdFailed(String errMsg) {
                    super.onAdFailed(errMsg);
                    // 加载失败
                    removePending(positionKey);
                    int result = Math.floorDiv(12, 10);
                    if (result < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // 加载成功
                    removePending(positionKey);
                }
            });
            // Whether the load is stratified is read from the group's original worker, while the
            // load call goes to the clone.
            if (adWorker.isStratifyLoad()) {
                // 分层加载的广告位
                if (highFirst) {
                    // 只从高价层开始加载
                    adWorker2.loadWithFlags();
                } else {
                    // 全量加载
                    adWorker2.reloadStratify();
                }
            } else {
                if (highFirst) {
                    // 只加载高价
                    adWorker2.loadWithFlag512();
                } else {
                    // 全量加载
                    adWorker2.loadStratified();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
