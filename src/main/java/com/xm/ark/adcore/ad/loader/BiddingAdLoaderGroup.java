/*
 * Runs a group of bidding ad loaders alongside a waterfall strategy and picks one winner to report
 * as loaded, or reports a failure. Loaders report through
 * onLoaderFailed/onLoaderError/handleCacheRetrieve into one of two paths chosen by parallelMode:
 * handleLoaderResult feeding resolveAndDispatch and dispatchWinner, or handleStratifyLoaderResult
 * feeding runPriorityLoad. The waterfall side arrives through update(), which records the
 * strategy's top loader and forwards its price. Shared flags (timedOut, replaced,
 * loadingInProgress, biddingWon, reloadPending) gate each step. Delayed callbacks on two
 * main-looper handlers supply the overall bidding timeout and per-loader S2S material timeouts.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;

/**
 * Also acts as an Observer so a waterfall strategy can push start, finish and price events into it
 * through update().
 */
public abstract class BiddingAdLoaderGroup extends AdLoaderStratifyGroup implements Observer {

    /**
     * Strategy handed over by an update() event; set only in applyParentStrategy and read by
     * tryRequestBidResult and loadNext to judge whether the waterfall side has finished.
     */
    protected WaterfallAdLoader parentStrategy;
    /**
     * Becomes true once the waterfall side has delivered its result, or at startLoading when there
     * is no next strategy; until then both resolve paths compare against the waterfall price or
     * the cursor instead of topLoader.
     */
    protected boolean stratifyStarted;
    /**
     * Set by onBiddingTimeoutTick; afterwards results are treated as late, and both resolve paths
     * skip the isChainValid wait.
     */
    protected boolean timedOut;
    /**
     * True when the chosen head is an S2S bidding loader; after resolution it makes
     * runPriorityLoad and resolveAndDispatch look up the S2S winner that may still need its
     * material.
     */
    private boolean biddingWon;
    /**
     * S2S winner whose material is still being fetched after it won on price;
     * handleStratifyLoaderResult matches incoming results against it.
     */
    private AdLoader pendingS2sLoader;
    /**
     * Set by reloadAfterDetach so the next runPriorityLoad pass skips picking a bidding loader and
     * falls back to the top loader or a failure.
     */
    private boolean loadFinished;
    /**
     * Once a result has been dispatched, this blocks any further dispatch: resolveAndDispatch,
     * runPriorityLoad and onEcpmReceived all return early while it is true, and reloadAfterDetach
     * is the only place that clears it.
     */
    protected boolean loadingInProgress;
    /**
     * Waterfall strategy started by startLoading and released by release(); runPriorityLoad reads
     * its cursor to compare the bidding winner against the waterfall's current and pending
     * loaders.
     */
    protected WaterfallAdLoader nextStrategy;
    /**
     * Loader removed from the chain and left fetching after the top loader won in runPriorityLoad;
     * its later success is cached instead of dispatched.
     */
    private AdLoader pendingLoader;
    /**
     * Best loader taken from the waterfall strategy in applyParentStrategy; it is the price the
     * bidding winner must match or beat.
     */
    protected AdLoader topLoader;
    /**
     * True when the waterfall side produced no top loader (or there is no waterfall at all), so a
     * bidding winner needs no comparison and a missing winner means failure.
     */
    protected boolean noTopLoader;
    /**
     * Set when a material timeout fires (onBiddingTimeout or onS2sDelayedLoad); it lets
     * runPriorityLoad run without a valid chain and makes a late S2S result be parked in loaders.
     */
    protected boolean reloadPending;
    /**
     * Guards resolveBiddingWinner so loss notices and the head insertion happen at most once per
     * group.
     */
    private boolean winnerResolved = false;
    /**
     * 竞价与瀑布流并行加载
     */
    protected boolean parallelMode = true;
    private boolean hasLoadedAd;
    private boolean loadFailed;

    /**
     * Carries the overall bidding timeout and the post-win material timeouts; several paths clear
     * every callback on it at once to cancel whichever of these is pending.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Carries only per-loader S2S material timeouts as messages with what == 1 and the loader as
     * obj, so handleLoaderResult can cancel one loader's timeout with removeMessages(1, loader).
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // An S2S loader did not deliver its material within the timeout
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // TRUE marks that this loader's material wait expired; isAllBiddingResultReady
                // then counts it as ready, and a later success is cached rather than competing.
                loaderResults.put(loader, Boolean.TRUE);
                String key = cacheKey;
                String log = logTag + StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("");
                boolean isClosed = closed;
                // 超时的 S2S 广告不再等待,继续决出结果
                if (!isClosed) {
                    // Re-runs the resolve step for the current mode so the remaining bids can
                    // settle without this loader.
                    if (parallelMode) {
                        runResolveOnUi();
                    } else {
                        reloadOnUi();
                    }
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };

    /**
     * S2S loaders whose material was requested after their price arrived: FALSE while waiting,
     * TRUE once the material timeout fired; entries are removed when a final result is handled.
     */
    private final Map<AdLoader, Boolean> loaderResults = new HashMap<>();
    /**
     * Most recent waterfall price from a price event; -1 means none yet, and resolveAndDispatch
     * will not dispatch before the waterfall has started unless this is at least 0.
     */
    private double lastEcpm = -1.0;
    /**
     * Makes the early resolve in handleLoaderResult run at most once per group, even though many
     * loaders report.
     */
    private boolean retryScheduled = false;

    public BiddingAdLoaderGroup(AdWorkerState workerState) {
        super(workerState);
    }

    /**
     * Called with the chosen loader and the waterfall top loader just before a bidding or
     * multilevel winner is reported, letting subclasses act on the pairing.
     */
    protected abstract void onSelectWinner(AdLoader cached, AdLoader reloaded);

    /**
     * Returns the highest-priced competitor other than the excluded loader, used as the runner-up
     * price in win notices. S2S bidding loaders count by price even before their material loads;
     * any other loader counts only after a successful load. Loaders with a null price are skipped,
     * and ties keep the earlier node because comparisons are strict. Example: excluded A, S2S B at
     * 4.0 not loaded, C loaded at 6.0 gives C.
     */
    private AdLoader findOtherBestLoader(AdLoader excluded) {
        AdLoader current = firstLoader;
        AdLoader best = null;
        if (current == null) {
            return null;
        }
        for (; current != null; current = current.getNextLoader()) {
            if (current != excluded) {
                if (current.isBiddingMode() && current.isBiddingModeS2s()) {
                    if (best == null && current.curADSourceEcpmPrice != null) {
                        best = current;
                    }
                    Double price = current.curADSourceEcpmPrice;
                    if (price != null && price > best.curADSourceEcpmPrice) {
                        best = current;
                    }
                }
                // For a loaded loader: if it is the first priced candidate it becomes best
                // directly; otherwise it must strictly beat the current best, and a null price is
                // skipped.
                if (current.mHasLoadResult && current.loadSucceed) {
                    if (best != null || current.curADSourceEcpmPrice == null) {
                        Double price = current.curADSourceEcpmPrice;
                        if (price == null || !(price > best.curADSourceEcpmPrice)) {
                            continue;
                        }
                    }
                    best = current;
                }
            }
        }
        return best;
    }

    /**
     * Picks the highest curADSourceEcpmPrice among loaders that both pass isLoaderSucceeded and
     * have actually loaded, so a price-only S2S bid is excluded. The walk stops after 25 nodes.
     * Example: prices 3.0, null, 5.0, 5.0 pick the first 5.0 because a tie does not replace.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader best = null;
        AdLoader current = firstLoader;
        if (current == null) return null;
        int count = 25;
        while (current != null && count > 0) {
            if (isLoaderSucceeded(current) && current.mHasLoadResult && current.loadSucceed) {
                if (best == null && current.curADSourceEcpmPrice != null) {
                    best = current;
                } else if (current.curADSourceEcpmPrice != null && current.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                    best = current;
                }
            }
            current = current.getNextLoader();
            count--;
        }
        if (count == 0 && LogUtils.isLogEnable()) {
            String log = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return best;
    }

    /**
     * Reports the failure to the listener; posted to the UI thread from runPriorityLoad when no
     * loader won and no top loader exists.
     */
    private void reportFailedUi() {
        AdWorker adWorker = this.worker;
        if (adWorker != null) {
            adWorker.appendLog(StringDecoder.decode(""));
        }
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * True when every node within the first 25 either has a load result or is an S2S loader whose
     * material timeout already fired (TRUE in loaderResults). An empty chain counts as ready, and
     * nodes past the cap are not checked.
     */
    private boolean isAllBiddingResultReady() {
        AdLoader current = firstLoader;
        int count = 25;
        while (current != null && count > 0) {
            Boolean ready = loaderResults.get(current);
            boolean result = current.isBiddingModeS2s() && Boolean.TRUE.equals(ready);
            if (current.mHasLoadResult || result) {
                count--;
                current = current.getNextLoader();
                continue;
            }
            return false;
        }
        if (count == 0 && LogUtils.isLogEnable()) {
            String log = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * True only when every loader has finished and failed. An S2S bid that already has a price,
     * any loader still pending, or any success returns false. An empty chain returns true, which
     * lets handleStratifyLoaderResult treat it as a failed group.
     */
    private boolean allLoadersFailed() {
        AdLoader current = firstLoader;
        while (current != null) {
            if (current.isBiddingMode() && current.isBiddingModeS2s() && current.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            if (!current.mHasLoadResult) {
                return false;
            }
            if (current.loadSucceed) {
                return false;
            }
            current = current.getNextLoader();
        }
        return true;
    }

    /**
     * Writes the winner's source, priority, weight, target flag and position into the worker log,
     * then fires onAdLoaded; posted by dispatchWinner.
     */
    private void notifyWinnerLoaded() {
        AdLoader top = takeLoader();
        AdWorker adWorker = this.worker;
        if (adWorker != null && top != null) {
            adWorker.appendLog(StringDecoder.decode("") + top.getSource().getSourceType());
            this.worker.appendLog(StringDecoder.decode("") + top.getPriorityS());
            this.worker.appendLog(StringDecoder.decode("") + top.getWeightL());
            this.worker.appendLog(StringDecoder.decode("") + this.worker.isTargetWorker());
            this.worker.appendLog(StringDecoder.decode("") + top.getPositionId());
        }
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Failure report for the parallel path, posted by resolveAndDispatch when there is no winner
     * and no top loader.
     */
    private void reportFailedParallel() {
        AdWorker adWorker = this.worker;
        if (adWorker != null) {
            adWorker.appendLog(StringDecoder.decode(""));
        }
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Loaded report used when no bidding winner exists but tryReplaceLoader(null) still left a
     * head loader.
     */
    private void notifyLoadedOnly() {
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * The delay reuses startTime, the same delay as the overall bidding timeout; the message is
     * handled by messageHandler's what == 1 branch.
     */
    private void scheduleS2sTimeout(AdLoader loader) {
        Message message = Message.obtain(messageHandler, 1, loader);
        messageHandler.sendMessageDelayed(message, startTime);
    }

    /**
     * Same worker log and onAdLoaded report as notifyWinnerLoaded, used once a pending S2S
     * winner's material has arrived.
     */
    private void notifyLoadedWithStats() {
        if (worker != null) {
            AdLoader top = takeLoader();
            if (top != null) {
                worker.appendLog(StringDecoder.decode("") + top.getSource().getSourceType());
                worker.appendLog(StringDecoder.decode("") + top.getPriorityS());
                worker.appendLog(StringDecoder.decode("") + top.getWeightL());
                worker.appendLog(StringDecoder.decode("") + worker.isTargetWorker());
                worker.appendLog(StringDecoder.decode("") + top.getPositionId());
            }
        }
        if (listener != null) {
            String log = logTag + StringDecoder.decode("");
            listener.onAdLoaded();
        }
    }

    /**
     * Like findBestSucceedLoader but uses only isLoaderSucceeded, so an S2S bid that has a price
     * but no material can win; unlike that method it walks the whole chain without the 25-node
     * cap.
     */
    private AdLoader findBestLoaderWithResult() {
        AdLoader best = null;
        AdLoader current = firstLoader;
        if (current == null) return null;
        while (current != null) {
            if (isLoaderSucceeded(current)) {
                if (best == null && current.curADSourceEcpmPrice != null) {
                    best = current;
                } else if (current.curADSourceEcpmPrice != null && current.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                    best = current;
                }
            }
            current = current.getNextLoader();
        }
        return best;
    }

    /**
     * Runs when a loader that was removed after the top loader won has not finished within
     * startTime; it detaches that loader and re-runs resolution.
     */
    private void onBiddingTimeout(AdLoader loader) {
        reloadPending = true;
        String log = logTag
                + StringDecoder.decode("");
        reloadAfterDetach(loader);
    }

    private void notifyLoadedOnlyParallel() {
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Runs on the UI thread, posted from update() for a price event.
     */
    private void onPriceEvent(WaterfallAdLoader.AdEvent event) {
        onEcpmReceived(event.ecpm);
    }

    /**
     * Handles a waterfall price. The price is stored first so resolveAndDispatch can use it even
     * when this call returns early because a result was already dispatched, the bidding timed out,
     * or bids are still pending. Otherwise the best loaded bid wins only if its price is at least
     * the waterfall's and the waterfall price is not negative. Example: waterfall 10.0, best bid
     * 12.5 leads to head insertion and dispatch; waterfall 15.0 leaves it waiting.
     */
    private void onEcpmReceived(double ecpm) {
        this.lastEcpm = ecpm;
        if (loadingInProgress) {
            String log = logTag + StringDecoder.decode("")
                    + ecpm
                    + StringDecoder.decode("");
            return;
        }
        if (timedOut) {
            String log = logTag + StringDecoder.decode("")
                    + ecpm
                    + StringDecoder.decode("");
            return;
        }
        if (!isAllBiddingResultReady()) {
            String log = logTag + StringDecoder.decode("")
                    + ecpm
                    + StringDecoder.decode("");
            return;
        }
        AdLoader best = findBestSucceedLoader();
        if (best != null) {
            if (best.getEcpmByProperty() >= ecpm && ecpm >= 0.0) {
                String log = logTag + StringDecoder.decode("")
                        + ecpm + StringDecoder.decode("")
                        + best.getEcpmByProperty() + StringDecoder.decode("");
                insertLoaderAtHead(best);
                dispatchWinner();
            } else {
                String log = logTag + StringDecoder.decode("")
                        + ecpm + StringDecoder.decode("")
                        + best.getEcpmByProperty()
                        + StringDecoder.decode("");
            }
        } else {
            String log = logTag + StringDecoder.decode("")
                    + ecpm
                    + StringDecoder.decode("");
        }
    }

    /**
     * Applies a final bidding outcome once. It needs replaced to be true, because
     * getSucceedS2sLoader returns null otherwise. Every other S2S bidder gets a loss notice, and
     * so does every other bidder that loaded successfully. The load-failed flag is then cleared
     * and the winner moved to the head.
     */
    private void resolveBiddingWinner() {
        if (winnerResolved) {
            return;
        }
        String log = logTag + StringDecoder.decode("");
        if (firstLoader == null) {
            return;
        }
        AdLoader winner = getSucceedS2sLoader();
        if (winner == null) {
            return;
        }
        for (AdLoader node = firstLoader; node != null; node = node.getNextLoader()) {
            if (node != winner && node.isBiddingMode()) {
                if (node.isBiddingModeS2s()) {
                    node.biddingECPMLoss(winner);
                } else if (node.mHasLoadResult && node.loadSucceed) {
                    node.biddingECPMLoss(winner);
                }
            }
        }
        setLoadFailed(false);
        insertLoaderAtHead(winner);
        String log1 = logTag + StringDecoder.decode("");
        winnerResolved = true;
    }

    /**
     * Copies the strategy's log buffer into this group's buffer between two markers; a null
     * strategy or buffer adds nothing.
     */
    private void appendStrategyLog(WaterfallAdLoader strategy) {
        StringBuffer buf = strategy != null ? strategy.getLogBuffer() : null;
        if (buf != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(buf);
            logBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * Final step of the parallel path. It calls onSelectWinner for a bidding or multilevel head,
     * lets loadNext and tryReplaceLoader adjust the head, then posts the loaded report. Setting
     * loadingInProgress here stops any later pass from dispatching a second result, and the worker
     * cache is saved last.
     */
    private void dispatchWinner() {
        AdLoader result = takeLoader();
        if (result != null && (result.isBiddingMode() || result.isMultilevelMode())) {
            onSelectWinner(result, topLoader);
        }
        String desc = result != null
                ? StringDecoder.decode("") + result.getSceneAdId() + StringDecoder.decode("")
                + result.getPositionId() + StringDecoder.decode("") + result.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String log = this.logTag + StringDecoder.decode("") + desc;
        String log1 = this.logTag + StringDecoder.decode("");
        loadNext();
        tryReplaceLoader(result);
        AdLoader current = takeLoader();
        String currentDesc = current != null
                ? StringDecoder.decode("") + current.getSceneAdId() + StringDecoder.decode("")
                + current.getPositionId() + StringDecoder.decode("") + current.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String log2 = this.logTag + StringDecoder.decode("") + currentDesc;
        ThreadUtils.runInUIThread(() -> notifyWinnerLoaded());
        loadingInProgress = true;
        AdWorker adWorker = this.worker;
        if (adWorker != null) {
            adWorker.saveCacheOperate(adPositionKey);
        }
        String log3 = this.logTag + StringDecoder.decode("");
    }

    /**
     * Resolve step for the non-parallel path, run on the UI thread through reloadOnUi. It chooses
     * between the best bidding loader and the waterfall top loader, moves the winner to the head,
     * and either waits for an S2S winner's material or reports loaded. After a dispatch it only
     * re-caches the top loader when a different loader is at the head.
     */
    private void runPriorityLoad() {
        if (loadingInProgress) {
            if (this.topLoader != null) {
                AdLoader current = takeLoader();
                if (current != null && current == this.topLoader) {
                    return;
                }
                if (this.topLoader.getParentAdLoaderStratifyGroup() != null) {
                    this.topLoader.getParentAdLoaderStratifyGroup().cacheLoader(adPositionKey, this.topLoader);
                    if (this.topLoader.getTargetWorker() != null) {
                        this.topLoader.getTargetWorker().saveCacheOperate(adPositionKey);
                    }
                }
            }
            return;
        }
        // Until the timeout, a material timeout or a valid chain, the bids are not settled, so
        // nothing is decided yet.
        if (!timedOut && !reloadPending && !isChainValid()) {
            String log = this.logTag + StringDecoder.decode("");
            return;
        }
        String log = this.logTag + StringDecoder.decode("");
        AdLoader loader;
        // After reloadAfterDetach the bidding side is treated as having no candidate, so the code
        // below falls back to the top loader or reports failure.
        if (loadFinished) {
            loader = null;
        } else {
            loader = findBestLoaderWithResult();
        }
        if (loader == null) {
            String log1 = this.logTag + StringDecoder.decode("");
        } else {
            String log1 = this.logTag + StringDecoder.decode("")
                    + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpmByProperty();
        }
        AdLoader replaceTarget;
        boolean replaceExisting;
        // Before the waterfall has finished, the bid is measured against the waterfall cursor.
        // replaceExisting says whether the bid may take over, and replaceTarget says which
        // waterfall loader it beats. When no takeover is allowed, the method returns and waits for
        // the waterfall.
        if (!stratifyStarted) {
            String log1 = this.logTag
                    + StringDecoder.decode("");
            if (loader != null) {
                WaterfallAdLoader next = this.nextStrategy;
                if (next != null) {
                    WaterfallAdLoader.LoaderCursor cursor = next.getCursor();
                    AdLoader cachedLoader = cursor.pendingLoader;
                    replaceTarget = cursor.currentLoader;
                    double bestEcpm = loader.getEcpm();
                    if (cachedLoader != null) {
                        double cacheEcpm = cachedLoader.getEcpm();
                        String log2 = this.logTag
                                + StringDecoder.decode("")
                                + cachedLoader.getPositionId() + StringDecoder.decode("") + cacheEcpm;
                        // A bid at or above the pending loader's price replaces it outright. A
                        // lower bid only competes with the current loader, and only if the pending
                        // loader has not loaded. Example: bid 5.0, pending 6.0 not loaded, current
                        // 4.0 makes the current loader the target.
                        if (!(bestEcpm >= cacheEcpm)) {
                            if (!cachedLoader.loadSucceed) {
                                if (replaceTarget == null) {
                                    String log3 = this.logTag
                                            + StringDecoder.decode("");
                                    cachedLoader = null;
                                    replaceExisting = true;
                                } else {
                                    double highEcpm = replaceTarget.getEcpm();
                                    String log3 = this.logTag
                                            + StringDecoder.decode("")
                                            + replaceTarget.getPositionId() + StringDecoder.decode("") + highEcpm;
                                    if (bestEcpm >= highEcpm) {
                                        String log4 = this.logTag
                                                + StringDecoder.decode("");
                                        cachedLoader = replaceTarget;
                                        replaceExisting = true;
                                    } else {
                                        cachedLoader = null;
                                        replaceExisting = false;
                                    }
                                }
                            } else {
                                cachedLoader = null;
                                replaceExisting = false;
                            }
                        } else {
                            String log3 = this.logTag
                                    + StringDecoder.decode("");
                            replaceExisting = true;
                        }
                        replaceTarget = cachedLoader;
                    } else if (replaceTarget != null) {
                        double highEcpm = replaceTarget.getEcpm();
                        String log2 = this.logTag + StringDecoder.decode("")
                                + replaceTarget.getPositionId() + StringDecoder.decode("") + highEcpm;
                        if (bestEcpm >= highEcpm) {
                            String log3 = this.logTag
                                    + StringDecoder.decode("");
                            replaceExisting = true;
                        } else {
                            replaceTarget = null;
                            replaceExisting = false;
                        }
                    } else {
                        replaceTarget = null;
                        replaceExisting = false;
                    }
                } else {
                    replaceTarget = null;
                    replaceExisting = false;
                }
            } else {
                replaceTarget = null;
                replaceExisting = false;
            }
            if (!replaceExisting) {
                return;
            }
        } else {
            replaceTarget = null;
            replaceExisting = false;
        }
        if (loader != null) {
            String log1 = this.logTag + StringDecoder.decode("");
            // In high-eCPM mode a bid below the worker's bid limit loses outright. Every bidder
            // from this loader onward gets a loss notice and the top loader goes to the head. A
            // bid at or above the limit still has to beat the top loader below.
            boolean compareTop = !this.worker.isHighEcpmLoad();
            boolean highEcpmLoad = this.worker.isHighEcpmLoad();
            Double bidLimit = this.worker.getBidLimitEcpm();
            if (highEcpmLoad) {
                if (bidLimit != null && loader.getEcpmByProperty() < bidLimit) {
                    String log2 = this.logTag + StringDecoder.decode("")
                            + loader.positionId + StringDecoder.decode("") + this.worker.getBidLimitEcpm()
                            + StringDecoder.decode("");
                    for (AdLoader node = loader; node != null; node = node.getNextLoader()) {
                        if (node.isBiddingMode()) {
                            if (node.isBiddingModeS2s()) {
                                node.biddingECPMLoss(loader);
                            } else if (node.mHasLoadResult && node.loadSucceed) {
                                node.biddingECPMLoss(loader);
                            }
                        }
                    }
                    setLoadFailed(false);
                    replaced = true;
                    biddingWon = false;
                    AdLoader top = this.topLoader;
                    if (top != null) {
                        AdLoaderStratifyGroup parentGroup = top.getParentAdLoaderStratifyGroup();
                        if (parentGroup != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            parentGroup.removeLoader(this.topLoader, false);
                        }
                        insertLoaderAtHead(this.topLoader);
                    }
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + this.worker.getBidLimitEcpm();
                    compareTop = true;
                }
            }
            // When no cursor takeover was granted, this branch is only reached after the waterfall
            // finished with a top loader. The bid wins on a tie, and the runner-up reported in its
            // win notice is the other best loader only when that loader is priced above the top
            // loader.
            if (compareTop) {
                if (!replaceExisting && (!stratifyStarted || !noTopLoader)) {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + loader.getEcpmByProperty() + StringDecoder.decode("")
                            + this.topLoader.getEcpmByProperty();
                    if (loader.getEcpmByProperty() >= this.topLoader.getEcpmByProperty()) {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        AdLoader other = findOtherBestLoader(loader);
                        AdLoader top = this.topLoader;
                        loader.biddingECPMWin(other == null
                                || !(other.getEcpmByProperty() > this.topLoader.getEcpmByProperty()) ? top : other);
                        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                            biddingWon = true;
                        }
                        insertLoaderAtHead(loader);
                    } else {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        replaced = true;
                        if (this.worker.isHighEcpmLoad() && this.worker.getBidLimitEcpm() != null
                                && loader.getEcpm() >= this.worker.getBidLimitEcpm()) {
                            String log4 = this.logTag
                                    + StringDecoder.decode("")
                                    + this.worker.getBidLimitEcpm();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(loader, false);
                            loader.biddingECPMWin(null);
                            if (loader.isBiddingModeS2s()) {
                                if (!loader.loadSucceed) {
                                    loadingInProgress = true;
                                    pendingLoader = loader;
                                    AdLoader timeoutLoader = loader;
                                    mainHandler.postDelayed(() -> onBiddingTimeout(timeoutLoader), startTime);
                                    ((AbstractBiddingAdLoader) loader).startBiddingCountdown();
                                }
                            } else if (loader.loadSucceed) {
                                String log5 = this.logTag
                                        + StringDecoder.decode("");
                                cacheLoader(adPositionKey, loader);
                                releaseWorkerCache(loader);
                            }
                        }
                        AdLoader top = this.topLoader;
                        if (top != null) {
                            AdLoaderStratifyGroup parentGroup = top.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parentGroup.removeLoader(this.topLoader, false);
                            }
                        }
                        insertLoaderAtHead(this.topLoader);
                    }
                } else {
                    // Either the bid took over the cursor or the waterfall gave no top loader. The
                    // runner-up in the win notice is replaceTarget when that target has a result
                    // and is priced above the other best loader; otherwise it is that other
                    // loader, which may be null.
                    if (replaceExisting) {
                        String log2 = this.logTag + StringDecoder.decode("");
                    }
                    if (stratifyStarted && noTopLoader) {
                        String log2 = this.logTag + StringDecoder.decode("");
                    }
                    AdLoader other = findOtherBestLoader(loader);
                    loader.biddingECPMWin(replaceTarget == null || !replaceTarget.mHasLoadResult
                            || other != null && !(replaceTarget.getEcpmByProperty() > other.getEcpmByProperty())
                            ? other : replaceTarget);
                    if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                        biddingWon = true;
                    }
                    insertLoaderAtHead(loader);
                }
            }
        } else {
            String log1 = this.logTag + StringDecoder.decode("");
            if (noTopLoader) {
                loadNext();
                tryReplaceLoader(null);
                if (takeLoader() != null) {
                    hasLoadedAd = true;
                    String log2 = this.logTag
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> notifyLoadedOnly());
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + cacheKey;
                    String log3 = this.logTag
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> reportFailedUi());
                }
                loadingInProgress = true;
                AdWorker adWorker = this.worker;
                if (adWorker != null) {
                    adWorker.saveCacheOperate(adPositionKey);
                }
                return;
            }
            String log2 = this.logTag + StringDecoder.decode("") + cacheKey;
            replaced = true;
            AdLoader top = this.topLoader;
            if (top != null) {
                AdLoaderStratifyGroup parentGroup = top.getParentAdLoaderStratifyGroup();
                if (parentGroup != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    parentGroup.removeLoader(this.topLoader, false);
                }
            }
            insertLoaderAtHead(this.topLoader);
        }
        // resolveBiddingWinner only acts when replaced is true and the head yields a succeed
        // loader.
        resolveBiddingWinner();
        if (biddingWon) {
            String log1 = this.logTag + StringDecoder.decode("");
            AdLoader next = getSucceedS2sLoader();
            if (next == null && !replaced) {
                String log2 = this.logTag
                        + StringDecoder.decode("");
            }
            // The winning S2S bid still has to fetch its material
            if (next instanceof AbstractBiddingAdLoader && next.isBiddingMode() && next.isBiddingModeS2s()
                    && !next.loadSucceed) {
                String log2 = this.logTag + StringDecoder.decode("");
                pendingS2sLoader = next;
                loadingInProgress = true;
                mainHandler.postDelayed(() -> onS2sDelayedLoad(), startTime);
                ((AbstractBiddingAdLoader) pendingS2sLoader).startBiddingCountdown();
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }
        // Same dispatch sequence as dispatchWinner, except loadNext runs before the head is
        // logged.
        AdLoader result = takeLoader();
        if (result != null && (result.isBiddingMode() || result.isMultilevelMode())) {
            onSelectWinner(result, this.topLoader);
        }
        loadNext();
        String desc = result != null
                ? StringDecoder.decode("") + result.getSceneAdId() + StringDecoder.decode("")
                + result.getPositionId() + StringDecoder.decode("") + result.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String log1 = this.logTag + StringDecoder.decode("") + desc;
        String log2 = this.logTag + StringDecoder.decode("");
        tryReplaceLoader(result);
        AdLoader current = takeLoader();
        String currentDesc = current != null
                ? StringDecoder.decode("") + current.getSceneAdId() + StringDecoder.decode("")
                + current.getPositionId() + StringDecoder.decode("") + current.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String log3 = this.logTag + StringDecoder.decode("") + currentDesc;
        ThreadUtils.runInUIThread(() -> reportLoadedFromTop());
        loadingInProgress = true;
        AdWorker adWorker = this.worker;
        if (adWorker != null) {
            adWorker.saveCacheOperate(adPositionKey);
        }
    }

    /**
     * Gives up on a loader that missed its material deadline. It detaches the loader, clears
     * loadingInProgress and replaced so a new dispatch can happen, and sets loadFinished so the
     * next pass skips the bidding side.
     */
    private void reloadAfterDetach(AdLoader loader) {
        if (loader != null) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader);
        }
        loadingInProgress = false;
        replaced = false;
        loadFinished = true;
        if (parallelMode) {
            runResolveOnUi();
        } else {
            reloadOnUi();
        }
    }

    /**
     * True when every node within the first 25 has a result and none succeeded; an empty chain
     * also returns true, which leads handleLoaderResult to mark the group failed.
     */
    private boolean noLoaderHasResult() {
        AdLoader current = firstLoader;
        int count = 25;
        while (current != null && count > 0) {
            if (!current.mHasLoadResult) {
                return false;
            }
            if (current.loadSucceed) {
                return false;
            }
            current = current.getNextLoader();
            count--;
        }
        if (count == 0 && LogUtils.isLogEnable()) {
            String log = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Loaded report for the non-parallel path, posted at the end of runPriorityLoad with the
     * head's details in the worker log.
     */
    private void reportLoadedFromTop() {
        AdLoader top = takeLoader();
        AdWorker adWorker = this.worker;
        if (adWorker != null && top != null) {
            adWorker.appendLog(StringDecoder.decode("") + top.getSource().getSourceType());
            this.worker.appendLog(StringDecoder.decode("") + top.getPriorityS());
            this.worker.appendLog(StringDecoder.decode("") + top.getWeightL());
            this.worker.appendLog(StringDecoder.decode("") + this.worker.isTargetWorker());
            this.worker.appendLog(StringDecoder.decode("") + top.getPositionId());
        }
        String log = logTag + StringDecoder.decode("");
        IAdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Runs startTime after an S2S winner started fetching its material; if
     * handleStratifyLoaderResult did not cancel it first, the winner is dropped and resolution
     * runs again.
     */
    private void onS2sDelayedLoad() {
        reloadPending = true;
        String log = logTag
                + StringDecoder.decode("");
        reloadAfterDetach(pendingS2sLoader);
    }

    /**
     * Records the waterfall's outcome: a null strategy or an empty takeLoader() leaves noTopLoader
     * true. Resolution re-runs only when this group's chain is valid; otherwise the pending loader
     * results trigger it later.
     */
    private void applyParentStrategy(WaterfallAdLoader strategy) {
        parentStrategy = strategy;
        stratifyStarted = true;
        if (strategy == null) {
            noTopLoader = true;
        } else {
            topLoader = strategy.takeLoader();
            noTopLoader = topLoader == null;
        }
        if (isChainValid()) {
            if (parallelMode) {
                runResolveOnUi();
            } else {
                reloadOnUi();
            }
        } else {
            String log = logTag + StringDecoder.decode("");
        }
    }

    private boolean hasBestLoader() {
        return findBestLoaderWithResult() != null;
    }

    /**
     * Overall bidding deadline posted by startLoading. replaced is set from whether any candidate
     * exists, so the head can be read as a winner. The parallel path requires a loaded bid, while
     * the other path accepts a priced S2S bid.
     */
    private void onBiddingTimeoutTick() {
        timedOut = true;
        String log = logTag + StringDecoder.decode("")
                + startTime;
        if (parallelMode) {
            replaced = findBestSucceedLoader() != null;
            runResolveOnUi();
        } else {
            replaced = hasBestLoader();
            reloadOnUi();
        }
    }

    /**
     * Reports request statistics once both sides are settled. The bidding side is settled by the
     * timeout or by all results being ready. The waterfall side is settled when there is no next
     * strategy, or it finished without a parent strategy, or its parent strategy has a valid chain
     * or all of its loads failed.
     */
    private void tryRequestBidResult() {
        String summary = logTag + StringDecoder.decode("");
        boolean biddingDone = timedOut || isAllBiddingResultReady();
        boolean noNext = nextStrategy == null;
        boolean noParent = stratifyStarted && parentStrategy == null;
        AdLoaderStratifyGroup parent = parentStrategy;
        boolean parentDone = parent != null && (parent.isChainValid() || parentStrategy.isAllLoadFailed());
        boolean allDone = noNext || noParent || parentDone;
        String text = logTag
                + StringDecoder.decode("")
                + biddingDone + StringDecoder.decode("") + allDone;
        if (biddingDone && allDone) {
            getWorker().reportStatistics(positionId);
            String log = logTag + StringDecoder.decode("");
        }
    }

    /**
     * Resolve step for the parallel path, run on the UI thread through runResolveOnUi; after
     * choosing the head it always ends in dispatchWinner unless it returns early to wait.
     */
    private void resolveAndDispatch() {
        if (loadingInProgress) {
            String log = this.logTag
                    + StringDecoder.decode("");
            if (getWorker() != null) {
                getWorker().saveCacheOperate(adPositionKey);
            }
            return;
        }
        // Without the timeout, results keep arriving, so this waits for a valid chain.
        if (!timedOut && !isChainValid()) {
            String log = this.logTag
                    + StringDecoder.decode("");
            return;
        }
        String log = this.logTag + StringDecoder.decode("");
        AdLoader best = findBestLoaderWithResult();
        AdLoader bestSucceed = findBestSucceedLoader();
        if (bestSucceed == null) {
            String log1 = this.logTag + StringDecoder.decode("");
        } else {
            String log1 = this.logTag + StringDecoder.decode("")
                    + bestSucceed.getPositionId() + StringDecoder.decode("") + bestSucceed.getEcpmByProperty();
        }
        boolean beatsPrice;
        boolean topWins;
        // Before the waterfall has finished, a bid can win only against a price already received.
        // Example: lastEcpm 8.0 and best loaded bid 9.0 set beatsPrice; with lastEcpm still -1 the
        // method returns.
        if (!stratifyStarted) {
            String log1 = this.logTag
                    + StringDecoder.decode("");
            double ecpmByProperty;
            if (lastEcpm >= 0.0 && bestSucceed != null && (ecpmByProperty = bestSucceed.getEcpmByProperty()) >= lastEcpm) {
                String log2 = this.logTag + StringDecoder.decode("") + ecpmByProperty
                        + StringDecoder.decode("") + lastEcpm
                        + StringDecoder.decode("");
                beatsPrice = true;
            } else {
                beatsPrice = false;
            }
            if (!beatsPrice) {
                String log2 = this.logTag
                        + StringDecoder.decode("");
                return;
            }
            topWins = false;
        } else {
            // After the waterfall finished, the top loader wins early when its getEcpm is strictly
            // above the best candidate's getEcpmByProperty; the candidate here may be a priced S2S
            // bid that has not loaded.
            boolean hasBest = best != null;
            topWins = hasBest && !noTopLoader && this.topLoader.getEcpm() > best.getEcpmByProperty();
            if (topWins) {
                String log1 = this.logTag + StringDecoder.decode("") + this.topLoader.getEcpm()
                        + StringDecoder.decode("") + best.getEcpmByProperty()
                        + StringDecoder.decode("");
            } else if (!hasBest) {
                String log1 = this.logTag
                        + StringDecoder.decode("");
            }
            beatsPrice = false;
        }
        if (topWins) {
            String log1 = this.logTag + StringDecoder.decode("") + this.topLoader.getEcpm()
                    + StringDecoder.decode("") + best.getEcpmByProperty()
                    + StringDecoder.decode("");
            replaced = true;
            AdLoaderStratifyGroup parentGroup = this.topLoader.getParentAdLoaderStratifyGroup();
            if (parentGroup != null) {
                logBuffer.append(StringDecoder.decode(""));
                parentGroup.removeLoader(this.topLoader, false);
            }
            insertLoaderAtHead(this.topLoader);
        } else if (beatsPrice) {
            if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                biddingWon = true;
            }
            insertLoaderAtHead(bestSucceed);
        } else {
            if (!isAllBiddingResultReady()) {
                String log1 = this.logTag
                        + StringDecoder.decode("");
                return;
            }
            if (bestSucceed != null) {
                String log1 = this.logTag + StringDecoder.decode("");
                if (stratifyStarted && noTopLoader) {
                    String log2 = this.logTag + StringDecoder.decode("");
                    if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                        biddingWon = true;
                    }
                    insertLoaderAtHead(bestSucceed);
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + bestSucceed.getEcpmByProperty() + StringDecoder.decode("")
                            + this.topLoader.getEcpmByProperty();
                    if (bestSucceed.getEcpmByProperty() >= this.topLoader.getEcpmByProperty()) {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                            biddingWon = true;
                        }
                        insertLoaderAtHead(bestSucceed);
                    } else {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        replaced = true;
                        AdLoader top = this.topLoader;
                        if (top != null) {
                            AdLoaderStratifyGroup parentGroup = top.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parentGroup.removeLoader(this.topLoader, false);
                            }
                        }
                        insertLoaderAtHead(this.topLoader);
                    }
                }
            } else {
                // No loaded bid: without a top loader the group reports loaded or failed and
                // stops; otherwise the top loader takes the head.
                String log1 = this.logTag + StringDecoder.decode("");
                if (noTopLoader) {
                    loadNext();
                    tryReplaceLoader(null);
                    if (takeLoader() != null) {
                        String log2 = this.logTag
                                + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> notifyLoadedOnlyParallel());
                    } else {
                        String log2 = this.logTag
                                + StringDecoder.decode("")
                                + cacheKey;
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> reportFailedParallel());
                    }
                    loadingInProgress = true;
                    AdWorker adWorker = this.worker;
                    if (adWorker != null) {
                        adWorker.saveCacheOperate(adPositionKey);
                    }
                    return;
                }
                String log2 = this.logTag + StringDecoder.decode("") + cacheKey;
                replaced = true;
                AdLoader top = this.topLoader;
                if (top != null) {
                    AdLoaderStratifyGroup parentGroup = top.getParentAdLoaderStratifyGroup();
                    if (parentGroup != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        parentGroup.removeLoader(this.topLoader, false);
                    }
                }
                insertLoaderAtHead(this.topLoader);
            }
        }
        // Remembers an S2S winner at the head so handleStratifyLoaderResult can recognise its
        // material result.
        if (biddingWon) {
            AdLoader next = getSucceedS2sLoader();
            if (next instanceof AbstractBiddingAdLoader && next.isBiddingMode() && next.isBiddingModeS2s()) {
                pendingS2sLoader = next;
            }
        }
        dispatchWinner();
    }

    private void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    /**
     * 超时后才成功的竞价广告放入缓存
     */
    private void handleLateResult(AdLoader loader) {
        // Only a loader that loaded successfully and is bidding or multilevel is moved to the
        // cache; a save is triggered only when a result was already dispatched.
        if (loader.loadSucceed && (loader.isBiddingMode() || loader.isMultilevelMode())) {
            detachLoader(loader);
            cacheLoader(adPositionKey, loader);
            AdWorker adWorker = this.worker;
            if (loadingInProgress && adWorker != null) {
                adWorker.saveCacheOperate(adPositionKey);
            }
        }
    }

    /**
     * Marks the loader as handled by its parent group before routing its result by mode.
     */
    protected void handleCacheRetrieve(AdLoader loader) {
        loader.markParentHasProcess();
        if (parallelMode) {
            handleLoaderResult(loader);
        } else {
            handleStratifyLoaderResult(loader);
        }
    }

    /**
     * Clears replaced so the next pass decides the head from scratch.
     */
    protected void reloadStratify() {
        replaced = false;
        if (parallelMode) {
            runResolveOnUi();
        } else {
            reloadOnUi();
        }
    }

    /**
     * Also releases the waterfall strategy and drops every pending timeout on both handlers, so no
     * timeout callback runs after release.
     */
    @Override
    public void release() {
        super.release();
        WaterfallAdLoader next = this.nextStrategy;
        if (next != null) {
            next.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    public void runResolveOnUi() {
        ThreadUtils.runInUIThread(() -> resolveAndDispatch(), false);
    }

    /**
     * An S2S bidding loader counts as succeeded once it has a price and has not yet reported a
     * load or failure callback, so it can win on price before its material loads; any other loader
     * needs a successful load result.
     */
    protected boolean isLoaderSucceeded(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Records the failed loader in the group log, routes it through the mode's result handler,
     * then calls loadNext.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoaderFailed(final AdLoader loader) {
        String indexTxt = String.format(StringDecoder.decode(""), logTag, loader.getIndex(), loader.curADSourceEcpmPrice,
                loader.getPositionId(), loader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (parallelMode) {
            handleLoaderResult(loader);
        } else {
            handleStratifyLoaderResult(loader);
        }
        loadNext();
    }

    /**
     * Must be set before startLoading, which starts this strategy or, when it is null, treats the
     * waterfall as finished with no top loader.
     */
    public void setNextStrategy(WaterfallAdLoader s) {
        nextStrategy = s;
    }

    /**
     * Same routing as onLoaderFailed for loaders that reported an error.
     */
    @Override
    protected void onLoaderError(AdLoader loader) {
        String log = logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (parallelMode) {
            handleLoaderResult(loader);
        } else {
            handleStratifyLoaderResult(loader);
        }
        loadNext();
    }

    /**
     * In parallel mode this only checks whether statistics can be reported. Otherwise it reports
     * statistics once the waterfall side allows it, a won S2S bid has settled, and the chain is
     * valid or the timeout has passed. Each check that fails returns without reporting.
     */
    @Override
    protected void loadNext() {
        if (parallelMode) {
            tryRequestBidResult();
            return;
        }
        AdLoaderStratifyGroup parent = parentStrategy;
        if (parent != null) {
            if (!stratifyStarted) {
                String log = logTag
                        + StringDecoder.decode("");
                return;
            }
            if (!parent.isChainValid()) {
                String log = logTag
                        + StringDecoder.decode("");
                return;
            }
        } else if (!stratifyStarted && !timedOut) {
            String log = logTag
                    + StringDecoder.decode("");
            return;
        }
        // A won S2S bid reports at once if a result was dispatched and a head exists; otherwise it
        // waits until reloadAfterDetach has set loadFinished.
        if (biddingWon) {
            if (loadingInProgress && takeLoader() != null) {
                String log = logTag + StringDecoder.decode("");
                getWorker().reportStatistics(positionId);
                return;
            }
            if (!loadFinished) {
                String log = logTag
                        + StringDecoder.decode("");
                return;
            }
        }
        if (!timedOut && !isChainValid()) {
            String log = logTag
                    + StringDecoder.decode("");
            return;
        }
        String log = logTag + StringDecoder.decode("");
        getWorker().reportStatistics(positionId);
    }

    /**
     * Result handler for the parallel path. A late success is cached. After the timeout, other
     * results are only recorded. Otherwise the chain is re-sorted and resolution may be triggered,
     * or the group is marked failed.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        Boolean result = loaderResults.get(loader);
        if (loader.loadSucceed) {
            boolean cacheNow;
            // A success is cached instead of competing when its material timeout already fired, or
            // when it is a bidding or multilevel loader arriving after the overall timeout.
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(result)) {
                loaderResults.remove(loader);
                cacheNow = true;
            } else if (!loader.isBiddingMode() && !loader.isMultilevelMode() || !timedOut) {
                cacheNow = false;
            } else {
                cacheNow = true;
            }
            if (cacheNow) {
                String log = cacheKey + StringDecoder.decode("") + loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader);
                cacheLoader(adPositionKey, loader);
                if (loadingInProgress) {
                    AdWorker adWorker = this.worker;
                    if (adWorker != null) {
                        adWorker.saveCacheOperate(adPositionKey);
                    }
                }
                return;
            }
        }
        // After the timeout nothing competes any more; a priced S2S bid with no material request
        // gets its finish times stamped and a load report with code 500.
        if (timedOut) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loaderResults.containsKey(loader)) {
                long finishTimeMillis = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishTimeMillis);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishTimeMillis);
                }
                String log = logTag + StringDecoder.decode("");
                AdStatisticsReporter.reportAdLoad(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                String log = logTag + StringDecoder.decode("");
            }
            return;
        }
        // Cancels every pending mainHandler callback, including the overall bidding timeout, then
        // triggers one early resolve while bids are still outstanding.
        if (isChainValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            if (!retryScheduled && !isAllBiddingResultReady()) {
                retryScheduled = true;
                String log = logTag
                        + StringDecoder.decode("");
                runResolveOnUi();
            }
        }
        // An S2S loader that only has its price yet: start fetching the material with a timeout
        if (!loaderResults.containsKey(loader) && loader instanceof AbstractBiddingAdLoader && loader.isBiddingMode()
                && loader.isBiddingModeS2s() && !loader.loadSucceed && !loader.hasCallBackADLoadORADFailed) {
            loaderResults.put(loader, Boolean.FALSE);
            scheduleS2sTimeout(loader);
            String log = logTag + StringDecoder.decode("") + loader.getSceneAdId()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("");
            ((AbstractBiddingAdLoader) loader).startBiddingCountdown();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        String log = logTag + StringDecoder.decode("") + loader.getSceneAdId()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
        // A final result for this loader cancels its material timeout and clears its entry.
        messageHandler.removeMessages(1, loader);
        loaderResults.remove(loader);
        if (isLoaderSucceeded(loader)) {
            // A loaded loader is moved to the chain's tail and put in the cache; the best loaded
            // bid then moves to the head unless a result was already dispatched.
            if (loader.loadSucceed) {
                releaseWorkerCache(loader);
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, false);
                cacheLoader(adPositionKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
            }
            AdLoader best = findBestSucceedLoader();
            if (best != null) {
                best.setParentAdLoaderStratifyGroup(this);
                String log1 = logTag
                        + StringDecoder.decode("")
                        + best.getPositionId() + StringDecoder.decode("") + best.getEcpmByProperty();
                if (!loadingInProgress) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(best, false);
                    insertLoaderAtHead(best);
                }
            }
            if (isAllBiddingResultReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    replaced = true;
                    String log1 = logTag + best.getPositionId() + StringDecoder.decode("")
                            + best.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + best.getParentAdLoaderStratifyGroup();
                }
                runResolveOnUi();
            } else {
                String log1 = logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        // A loader without success still lets resolution run when all bids are in and some loaded
        // bid exists.
        if (isAllBiddingResultReady() && findBestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            runResolveOnUi();
            return;
        }
        // All finished with no success: the group is marked failed and resolution re-runs to fall
        // back to the waterfall or report failure.
        if (noLoaderHasResult()) {
            mainHandler.removeCallbacksAndMessages(null);
            String log1 = logTag + StringDecoder.decode("");
            setLoadFailed(true);
            reloadStratify();
        }
    }

    /**
     * Starts the waterfall first. With no next strategy, the waterfall is treated as finished with
     * no top loader. An empty chain resolves at once. Otherwise every loader is started, one
     * request is counted per loader, and the overall bidding timeout is posted after startTime.
     */
    @Override
    public void startLoading() {
        loaders.clear();
        WaterfallAdLoader next = this.nextStrategy;
        if (next != null) {
            next.startLoading();
        } else {
            noTopLoader = true;
            stratifyStarted = true;
        }
        if (isEmpty()) {
            reloadStratify();
            return;
        }
        AdLoader node = firstLoader;
        new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(parallelMode ? "" : "")).toString();
        for (; node != null; node = node.getNextLoader()) {
            String sender = StringDecoder.decode(node.isMultilevelMode() ? ""
                    : node.isBiddingModeS2s() ? "" : node.isBiddingMode() ? "" : "");
            String log = logTag + StringDecoder.decode("") + node.getIndex()
                    + StringDecoder.decode("") + node.getPositionId() + StringDecoder.decode("")
                    + node.getSource().getSourceType() + StringDecoder.decode("") + sender
                    + StringDecoder.decode("");
            node.load();
            getWorker().incrementRequestNum(positionId);
        }
        mainHandler.postDelayed(() -> onBiddingTimeoutTick(), startTime);
    }

    public WaterfallAdLoader getNextStrategy() {
        return nextStrategy;
    }

    /**
     * Only meaningful after replaced is set; it delegates to the head loader's
     * getSucceedLoaderConsiderS2S and returns null for an empty chain.
     */
    public AdLoader getSucceedS2sLoader() {
        if (replaced) {
            AdLoader first = firstLoader;
            if (first != null) {
                return first.getSucceedLoaderConsiderS2S();
            }
        }
        return null;
    }

    /**
     * Result handler for the non-parallel path. It checks in order for the pending S2S winner,
     * then the pendingLoader, then results after the timeout, then ordinary results.
     */
    protected void handleStratifyLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        AdLoader s2sLoader = this.pendingS2sLoader;
        if (s2sLoader != null && loader == s2sLoader) {
            // Its material timeout already fired and the loader was detached, so a successful S2S
            // load is only kept in loaders.
            if (reloadPending) {
                String log = this.logTag
                        + StringDecoder.decode("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    loaders.add(loader);
                }
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                // The material arrived in time: the timeout is cancelled and the winner is
                // reported loaded, with loadingInProgress set to block further dispatches.
                if (loader.loadSucceed) {
                    releaseWorkerCache(loader);
                    onSelectWinner(loader, topLoader);
                    AdLoader result = takeLoader();
                    String desc = result != null
                            ? StringDecoder.decode("") + result.getSceneAdId() + StringDecoder.decode("")
                            + result.getPositionId() + StringDecoder.decode("") + result.getEcpmByProperty()
                            + StringDecoder.decode("") : "";
                    String log = this.logTag + StringDecoder.decode("") + desc;
                    String log1 = this.logTag
                            + StringDecoder.decode("");
                    tryReplaceLoader(result);
                    AdLoader current = takeLoader();
                    String currentDesc = current != null
                            ? StringDecoder.decode("") + current.getSceneAdId() + StringDecoder.decode("")
                            + current.getPositionId() + StringDecoder.decode("") + current.getEcpmByProperty()
                            + StringDecoder.decode("") : "";
                    String log2 = this.logTag + StringDecoder.decode("") + currentDesc;
                    ThreadUtils.runInUIThread(() -> notifyLoadedWithStats());
                    loadingInProgress = true;
                    AdWorker adWorker = this.worker;
                    if (adWorker != null) {
                        adWorker.saveCacheOperate(adPositionKey);
                    }
                    return;
                }
                String log = this.logTag
                        + StringDecoder.decode("")
                        + this.pendingS2sLoader.getPositionId();
                String log1 = this.logTag + StringDecoder.decode("") + this.pendingS2sLoader.getPositionId();
                // The material failed: the winner is detached and resolution re-runs, and this
                // result still continues into the checks below.
                reloadAfterDetach(this.pendingS2sLoader);
            }
        }
        AdLoader pending = this.pendingLoader;
        // This loader's result is never dispatched: a success cancels the pending timeout and goes
        // to the cache, and a failure is left to that timeout.
        if (pending != null && loader == pending) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(adPositionKey, loader);
                this.pendingLoader = null;
                String log = this.logTag
                        + StringDecoder.decode("");
            } else {
                String log = this.logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        // After the timeout a priced S2S bid without a result gets a load report with code 500,
        // then any late success goes to the cache.
        if (timedOut) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long finishTimeMillis = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishTimeMillis);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishTimeMillis);
                }
                String log = this.logTag + StringDecoder.decode("");
                AdStatisticsReporter.reportAdLoad(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                String log = this.logTag + StringDecoder.decode("");
            }
            handleLateResult(loader);
            return;
        }
        // Moves the best candidate, which may be a priced S2S bid, to the head; resolution runs
        // only once the chain is valid.
        if (isLoaderSucceeded(loader)) {
            if (loader.loadSucceed) {
                releaseWorkerCache(loader);
            }
            AdLoader best = findBestLoaderWithResult();
            if (best != null) {
                String log = this.logTag
                        + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(best, false);
                insertLoaderAtHead(best);
            }
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    replaced = true;
                    String log = this.logTag + best.getPositionId() + StringDecoder.decode("")
                            + best.getSource().getSourceType();
                }
                reloadOnUi();
            } else {
                String log = this.logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        if (isChainValid() && hasBestLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            reloadOnUi();
            return;
        }
        // Every loader failed: the group is marked failed and resolution re-runs so the top loader
        // or a failure report can follow.
        if (allLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            String log = this.logTag + StringDecoder.decode("");
            setLoadFailed(true);
            reloadStratify();
        }
    }

    public void reloadOnUi() {
        ThreadUtils.runInUIThread(() -> runPriorityLoad(), false);
    }

    @Override
    public AdLoader takeNextLoader(boolean replaceFlag) {
        if (replaced) {
            AdLoader top = firstLoader;
            if (top != null) {
                return top.getSucceedLoader();
            }
            if (!replaceFlag) {
                return null;
            }
            AdLoader workerLoader = fetchWorkerLoader(false);
            if (workerLoader != null) {
                String log = logTag + StringDecoder.decode("")
                        + workerLoader.getPositionId();
                insertLoaderAtHead(workerLoader);
                return takeLoader();
            }
        }
        return null;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (!(arg instanceof WaterfallAdLoader.AdEvent)) {
            return;
        }
        WaterfallAdLoader.AdEvent event = (WaterfallAdLoader.AdEvent) arg;
        String eventKey = event.type;
        if (StringDecoder.decode("").equals(eventKey)) {
            String log = logTag + StringDecoder.decode("");
            if (parallelMode) {
                runResolveOnUi();
            } else {
                reloadOnUi();
            }
            loadNext();
        } else if (StringDecoder.decode("").equals(eventKey)) {
            appendStrategyLog(event.owner);
            applyParentStrategy(event.owner);
        } else if (StringDecoder.decode("").equals(eventKey)) {
            String log = logTag
                    + StringDecoder.decode("")
                    + event.ecpm;
            ThreadUtils.runInUIThread(() -> onPriceEvent(event));
        }
    }
}
