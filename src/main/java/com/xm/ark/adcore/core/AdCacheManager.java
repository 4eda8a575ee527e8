/*
 * Lets ad workers asking for the same ad position id share one load. The first worker enqueued
 * under a key is marked cached, gets a listener and is told to load itself, while later ones wait
 * in that key's list. When it finishes, the listener passes its loader, or the failure message, to
 * each waiter and drops the key. canPreload checks a worker's loader, and failPending fails its
 * waiters directly.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AdCacheManager {

    /**
     * Maps a position id to its queue; the cached entry is the worker doing the load and the rest
     * wait for it.
     */
    private final Map<String, CopyOnWriteArrayList<WorkerEntry>> workersByKey = new ConcurrentHashMap<>();

    /**
     * Removes the given worker's entry, matched by worker equality, and returns the same live list
     * now holding only the others, or null when the key is unknown or its list is empty.
     */
    private List<WorkerEntry> takePendingList(AdWorker worker) {
        String key = worker.getVAdPosId();
        if (key == null) {
            return null;
        }

        if (!workersByKey.containsKey(key)) {
            return null;
        }

        CopyOnWriteArrayList<WorkerEntry> entries = workersByKey.get(key);
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        WorkerEntry entry = new WorkerEntry();
        entry.worker = worker;
        entries.remove(entry);
        return entries;
    }

    public static AdCacheManager getInstance() {
        return Holder.instance;
    }

    /**
     * Sends a failure to each waiter queued alongside this worker, then drops the key even when no
     * waiters were found.
     */
    public void failPending(AdWorker worker) {
        String key = worker == null ? null : worker.getVAdPosId();
        if (key == null) {
            return;
        }

        List<WorkerEntry> entries = takePendingList(worker);
        if (entries != null) {
            for (WorkerEntry entry : entries) {
                entry.worker.getListener().onAdFailed(StringDecoder.decode(""));
            }
        }

        workersByKey.remove(key);
    }

    /**
     * 是否能预加载
     */
    public boolean canPreload(AdWorker worker) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        String vAdPosId = worker == null ? null : worker.getVAdPosId();
        if (vAdPosId == null) {
            return true;
        }

        // No loader yet, or one whose show was already transferred, leaves preloading open; a
        // cached loader or a shared one, such as one handed out by onAdLoaded, gives false.
        AdLoader currentLoader = worker.getCurrentLoader();
        if (currentLoader == null || currentLoader.isHasTransferShow()) {
            return true;
        }

        if (currentLoader.isCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return false;
        }

        if (currentLoader.isVADPosIdRequest()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return false;
        }

        return true;
    }

    /**
     * 加入到等待队列；队列为空时由该广告任务发起加载
     * @return  true 已加入等待队列，等待同一广告位的加载结果
     */
    public boolean enqueue(String key, AdWorker worker) {
        // Returns false when the caller must load itself or must not wait, and true only when it
        // is queued behind another worker.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        CopyOnWriteArrayList<WorkerEntry> entries;
        if (workersByKey.containsKey(key)) {
            entries = workersByKey.get(key);
            if (entries == null) {
                entries = new CopyOnWriteArrayList<>();
            }
        } else {
            entries = new CopyOnWriteArrayList<>();
            workersByKey.put(key, entries);
        }

        WorkerEntry entry = new WorkerEntry();
        entry.worker = worker;
        // Empty list means this worker leads the load, so it is marked cached and falls through to
        // attach the listener.
        if (entries.isEmpty()) {
            entry.cached = true;
        } else {
            // The same worker instance, or an equal entry that is leading, is not queued again.
            if (entries.contains(entry)) {
                WorkerEntry cacheEntry = entries.get(entries.indexOf(entry));
                if (cacheEntry.worker == worker) {
                    return false;
                }

                if (cacheEntry.cached) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return false;
                }
            }

            // Example: A enqueued on an empty list for key p1 loads; B enqueued next lands here,
            // gets true, and later receives A's loader.
            entries.add(entry);
            return true;
        }

        worker.addListener(new WorkerListener(worker) {
            @Override
            public void onAdFailed(String msg) {
                List<WorkerEntry> entries = takePendingList(worker);
                if (entries == null) {
                    return;
                }

                for (WorkerEntry entry : entries) {
                    entry.worker.getListener().onAdFailed(msg);
                }

                workersByKey.remove(worker.getVAdPosId());
            }

            @Override
            public void onAdLoaded() {
                List<WorkerEntry> entries = takePendingList(worker);
                if (entries == null) {
                    return;
                }

                AdLoader loader = worker.getCurrentLoader();
                if (loader == null) {
                    onAdFailed(StringDecoder.decode(""));
                    return;
                }

                // Marks the loader shared so canPreload refuses it, and raises its count once per
                // waiter before dispatching it.
                loader.setVADPosIdRequest();
                for (WorkerEntry entry : entries) {
                    loader.addCacheQuoteCount();
                    entry.worker.setLoaderAndDispatch(loader);
                }

                workersByKey.remove(worker.getVAdPosId());
            }
        });

        worker.addStratifyFlag();

        entries.add(entry);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }

        // The leader gets false so it starts the load itself.
        return false;
    }

    /**
     * Equality uses only the worker, so lookups ignore the cached flag.
     */
    private static class WorkerEntry {
        private AdWorker worker;
        private boolean cached;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof WorkerEntry)) {
                return false;
            }

            WorkerEntry entry = (WorkerEntry) obj;
            return worker.equals(entry.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }

    private static class WorkerListener extends AdEventListener {
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    private static class Holder {
        /**
         * Built on the first getInstance call, when the JVM initializes Holder.
         */
        private static final AdCacheManager instance = new AdCacheManager();
    }
}
