/*
 * Keeps one shared preloader that starts ad loads and caches each loaded AdLoader by product id,
 * together with its load time. A new load is refused while a cached loader is younger than
 * cacheExpireMillis. preload checks the cache first, then the set of in-flight requests, then a
 * limit of five in-flight requests; at that limit it queues the request, and otherwise it
 * registers the request and starts an AdWorker. Each worker's listener, on success or failure,
 * clears its product id from the in-flight set, starts one queued request and may call
 * reloadExpired. reloadExpired re-issues every expired cached request, at most once per expiry
 * period and only when nothing is in flight or queued.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载管理器
 * 负责广告的预加载、缓存过期刷新、排队加载
 *
 */
public class AdPreloadManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so a thread that
     * reads this outside the lock never sees a partly built manager.
     */
    private static volatile AdPreloadManager instance;

    private static final String logTag = StringDecoder.decode("");

    // 缓存的广告加载器
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // 记录每个广告的加载时间
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 广告缓存默认过期时间 45 分钟
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    //  单例构造
    private AdPreloadManager() {
    }

    // 记录当前正在请求的广告列表
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    // 读写锁，保护 activeRequests 结构
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // 广告请求排队队列
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    // 上次检查过期的时间戳
    private volatile long lastCheckTime;

    /**
     * 判断缓存广告是否过期
     */
    private boolean isExpired(String productId) {
        Long loadTime = loadTimes.get(productId);
        // A product id with no recorded load time counts as expired. Otherwise, with the default
        // 45 minutes, a loader stored at time t is expired from t + 2,700,000 ms on, the boundary
        // itself included.
        boolean expired = (loadTime == null) || (System.currentTimeMillis() - loadTime >= cacheExpireMillis);

        return expired;
    }

    /**
     * 从 activeRequests 中移除指定 productId 的所有请求
     */
    private void removeRequests(String productId) {
        // The write lock keeps hasActiveRequest and addActiveRequest out while the set changes.
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from the
            // HashSet while iterating it would throw ConcurrentModificationException; every
            // request with this id goes at once.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest req : activeRequests) {
                if (req.getAdProductId().equals(productId)) {
                    toRemove.add(req);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }
    /**
     * The second null check inside the class lock stops two threads that both saw null from
     * building two managers.
     */
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * 重载/刷新所有过期广告
     * 在广告加载成功或失败后调用此方法
     */
    private void reloadExpired() {
        // lastCheckTime starts at 0, so the first call made after all in-flight and queued work
        // has drained passes the time check.
        long now = System.currentTimeMillis();
        // 每个过期周期内最多执行一次，并且没有任何正在请求或排队的广告
        if (now - lastCheckTime < cacheExpireMillis ||
                activeRequests.size() != 0 ||
                pendingRequests.size() != 0) {
            return;
        }

        String logTag1 = StringDecoder.decode("");
        // The timestamp is set before reloading, so listener callbacks fired by the loads below
        // return early instead of starting another scan.
        lastCheckTime = now;
        // 遍历所有已缓存的广告加载器
        for (String productId : loaders.keySet()) {
            // 如果没有对应的加载器或已经过期，则重新加载
            if (loaders.get(productId) == null || isExpired(productId)) {
                // Expired entries are reloaded only while a current Activity exists; without one
                // they stay expired until a later pass. Each reload goes through preload's checks
                // again, so past five in-flight loads the rest are queued.
                Activity activity = AdCoreSdk.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(productId);
                    if (loader != null) {
                        loadAd(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }

    /**
     * 判断是否已有同 productId 的请求在进行中
     */
    private boolean hasActiveRequest(SceneAdRequest request) {
        // The read lock lets several checks run together while blocking writers. Matching is by
        // product id, so a different request object with the same id counts as active.
        lock.readLock().lock();
        try {
            for (SceneAdRequest ar : activeRequests) {
                if (ar.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 将请求入队等待
     */
    private void enqueue(SceneAdRequest request) {
        // The LinkedBlockingQueue is unbounded, so add does not fail. Several requests for one
        // product id can wait here, and preload's checks apply again as each is dequeued.
        pendingRequests.add(request);
    }

    /**
     * 添加到 activeRequests
     */
    private void addActiveRequest(SceneAdRequest request) {
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 如果能取到当前 Activity，则从队列中取出一个请求并立即加载
     */
    private void showNextQueued() {
        // Only one queued request is taken per finished load, and only while an Activity is
        // available; with no Activity the queue is left as it is. A polled request with an empty
        // product id is dropped.
        Activity activity = AdCoreSdk.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest next = pendingRequests.poll();
            if (next != null && !TextUtils.isEmpty(next.getAdProductId())) {
                loadAd(activity, next);
            }
        }
    }

    /**
     * 设置广告缓存过期时间（分钟）
     */
    public void setCacheMinutes(int minutes) {
        // The field is static, so the new period applies to every later expiry check and to
        // reloadExpired's throttle, including loaders already cached; for example 10 gives 600,000
        // ms.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * 真正的预加载方法
     * @param activity  宿主 Activity
     * @param request   广告请求参数
     * @param forceUseCache 是否强制使用缓存
     */
    public void preload(final Activity activity, final SceneAdRequest request, boolean forceUseCache) {
        // Without an Activity that has an application context, nothing is loaded or queued.
        if (activity != null && activity.getApplicationContext() != null) {
            final String productId = request.getAdProductId();
            // 如果已有可用缓存且未过期，则跳过
            if (loaders.get(productId) != null && !isExpired(productId)) {
                String logTag1 = StringDecoder.decode("");
                return;
            }
            // 如果已有正在进行中的相同请求，则不重复加载
            if (hasActiveRequest(request)) {
                String logTag2 = StringDecoder.decode("");
                return;
            }
            // 如果当前并发请求数已达上限，则入队等待
            if (activeRequests.size() >= 5) {
                enqueue(request);
                String logTag3 = StringDecoder.decode("");
                return;
            }

            String logTag4 = StringDecoder.decode("");

            // 构建 AdWorkerParams
            AdWorkerParams params = new AdWorkerParams();
            // Cache use is always on; only forceCache comes from the caller, and loadAd always
            // passes false.
            params.setUseCache(true);
            params.setForceCache(forceUseCache);
            // 创建 AdWorker 并设置监听
            final AdWorker worker = new AdWorker(activity, request, params);
            worker.setAdListener(new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // A loader is cached only when the worker has one. Its toCache() result
                    // replaces any earlier entry for this id, and the new timestamp starts its
                    // expiry period.
                    AdLoader loader = worker.getCurrentLoader();
                    if (loader != null) {
                        // 缓存加载器及时间
                        loaders.put(productId, loader.toCache());
                        loadTimes.put(productId, System.currentTimeMillis());

                        String logTag5 = StringDecoder.decode("");
                        String logTag6 = StringDecoder.decode("");
                    }
                    // 从 activeRequests 中移除
                    removeRequests(productId);
                    // 加载排队中的广告
                    showNextQueued();
                    // 尝试刷新已过期的广告
                    reloadExpired();
                }

                // On failure nothing is cached or timestamped, so the product id still counts as
                // expired and a later preload will try it again.
                @Override
                public void onAdFailed(String error) {
                    // 无论成败，都要从 activeRequests 中移除
                    removeRequests(productId);
                    showNextQueued();

                    String logTag7 = StringDecoder.decode("");
                    String logTag8 = StringDecoder.decode("");
                    reloadExpired();
                }
            });

            // 将请求加入并发集合
            addActiveRequest(request);
            // 执行实际加载
            worker.loadAd();
        } else {
            String logTag9 = StringDecoder.decode("");
        }
    }

    /**
     * 简化调用：不强制使用缓存
     *  @param activity 宿主 Activity
     *  @param request  广告请求参数
     */
    public void loadAd(final Activity activity, final SceneAdRequest request) {
        // reloadExpired and showNextQueued both start their loads through this method.
        preload(activity, request, false);
    }
}
