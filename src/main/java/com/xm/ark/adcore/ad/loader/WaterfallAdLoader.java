/*
 * Runs one stratify level of an ad waterfall. startLoading starts every loader in the level's
 * linked chain at once, then queues a delayed second pass, startLoading2, on the main looper. That
 * pass tries a freshly created loader or borrows the best loader from the worker's strategy
 * groups. Loader outcomes reach handleLoaderResult through onLoaderFailed and onLoaderError, which
 * updates a shared cursor, tracks the lowest-weight success and picks a winner once
 * isPrecedingFinished holds for it. When the level runs out, finishLoading starts the parent group
 * or, at the top, reports the final result, as AdEvents to observers when any exist and otherwise
 * to the IAdListener on the UI thread.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;

public abstract class WaterfallAdLoader extends AdLoaderStratifyGroup {
    /**
     * Own cursor, written by updateCursor; resolveCursor may return an ancestor's cursor instead
     * when that one has a pendingLoader.
     */
    private final LoaderCursor cursor = new LoaderCursor();
    /**
     * Created lazily by addObserver. While it has at least one observer, loadNext,
     * notifyFinalResult, notifyLoaderSelected and finishLoading publish AdEvents instead of
     * calling the listener.
     */
    protected AdObservable adObservable;
    /**
     * Lowest-weight successful loader seen so far in non-bidding mode; handleLoaderResult promotes
     * it to winner once isPrecedingFinished holds for it.
     */
    private AdLoader bestLoader;
    // 是否已经选出了合适的Loader
    protected boolean winnerSelected;
    /**
     * All delayed work here runs on the main thread, and clearing this handler's queue cancels the
     * queued second pass.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ecpm of the chain's last loader, recorded by startLoading; -1 means no chain was started, so
     * finishLoading sends no ecpm event.
     */
    private double lastEcpm = -1;

    public WaterfallAdLoader(AdWorkerState state) {
        super(state);
    }

    private void startLoading2() {
        bidding  = true;

        replaced = false;
        // A non-null loader from createLoader with index 0 becomes the head of the chain and is
        // reported as selected at once.
        AdLoader mLoader = createLoader(adPositionKey, 0);
        if (mLoader != null) {
            String message = logTag + StringDecoder.decode("")
                    + mLoader.getPositionId();

            // 插入在loaders在头部
            insertLoaderAtHead(mLoader);

            replaced = true;
            notifyLoaderSelected(mLoader);
            String nextMessage = logTag + StringDecoder.decode("");
            loadNext();
        } else {
            String message = logTag + StringDecoder.decode("");
            // Only the top-level group searches the strategy chain; a nested group with no created
            // loader goes to finishLoading, which starts its parent.
            if (parentGroup == null) {
                AdLoaderStratifyGroup group = getWorker().getCurrentStrategy();
                // Walks from the worker's current strategy up through parent groups and stops at
                // the first group whose non-empty list yields a pick; this group's loaders list is
                // then cleared so only the borrowed loader remains in it.
                while (group != null) {
                    if (group.loaders.size() > 0) {
                        AdLoader loader = pickBestLoader(group.loaders);
                        if (loader != null) {
                            String pickedMessage = logTag + StringDecoder.decode("")
                                    + loader.getPositionId();
                            insertLoaderAtHead(loader);
                            replaced = true;
                            loaders.clear();
                            notifyLoaderSelected(loader);
                            break;
                        }
                    }
                    group = group.getParentGroup();
                }

                String nextMessage = logTag + StringDecoder.decode("");
                loadNext();
            }
            // a loader picked above was already told as loaded through notifyLoaderSelected
            if (!replaced) {
                finishLoading();
            }
        }
    }

    /**开始加载*/
    private void scheduleLoad() {
        // postDelayed takes startTime as milliseconds; release, a chosen winner or an all-failed
        // level remove this from the queue.
        mainHandler.postDelayed(this::startLoading2,startTime);
    }

    /**
     * loader就绪后加入列表
     */
    private void onLoaderReady(AdLoader loader) {

        // A null loader skips the bookkeeping but still reaches loadIfEmpty.
        if (loader != null ) {
            String message = logTag + StringDecoder.decode("") + loader.getIndex()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("")
                    + loader.getPositionId();
            logBuffer.append(StringDecoder.decode(""));
            // The ready loader is detached, cached under adPositionKey and passed to appendLoader,
            // then this group is marked finished and the loader remembered in loaders.
            detachLoader(loader);
            cacheLoader(adPositionKey, loader);
            logBuffer.append(StringDecoder.decode(""));
            appendLoader(loader);
            finished = true;
            loaders.add(loader);
            // After a winner is picked, each later ready loader triggers a cache save for the
            // position.
            if (winnerSelected) {
                worker.saveCacheOperate(adPositionKey);
            }
        } else {
            String message = logTag + StringDecoder.decode("");
        }
        loadIfEmpty();
    }

    /**
     * 更新游标
     */
    private void updateCursor() {
        // 第一个
        AdLoader loader = firstLoader;
        // 只要第一个符合条件并且complete为true
        while (loader != null && loader.mHasLoadResult) {
            // pendingLoader moves over the finished prefix until it holds a success, and a success
            // kept from an earlier call is not replaced. Example: A failed, B succeeded, C failed,
            // D still loading leaves pendingLoader on B; if A, B and C all failed it ends on C.
            LoaderCursor cursor = this.cursor;
            AdLoader pendingLoader = cursor.pendingLoader;
            if (pendingLoader != null) {
                if (!pendingLoader.loadSucceed) {
                    cursor.pendingLoader = loader;
                }
            } else {
                cursor.pendingLoader = loader;
            }
            loader = loader.getNextLoader();
        }
        // currentLoader changes only when a pendingLoader exists; with no bestLoader, no next
        // loader and no parent firstLoader it also stays as it was.
        LoaderCursor cursor = this.cursor;
        AdLoader pendingLoader = cursor.pendingLoader;

        // 选出下一个loader：优先bestLoader，其次下一个loader，最后父策略组的第一个loader
        if (pendingLoader != null) {
            if (bestLoader != null) {
                cursor.currentLoader = bestLoader;
            } else {
                AdLoader nextLoader = pendingLoader.getNextLoader();
                if (nextLoader != null) {
                    this.cursor.currentLoader = nextLoader;
                } else {
                    AdLoaderStratifyGroup p = this.parentGroup;
                    if (p != null) {
                        AdLoader pLoader = p.firstLoader;
                        if (pLoader != null) {
                            this.cursor.currentLoader = pLoader;
                        }
                    }
                }
            }
        }

    }

    /**
     * 优先使用父策略组的游标
     */
    private LoaderCursor resolveCursor() {
        LoaderCursor cursor;
        AdLoaderStratifyGroup parentGroup = this.parentGroup;
        if (parentGroup != null && parentGroup instanceof WaterfallAdLoader) {
            // Recursion climbs every WaterfallAdLoader ancestor, so the outermost one with a
            // pendingLoader wins. Example: grandparent G has one, parent P has none; G returns its
            // own cursor, P sees it pending and returns it, and so does this group.
            LoaderCursor parentCursor = ((WaterfallAdLoader) parentGroup).resolveCursor();
            if (parentCursor.pendingLoader != null) {
                cursor = parentCursor;
            } else {
                cursor = this.cursor;
            }
        } else {
            cursor = this.cursor;
        }
        return cursor;
    }

    /**
     * Called on the UI thread by notifyFinalResult; unlike reportSuccess it writes nothing to the
     * worker log.
     */
    private void notifyAdLoaded() {
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }


    /**
     * Run on the UI thread by notifyLoaderSelected; appends the winner's source type, stratify
     * level, weight, target flag and position id to the worker log before telling the listener.
     */
    private void reportSuccess(AdLoader loader) {
        // 上报
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + stratifyLevel);
            worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isTargetWorker());
            worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        String message = logTag + StringDecoder.decode("");

        IAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Run on the UI thread by notifyFinalResult when no loader can be taken; logs to the worker
     * when present, then calls onAdFailed.
     */
    private void reportFailure() {
        // 上报失败
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Package-private access to the log buffer that the callbacks append to; finishLoading empties
     * it before starting the parent.
     */
    StringBuffer getLogBuffer(){
        return logBuffer;
    }

    /**
     * 查找有效的loader
     */
    public AdLoader findReadyLoader( boolean assist) {

        // Returns a loader only after replaced is set. With a chain it returns the head's
        // succeeded loader; with an empty chain it returns null unless assist is true, in which
        // case it pulls a loader from the worker, puts it at the head and checks again through
        // recursion.
        if (replaced) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            } else {
                if (!assist) {
                    return null;
                }
            }

            AdLoader loader;
            loader = fetchWorkerLoader(false);

            if (loader != null) {
                String message = logTag + StringDecoder.decode("")
                        + loader.getPositionId();
                replaced = true;
                insertLoaderAtHead(loader);
                 //启用递归
                return findReadyLoader(assist);
            }
        }
        return null;
    }

    @Override
    public void release(){
        // 清空所有的handler消息
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }


    /**
     * 当单个loader内部返回失败
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {
        // Logging and handleLoaderResult come before loadNext so that cursor, bestLoader and
        // winner state are up to date when statistics are reported.
        String message = logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + loader.getEcpm();

        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        handleLoaderResult(loader);

        loadNext();
    }


    /**
     * 当单个loader内部返回异常
     */
    @Override
    protected void onLoaderError(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");

        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        // Treated exactly as a failure: one pass through handleLoaderResult, then loadNext.
        handleLoaderResult(loader);
        loadNext();
    }

    @Override
    protected void loadNext() {
        // With observers it only publishes an event; without them every branch below only decides
        // whether to call reportStatistics for positionId.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            adObservable.notifyObservers(event);
        } else {
            // An all-failed level reports only at top level; a nested level reports nothing here.
            if (isAllLoadFailed()) {
                if (parentGroup == null){
                    getWorker().reportStatistics(positionId);
                }
            } else {
                if (isChainValid() && !replaced) {
                    if (parentGroup == null){
                        getWorker().reportStatistics(positionId);
                    }
                } else {
                    // Reached when the chain is invalid or a replacement was made. Non-bidding
                    // reports only for a valid chain; bidding reports when a loader can be taken,
                    // at top level, or when the chain is valid.
                    if (!bidding){
                            // 非竞价
                            if (isChainValid()){
                                getWorker().reportStatistics(positionId);
                            }
                    }else if (takeLoader() != null) {
                            getWorker().reportStatistics(positionId);

                    }
                    else if (parentGroup == null){
                            getWorker().reportStatistics(positionId);

                    } else if (isChainValid()) {
                            getWorker().reportStatistics(positionId);
                    }

                }

            }
        }
    }

    @Override
    public void startLoading() {
        // loaders holds ready or borrowed loaders from the last run, so it is reset first; an
        // empty chain goes straight to finishLoading.
        loaders.clear();

        if (isEmpty()) {
            finishLoading();
        } else {
            AdLoader nextLoader;
            // Every loader in the chain is started in one pass without waiting, each start counts
            // as one request for positionId, and the next link is read after load returns.
            for (AdLoader loader = firstLoader; loader != null; loader = nextLoader) {
                String message = logTag + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("");

                logBuffer.append(StringDecoder.decode(""))
                        .append(getStratifyLevel())
                        .append(StringDecoder.decode(""));
                loader.load();

                getWorker().incrementRequestNum(positionId);
                nextLoader = loader.getNextLoader();

                // Only the tail sets lastEcpm; a chain with ecpm 30, 20 and 10 records 10.
                if (nextLoader == null) {
                    lastEcpm = loader.getEcpm();
                }
            }

            // The second pass is queued only after all loads have started, and the cursor begins
            // at the head.
            scheduleLoad();
            cursor.currentLoader = firstLoader;

        }
    }

    /**
     * Top-level final step called from finishLoading. A successful tryReplaceLoader marks
     * replaced; takeLoader then decides between notifyAdLoaded and reportFailure, both posted to
     * the UI thread, and the cache for adPositionKey is saved either way.
     */
    protected void notifyFinalResult() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            adObservable.notifyObservers(event);
        } else {
            if (tryReplaceLoader(null)) {
                replaced = true;
            }

            if (takeLoader() != null) {
                loading = true;
                replaced = true;
                String message = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdLoaded);
            } else {
                String message = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::reportFailure);
            }

            AdWorker worker = this.worker;
            if (worker != null) {
                worker.saveCacheOperate(adPositionKey);
            }
        }
    }

    /**
     * The observer event carries this group as owner. Without observers the taken loader goes to
     * tryReplaceLoader, success for the given loader is reported on the UI thread, and the cache
     * is saved.
     */
    protected void notifyLoaderSelected(AdLoader loader) {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.owner = this;
            adObservable.notifyObservers(event);
        } else {
            tryReplaceLoader(takeLoader());
            String message = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(()->reportSuccess(loader));
            AdWorker worker = this.worker;
            if (worker != null) {
                worker.saveCacheOperate(adPositionKey);
            }
        }
    }

    protected boolean hasObservers() {
        return adObservable != null && adObservable.countObservers() > 0;
    }

    protected LoaderCursor getCursor() {
        return resolveCursor();
    }

    protected void handleLoaderResult(AdLoader loader) {
        // An empty chain returns before the cursor update, so none of the handling below runs for
        // it.
        if (this.isEmpty()){
            String message = logTag + StringDecoder.decode("");
            return;
        }
        //更新游标
        updateCursor();

        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));

        if (loader.loadSucceed) {
            // On success the worker's cache for this loader is released first, then the path
            // splits on bidding.
            releaseWorkerCache(loader);

            if (bidding){
                // 竞价类型
                onLoaderReady(loader);
            }else{
                // 非竞价
                boolean finishedInHigher = isPrecedingFinished(loader);

                // A winner is chosen at once only when none exists yet and isPrecedingFinished
                // holds; the queued second pass is cancelled, and the loader is cached and moved
                // to the head before being reported.
                if (!winnerSelected && finishedInHigher) {
                    mainHandler.removeCallbacksAndMessages(null);
                    replaced = true;
                    logBuffer.append(StringDecoder.decode(""));

                    detachLoader(loader);
                    cacheLoader(adPositionKey, loader);
                    //当前结束的loader放到队列头
                    insertLoaderAtHead(loader);

                    String message = logTag + StringDecoder.decode("") + loader.getIndex()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("")
                            + loader.getPositionId();

                    bestLoader = loader;
                    notifyLoaderSelected(loader);
                    winnerSelected = true;
                } else {
                    // bestLoader为空或其权重值大于当前loader时替换
                    if (bestLoader == null || bestLoader.getWeightL() > loader.getWeightL()) {
                        // Lower weight ranks higher: a best of weight 5 is replaced by a loader of
                        // weight 3 but kept against one of weight 7.
                        bestLoader = loader;
                    }

                    String message = logTag + StringDecoder.decode("") + loader.getIndex()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("")
                            + loader.getPositionId();

                    logBuffer.append(StringDecoder.decode(""));
                    // A success that cannot win yet is still detached and cached so it can be
                    // promoted later.
                    detachLoader(loader);
                    cacheLoader(adPositionKey, loader);
                }
            }

        } else {
            String message = logTag + StringDecoder.decode("") + loader.getIndex()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("")
                    + loader.getPositionId();

            // In bidding mode a failure changes nothing further here.
            if (bidding)  {
                String biddingMessage = logTag + StringDecoder.decode("");
                return;
            }

            AdLoader bestLoader = this.bestLoader;
            // The else branch promotes bestLoader when it exists, no winner is chosen and
            // isPrecedingFinished now holds for it, so a failure ahead of it can unblock it.
            // Example: C succeeded while A and B were loading; after both fail, C is put at the
            // head and reported.
            if (bestLoader == null || winnerSelected || !isPrecedingFinished(bestLoader)) {
                // The level gives up only when every loader failed and no best exists: queued work
                // is cancelled, loaders cleared and finishLoading moves on.
                if (isAllLoadFailed() && this.bestLoader == null) {
                    mainHandler.removeCallbacksAndMessages(null);
                    replaced = false;
                    clearLoaders(true);

                    if (!bidding) {
                        String finishMessage = logTag + StringDecoder.decode("");
                        finishLoading();
                    }
                }
            }else {
                mainHandler.removeCallbacksAndMessages(null);
                replaced = true;

                String selectedMessage = logTag + StringDecoder.decode("") + bestLoader.getIndex()
                        + StringDecoder.decode("") + bestLoader.getPositionId()
                        + StringDecoder.decode("")
                        + bestLoader.getPositionId();

                insertLoaderAtHead(bestLoader);
                notifyLoaderSelected(bestLoader);
                winnerSelected = true;
                return;
            }

            // Any other failure that picks no winner falls through to loadIfEmpty.
            loadIfEmpty();

        }
    }

    public void addObserver(BiddingAdLoaderGroup observer) {
        // The observable is created on first use; from then on results go out as AdEvents rather
        // than listener calls.
        if (adObservable == null) {
            adObservable = new AdObservable();
        }
        adObservable.addObserver(observer);

    }

    protected void finishLoading() {
        // The ecpm event goes out only if startLoading recorded a tail ecpm, and it is sent before
        // the parent handoff or final result.
        if (hasObservers() && (lastEcpm >= 0)) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.ecpm = lastEcpm;
            adObservable.notifyObservers(event);
        }
        // A nested level clears its log buffer and starts its parent group; only the top level
        // reports the result and sets winnerSelected.
        if (parentGroup != null) {
            String message = logTag + StringDecoder.decode("");
            logBuffer.setLength(0);
            parentGroup.startLoading();
        } else {
            String message = logTag + StringDecoder.decode("");
            notifyFinalResult();
            winnerSelected = true;
        }
    }

     @Override
    public AdLoader takeNextLoader( boolean assist) {
        // Looks in this level first, then asks each parent in turn through the same method.
        AdLoader loader = findReadyLoader( assist);
        if (loader != null) {
            return loader;
        } else if (parentGroup != null) {
            return parentGroup.takeNextLoader( assist);
        }
        return null;
    }

    /**
     * Message sent to observers; ecpm is filled only by finishLoading and owner only by
     * notifyLoaderSelected.
     */
    public static final class AdEvent {

        public static final String KIND_ONE = StringDecoder.decode("");

        public static final String KIND_TWO = StringDecoder.decode("");

        public static final String KIND_THREE = StringDecoder.decode("");

        public final String type;

        public double ecpm;

        public WaterfallAdLoader owner;

        public AdEvent(String type) {
            this.type = type;
        }
    }

    /**
     * Chain position: pendingLoader is the finished loader that updateCursor settled on,
     * currentLoader the one chosen to go next.
     */
    public static final class LoaderCursor {

        public AdLoader pendingLoader;

        public AdLoader currentLoader;
    }

    public static final class AdObservable extends Observable {

        @Override
        public void notifyObservers(Object arg) {
            // setChanged is needed because Observable.notifyObservers does nothing unless the
            // changed flag is set; the superclass clears the flag again after notifying.
            setChanged();
            super.notifyObservers(arg);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
