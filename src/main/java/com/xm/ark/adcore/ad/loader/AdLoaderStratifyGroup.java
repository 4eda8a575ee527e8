package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdStatisticsReporter;

/**
 * A stratify group: a doubly linked chain of loaders, with operations to insert, look up, replace and clear them.
 */
public abstract class AdLoaderStratifyGroup {

    /**
     * worker this group belongs to
     */
    protected final AdWorker worker;
    /**
     * parent group, always of the same class as this group
     */
    protected AdLoaderStratifyGroup parentGroup;
    protected final String adSourceKey;
    protected final String adPositionKey;
    /**
     * the head of this group loader chain
     */
    protected AdLoader firstLoader;
    /**
     * tail of loader chain
     */
    protected AdLoader lastLoader;
    /**
     * loaders of this group
     */
    protected List<AdLoader> loaders;
    protected final Context context;
    protected final AdWorkerParams workerParams;
    /**
     * whether sorting is enabled in the config
     */
    protected boolean sortEnabled;
    /**
     * the callback interface from the worker request
     */
    @Nullable
    protected IAdListener2 listener;

    private final int maxLoaders;
    protected final int stratifyLevel;  // Grouping Level
    protected boolean loading;
    protected boolean finished;
    /**
     * log tag
     */
    public String logTag;
    protected StringBuffer logBuffer;
    protected String positionId;
    /**
     * whether the chain has been replaced by a cached loader
     */
    protected boolean replaced;
    public String cacheKey;
    protected long startTime;
    /**
     * whether failed loaders are recorded as lost bids
     */
    protected boolean bidding;
    protected boolean closed;

    public AdLoaderStratifyGroup(AdWorkerState builder) {
        this.worker = builder.getWorker();
        this.positionId = builder.getAdSourceId();
        this.stratifyLevel = builder.getEcpm();
        this.adSourceKey = builder.getKey();
        this.adPositionKey = worker.getSessionKey();
        this.listener = builder.getListener();
        this.workerParams = builder.getWorkerParams();
        this.context = builder.getContext();
        this.maxLoaders = builder.getPosition();
        this.loading = false;
        this.cacheKey = worker.getRequestTag() + StringDecoder.decode("");
        // Create default data
        this.loaders = new ArrayList<>();
        // Get configuration items, sort enabled
        this.sortEnabled = AdConfigManager.getInstance().isSortEnabled();
        this.logBuffer = new StringBuffer();
    }

    /**
     * Comparator of two loaders: by ecpm, then priority, then weight
     *
     * @param first  current
     * @param second adjacent
     * @return greater than 0 means the current is bigger
     */
    protected int compareLoaders(AdLoader first, AdLoader second) {
        if (null != first && null != second) {
            // compare by ecpm first
            if (first.getEcpm() != second.getEcpm()) {
                return first.getEcpm() > second.getEcpm() ? 1 : -1;
            }
            // tie in ecpm, compare by priority
            if (first.getPriorityS() != second.getPriorityS()) {
                return first.getPriorityS() > second.getPriorityS() ? 1 : -1;
            }
            // tie in priority, compare by weight
            return first.getWeightL() > second.getWeightL() ? 1 : -1;
        } else {
            // only the current is not null
            if (null != first && null == second) {
                return 1;
            }
            // only the current is null
            if (null == first && null != second) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Get length of loading strategy group
     *
     * @return : number of loaders in the chain
     */
    public int getLoaderCount() {
        AdLoader loader = firstLoader;
        int ans = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            ++ans;
        }
        return ans;
    }

    /**
     * Set parent group.
     *
     * @param group parent group, must be of the same class as this group
     */
    public void setParentGroup(AdLoaderStratifyGroup group) {
        if (group.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.parentGroup = group;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    /**
     * Get the level of the group
     *
     * @return : group level
     */
    public int getStratifyLevel() {
        return stratifyLevel;
    }

    /**
     * Get the next loader to show
     * {@link AdLoaderStratifyGroup#takeLoader} calls it with pop = true, {@link AdLoaderStratifyGroup#isNextToTake} with pop = false
     *
     * @return : AdLoader or null
     */
    public abstract AdLoader takeNextLoader(boolean pop);

    /**
     * Setup loading
     */
    public abstract void startLoading();

    /**
     * Determine whether an ad can be shown
     */
    public abstract boolean canShow();

    /**
     * Show the ad
     */
    public abstract void showAd(Activity activity, int requestCode);


    /**
     * Candidate loaders chosen by the cache selector
     *
     * @return candidate loaders
     */
    protected AdLoader[] obtainLoaders(AdLoader prev, boolean fromTop) {
        return AdCacheSelector.selectCandidateLoaders(adSourceKey, worker, prev, fromTop, false);
    }

    public AdLoader takeLoader() {
        return takeNextLoader(true);
    }

    protected AdLoader pollLoader(AdLoader prev, boolean fromTop) {
        return  AdCacheSelector.chooseCachedLoaderQuick(adSourceKey, worker, prev, fromTop);
    }

    protected boolean isPrecedingFinished(AdLoader target) {
        // Check if it has been requested & there is a success
        boolean scheduled;
        AdLoader loader = firstLoader;
        while (loader != target) {
            scheduled = loader.mHasLoadResult;
            if (!scheduled) {
                return false;
            }
            // There is already a loading success one.
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
            if (null == loader || loader.getWeightL() > target.getWeightL()) {
                break;
            }
        }
        return true;
    }

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        if (null == listener) {
            return;
        }
        listener.onAdShowFailed(errorInfo);
    }
    
    /**
     * Insert the loader as the chain-head
     *
     * @param loader loader to insert
     */
    public void insertLoaderAtHead(AdLoader loader) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).
                append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        // already the head loader, return directly
        if (loader == firstLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        removeLoader(loader, false);
        if (null != firstLoader) {
            firstLoader.setPreLoader(loader);// previous of the original head
            loader.setNextLoader(firstLoader); // next inserted loader
            // the original head was alone, so it becomes the tail
            if (null == firstLoader.getNextLoader()) {
                lastLoader = firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        }
        // set himself to be initial
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // set the index in the chain
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * Drop the listener, also in the parent group
     */
    public void release() {
        listener = null;
        if (null != parentGroup) {
            parentGroup.release();
        }
    }

    /**
     * Clear the chain, optionally destroying the head loader
     *
     * @param cut whether to destroy the head loader
     */
    public void clearLoaders(boolean cut) {
        if (null == firstLoader) {
            return;
        }
        if (cut) {
            firstLoader.destroy();
        }
        firstLoader = null;
    }

    /**
     * Remove the loader from its chain and disconnect it
     * {@link #tryReplaceLoader(AdLoader)}
     *
     * @param loader 被摘出的loader
     */
    public void detachLoader(AdLoader loader) {
        removeLoader(loader, true);
    }

    /**
     * Append the loader as the chain tail
     *
     * @param loader loader to append
     */
    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId()).
                append(StringDecoder.decode("")).
                append(loader.getWeightL()).
                append(StringDecoder.decode(""));
        if (null == firstLoader) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * On first load, replace the chain with a loader cached by another worker
     * when the given loader is null or has a lower ecpm than the cached one
     *
     * @param loader current loader, may be null
     * @return returns true for successful replacement, otherwise it is not replaced
     */
    protected boolean tryReplaceLoader(AdLoader loader) {
        if (null != worker) {
            boolean firstLoad = this.worker.isFirstLoad();
            if (!firstLoad) {
                String myLabel = logTag + StringDecoder.decode("");
                return false;
            }
            // Look up the cached loader for this position
            AdLoader companionLoader = AdCachePool.getMonitor().peekLoader(this.worker.getPositionTypeKey(), this.worker.getPosId(), this.worker.getVAdPosId());
            if (null != companionLoader) {
                if (companionLoader.getTargetWorker()!= this.worker) {
                    // the cached loader belongs to another worker
                    String myLabel = logTag + StringDecoder.decode("");
                    // begin try to replace
                    if (null == loader) {
                        AdLoader toReplaceLoader = AdCachePool.getMonitor().getLoader(this.worker.getPositionTypeKey(), this.worker.getPosId(), this.worker.getVAdPosId());
                        if (null != toReplaceLoader) {
                            String myLabel2 = logTag + StringDecoder.decode("");
                            logBuffer.append(StringDecoder.decode(""));
                            resetChain(toReplaceLoader);
                            replaced = true;
                            return true;
                        }
                    } else {
                        // the cached loader pays more than the current one
                        if (loader.getEcpm() < companionLoader.getEcpm()) {
                            String myLabel3 = logTag + StringDecoder.decode("");
                            AdLoader preHeader = AdCachePool.getMonitor().getLoader(this.worker.getPositionTypeKey(), this.worker.getPosId(), this.worker.getVAdPosId());
                            if (null != preHeader  ) {
                                logBuffer.append(StringDecoder.decode(""));
                                // Current loader leaves the chain
                                detachLoader(loader);
                                // and goes to the cache
                                cacheLoader(adPositionKey, loader);
                                if (null != loader.getTargetWorker()) {
                                    loader.getTargetWorker().fillStatisticsFrom(loader.getSessionId(), loader);
                                }
                                // log
                                logBuffer.append(StringDecoder.decode(""));
                                // reset the chain, set it to the start chain.
                                resetChain(preHeader);
                                return true;
                            }
                        }
                    }
                }  else {
                    String myLabel4 = logTag + StringDecoder.decode("");
                }
            } else {
                String myLabel = logTag + StringDecoder.decode("");
            }
        }
        return false;
    }

    /**
     * Reset chain，set the head node to the new node and modify the link of other nodes
     *
     * @param newLoader new node
     */
    public void resetChain(AdLoader newLoader) {
        logBuffer.append(StringDecoder.decode(""));
        // simply modify the chain nodes only and tail.
        firstLoader = newLoader;
        lastLoader = newLoader;
        // not yet in a group: detach it and adopt it
        if (null == newLoader.getParentAdLoaderStratifyGroup()) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(newLoader);
            firstLoader = newLoader;
            lastLoader = newLoader;
            newLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    protected AdLoader pickBestLoader(List<AdLoader> loaders) {
        if (null == loaders || loaders.size() == 0) {
            return null;
        }
        AdLoader result = null;
        for (AdLoader eachLoaderInChain : loaders) {
            boolean hasShow = eachLoaderInChain.isHasTransferShow();
            if (hasShow) {
                continue;
            }
            // only loaders that loaded successfully
            boolean sb = eachLoaderInChain.loadSucceed;
            if (!sb) {
                continue;
            }
            // The best loader has the highest ecpm, then priority, then weight
            if (null == result || result.getEcpm() < eachLoaderInChain.getEcpm()) {
                result = eachLoaderInChain;
                continue;
            }
            // Same ecpm
            boolean equals = result.getEcpm() == eachLoaderInChain.getEcpm();
            if (!equals) {
                continue;
            }
            // Same ecpm, higher priority
             boolean b = result.getPriorityS() < eachLoaderInChain.getPriorityS();
            if (b) {
                result = eachLoaderInChain;
                continue;
            }
            // Same level
             boolean equals1 = result.getPriorityS() == eachLoaderInChain.getPriorityS();
            if (!equals1) {
                continue;
            }
            // Heavier weight，bigger
             boolean gt = result.getWeightL() < eachLoaderInChain.getWeightL();
            if (gt) {
                result = eachLoaderInChain;
            }
        }
        return result;
    }


    protected void postHandleFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> handleLoadFailed(loader), false);
    }

    private void handleLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        onLoaderError(loader);
    }
    /**
     * Called once for a loader that errored
     *
     * @param loader loader
     */
    protected abstract void onLoaderError(AdLoader loader);

    public String getSourceKey() {
        return adSourceKey;
    }

    public String getPositionId() {
        return positionId;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean isReplaced() {
        return replaced;
    }

    public AdWorker getWorker() {
        return worker;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    /**
     * Handle the loader failure on the UI thread
     *
     * @param loader loader
     */
    protected void postLoadFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> notifyLoadFailed(loader), false);
    }

    /**
     * Handling policy failure
     *
     * @param loader loader
     */
    private void notifyLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        onLoaderFailed(loader);
        // record the lost bid
        if (bidding) {
            BidRecordManager.getInstance().
                    recordBid(false, loader.getStatisticsAdBean().getSessionId(),
                             loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(),
                            loader.getPositionId(), loader.getPositionType(),
                            loader.getStatisticsAdBean().getTrueEcpm(),
                            loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
        }
    }

    /**
     * Called once for a loader that failed
     *
     * @param loader loader
     */
    protected abstract void onLoaderFailed(AdLoader loader);

    protected void loadIfEmpty() {
        if (null == parentGroup) {
            // evaluates the legality of the current chain,
            if (isChainValid()) {
                String tag = logTag + StringDecoder.decode("");
                loadNext();
            }
        }
    }

    public boolean isChainValid() {
        AdLoader loader = firstLoader;
        // temporarily save the loaders already processed
        Set<AdLoader> hasLoaded = new HashSet<>();
        while (loader != null) {
            // the group has not processed this loader yet
            if (!loader.isParentHasProcess()) {
                return false;
            }
            // circular loader
            if (hasLoaded.contains(loader)) {
                logBuffer.append(StringDecoder.decode(""));
                // records the chain from the head to the repeated node
                logChainRange(firstLoader, loader);
                logBuffer.append(StringDecoder.decode(""));
                // cut the link into the repeated node
                AdLoader previous = loader.getPreLoader();
                if (null != previous) {
                    previous.setNextLoader(null);
                }
                // report errors
                AdStatisticsReporter.reportErrorEvent(1, logBuffer.toString());
                break;
            }
            // set already loaded
            hasLoaded.add(loader);
            loader = loader.getNextLoader();
        }
        return true;
    }


    /**
     * Record the loading chain
     *
     * @param first start node
     * @param end   end node
     */
    private void logChainRange(AdLoader first, AdLoader end) {
        AdLoader loader = first;
        while (loader != null) {
            logBuffer.append(loader.getPositionId()).append(StringDecoder.decode(""));
            if (loader == end) {
                break;
            }
            loader = loader.getNextLoader();
        }
    }

    /**
     * Loads the next loader
     */
    protected abstract void loadNext();

    /**
     * Whether every loader in the chain has a load result and none succeeded
     */
    public boolean isAllLoadFailed() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
        }
        return true;
    }

    protected AdLoader fetchWorkerLoader(boolean remove) {
        return worker.selectAdLoader(remove);
    }

    protected AdLoader createLoader(String bossAppId, int mfrPosId) {
        return worker.getCachedLoader(bossAppId, positionId, mfrPosId);
    }


    protected void releaseWorkerCache(AdLoader loader) {
        getWorker().incrementFillCount(positionId);
    }

    public void cacheLoader(String positionKey, AdLoader loader) {
        worker.cacheLoader(positionKey, loader);
    }

    /**
     * Whether the given loader is the next one to take
     *
     * @return true if it is the next loader
     */
    public boolean isNextToTake(AdLoader loader) {
        AdLoader next = takeNextLoader(false);
        return null != next && next == loader;
    }


    /**
     * get the index in the chain
     *
     * @param loader: target loader
     * @return : -1 if the chain is empty, the chain length if the loader is not in it
     */
    protected int indexOf(AdLoader loader) {
        AdLoader start = this.firstLoader;
        if (null == start) {
            return -1;
        }
        int index = 0;
        while (start != null) {
            if (start == loader) {
                return index;
            }
            start = start.getNextLoader();
            index++;
        }
        return index;
    }

    /**
     * Remove the loader from the chain of the group owning it
     *
     * @param remote whether to disconnect the loader after removal
     */
    public void removeLoader(AdLoader loader, boolean remote) {
        logBuffer.append(StringDecoder.decode("")).
                append(loader.getPositionId()).append(StringDecoder.decode("")).
                append(loader.getWeightL()).append(StringDecoder.decode(""));
        removeLoaderFromChain(loader, remote);
    }

    /**
     * Remove loader from the chain of its group
     */
    private void removeLoaderFromChain(AdLoader loader, boolean remote) {
        if (null == loader) {
            return;
        }
        // the group owning the loader
        AdLoaderStratifyGroup parent = loader.getParentAdLoaderStratifyGroup();
        if (parent == this) {
            // find the loader in this chain
            AdLoader find = firstLoader;
            if (loader != firstLoader) {
                while (find != null && find != loader) {
                    find = find.getNextLoader();
                }
                if (find == firstLoader) {
                    find = null;
                }
            }
            if (null != find) {
                if (find == firstLoader) {
                    firstLoader = find.getNextLoader();
                } else if (find == lastLoader) {
                    lastLoader = find.getPreLoader();
                    if (null != find.getPreLoader())
                    {
                        find.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (null != find.getPreLoader()) {
                        find.getPreLoader().setNextLoader(find.getNextLoader());
                    }
                    if (null != find.getNextLoader()) {
                        find.getNextLoader().setPreLoader(find.getPreLoader());
                    }
                }
                find.setPreLoader(null);
                find.setNextLoader(null);
            }
            if (remote) {
                loader.disconnect();
            }
        } else if (null != parent) {
            // let the owning group remove it
            parent.removeLoaderFromChain(loader, remote);
        } else {
            // not owned by any group but still linked
            if (null != loader.getPreLoader() || null != loader.getNextLoader()) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(StringDecoder.decode(""));
            }
        }
    }
}
