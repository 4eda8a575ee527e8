/*
 * Wraps one ad loader as a stratify group, reports whether it loaded, and at show time may swap it
 * for another loader before showing. create builds the group and attaches the loader as both head
 * and tail of the chain. startLoading posts reloadCurrent to the UI thread; that runs
 * onLoaderFailed and then handleLoadResult, which sets the shared replaced flag from the loader's
 * loadSucceed and notifies the listener on the UI thread. canShow, showAd and takeNextLoader all
 * read replaced or the head loader. When the head is a cached, VAD or high-eCPM-pool entry marked
 * as already shown, they fetch a replacement from the worker and put it at the head.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdStatisticsReporter;

public class AdStratifyGroup extends AdLoaderStratifyGroup {
    /**
     * Builds logTag from adSourceKey, the scene tag, stratifyLevel and a tag chosen by
     * StratifyModeConfig.isAlternateMode(). logTag is the prefix of the log strings assembled
     * throughout the class.
     */
    public AdStratifyGroup(AdWorkerState state) {
        super(state);
        String defaultTag = StringDecoder.decode("");
        String stratifyTag = StratifyModeConfig.isAlternateMode() ? StringDecoder.decode("") : defaultTag;
        logTag = StringDecoder.decode("") + adSourceKey + StringDecoder.decode("") + state.getSceneTag()
                 + StringDecoder.decode("") + stratifyLevel + StringDecoder.decode("") + stratifyTag
                 + StringDecoder.decode("");
    }


    /**
     * No load request is made here. Passing firstLoader to onLoaderFailed sends it into
     * handleLoadResult, so the group's outcome rests on the loadSucceed flag the loader already
     * carries.
     */
    private void reloadCurrent() {
        onLoaderFailed(firstLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Turns the loader's result into group state. With no loader in the group it returns before
     * changing replaced or notifying anyone. Otherwise replaced mirrors loader.loadSucceed, and
     * canShow, showAd and takeNextLoader depend on it. For example, loadSucceed true sets replaced
     * to true and posts notifyAdLoaded; false sets it to false, posts notifyAdFailed, and a later
     * showAd then reports -500.
     */
    private void handleLoadResult(AdLoader loader) {
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (loader.loadSucceed) {
            replaced = true;
            // The taken loader is used only to build the winner text; a null result leaves that
            // text empty.
            AdLoader winLoader = takeLoader();
            final String winLog;
            if (winLoader != null) {
                winLog = StringDecoder.decode("") + winLoader.getSceneAdId()
                         + StringDecoder.decode("") + winLoader.getPositionId()
                         + StringDecoder.decode("") + winLoader.getEcpmByProperty()
                         + StringDecoder.decode("");
            } else {
                winLog = "";
            }

            final String prefLogParam = logTag
                                        + StringDecoder.decode("") + loader.getIndex()
                                        + StringDecoder.decode("") + loader.getPositionId()
                                        + StringDecoder.decode("") + loader.getPositionId();
            final String logW = logTag + StringDecoder.decode("") + winLog;
            // Listener callbacks are posted to the UI thread rather than run on the calling
            // thread.
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
        } else {
            replaced = false;
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Creating the group this way guarantees the loader is attached before startLoading checks
     * isEmpty.
     */
    public static AdStratifyGroup create(AdWorkerState state, AdLoader loader) {
        AdStratifyGroup strategyAdLoader = new AdStratifyGroup(state);
        strategyAdLoader.attachLoader(loader);
        for (int i = 0; i < 10; i++) {}
        return strategyAdLoader;
    }

    /**
     * 通知广告填充失败
     */
    private void notifyAdFailed() {
        // Copying the field into a local means the null check and the call see the same listener,
        // even though this runs later on the UI thread.
        IAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 通知广告加载成功
     */
    private void notifyAdLoaded() {
        String logTag = this.logTag + StringDecoder.decode("");
        IAdListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onAdLoaded();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Makes a one-element chain in which the loader is both head and tail.
     */
    private void attachLoader(AdLoader firstLoader) {
        this.firstLoader = firstLoader;
        this.lastLoader = firstLoader;
        // A loader with no parent, or whose parent is another kind of group, is unlinked and
        // adopted by this group. If its parent is already an AdStratifyGroup, that parent is left
        // unchanged.
        if (firstLoader.getParentAdLoaderStratifyGroup() == null
            || !(firstLoader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup)) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(firstLoader);
            // Head and tail are set again after detachLoader, so the chain holds this loader
            // whatever detachLoader changed.
            this.firstLoader = firstLoader;
            this.lastLoader = firstLoader;
            firstLoader.setParentAdLoaderStratifyGroup(this);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null loader is ignored. Any other loader goes to handleLoadResult, which checks
     * loadSucceed, so a loader reported here can still set replaced to true.
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {
        if (loader == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        final String preLogParam = logTag
                                   + StringDecoder.decode("") + loader.getIndex()
                                   + StringDecoder.decode("") + loader.getPositionId()
                                   + StringDecoder.decode("");
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Requires a non-null loader, because loader.getIndex() is called before anything checks it.
     * After that it takes the same path as onLoaderFailed.
     */
    @Override
    protected void onLoaderError(AdLoader loader) {
        final String preLogParam = logTag
                                   + StringDecoder.decode("") + loader.getIndex()
                                   + StringDecoder.decode("") + loader.getPositionId()
                                   + StringDecoder.decode("");
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void startLoading() {
        // An empty group returns without any listener callback, so neither onAdLoaded nor
        // onAdFailed is sent.
        if (isEmpty()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        final String loadLog = logTag + StringDecoder.decode("") + firstLoader.getPositionId();

        ThreadUtils.runInUIThread(this::reloadCurrent, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns true whenever a head loader exists, unless a swap changes the head first. A swap
     * happens when the head is a cached, VAD or high-eCPM-pool entry marked as transfer-shown and
     * the worker supplies a replacement. The check is then repeated for the new head. If no
     * replacement is found, the old head still yields true.
     */
    @Override
    public boolean canShow() {
        AdLoader tryLoader = takeLoader();
        if (tryLoader != null) {
            if (tryLoader.isCache() || tryLoader.isVADPosIdRequest() || tryLoader.isHighEcpmPoolCache()) {

                if (tryLoader.isHasTransferShow()) {
                    // The high-eCPM-pool flag of the current head selects which pool the worker
                    // draws from.
                    AdLoader preLoader = fetchWorkerLoader(tryLoader.isHighEcpmPoolCache());
                    if (preLoader != null) {
                        final String prePosIdLog = logTag
                                                   + StringDecoder.decode("") + preLoader.getPositionId();
                        logBuffer.append(StringDecoder.decode(""));
                        detachLoader(tryLoader);
                        insertLoaderAtHead(preLoader);
                        // The recursion ends once the new head no longer needs a swap or the
                        // worker has no replacement.
                        boolean show = canShow();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return show;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {}
            return true;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int dummyWindowId) {
        final String prefixLog = logTag + StringDecoder.decode("");

        // Showing proceeds only after a successful load has set replaced.
        if (replaced) {
            AdLoader loader = takeLoader();
            if (loader == null) {
                // Without a loader, the failure is reported as 506 directly to the listener when
                // the worker asks for show-failed notices. Otherwise it goes through
                // notifyShowFailed as 509.
                if (getWorker() != null && getWorker().shouldNotifyShowFailed()) {
                    IAdListener2 listener = this.listener;
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                }
                final String errLog = logTag + StringDecoder.decode("");
                notifyShowFailed(new ErrorInfo(509, StringDecoder.decode("")));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // The loader is re-parented to this group before any swap or show.
            loader.setParentAdLoaderStratifyGroup(this);
            final String loaderParamLog = logTag
                                          + StringDecoder.decode("");

            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {

                // This is the same swap rule as canShow. When a replacement exists, showAd
                // recurses with it at the head. If none exists, a show-fail stat is recorded and
                // the error is reported as 506 or 503 by the same worker and listener test.
                if (loader.isHasTransferShow()) {
                    final String posIdLog = logTag
                                            + StringDecoder.decode("") + loader.getPositionId();

                    AdLoader preLoader = fetchWorkerLoader(loader.isHighEcpmPoolCache());
                    if (preLoader != null) {
                        final String winLog = logTag +
                                              StringDecoder.decode("") + preLoader.getPositionId();
                        logBuffer.append(StringDecoder.decode(""));
                        detachLoader(loader);
                        insertLoaderAtHead(preLoader);
                        this.showAd(activity, dummyWindowId);
                    } else {
                        final String excLog = logTag
                                              + StringDecoder.decode("");
                        if (getWorker() != null && getWorker().shouldNotifyShowFailed()) {
                            if (this.listener != null) {
                                loader.showFailStat(StringDecoder.decode(""));
                                this.listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                return;
                            }
                        }
                        loader.showFailStat(StringDecoder.decode(""));
                        this.notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            }

            AdLoader finalLoader;
            final String logParams = logTag
                                    + StringDecoder.decode("") + loader.getPositionId();
            // The impression-limit result is passed to both selection paths below.
            final boolean positionIsLimit = ImpressionLimiter.isImpressionLimited(loader);
            // Without sorting, pollLoader may offer a replacement for the loader. With sorting,
            // obtainLoaders returns a pair of winner and loser.
            if (!sortEnabled) {
                if ((finalLoader = pollLoader(loader, positionIsLimit)) != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(loader);
                    insertLoaderAtHead(finalLoader);
                    // A displaced loader that did not come from the cache is stored under
                    // adPositionKey, and the worker records the cache operation.
                    if (!loader.isCache()) {
                        cacheLoader(adPositionKey, loader);
                        getWorker().saveCacheOperate(adPositionKey);
                    }
                    final String ecpmLog =
                            logTag
                            + StringDecoder.decode("") + finalLoader.getEcpm() + StringDecoder.decode("")
                            + loader.getEcpm() + StringDecoder.decode("");
                } else {
                    // With no replacement and the loader in cooldown, the show is abandoned. A
                    // cached loader has its quote count decreased, a request is reported with
                    // value 1, and replaced is cleared so later showAd calls fail until loading is
                    // done again. The listener receives -500.
                    if (ImpressionLimiter.isInCooldown(loader)) {
                        StringDecoder.decode("");
                        final String ecpmLog =
                                logTag
                                        + StringDecoder.decode("");
                        if (loader.isCache()) {
                            final String addLog = logTag
                                                  + StringDecoder.decode("");
                            loader.subCacheQuoteCount();
                        }
                        AdStatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 1);
                        replaced = false;
                        IAdListener2 listener = this.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    final String logLose = logTag
                                           + StringDecoder.decode("");
                    // Outside cooldown, the original loader is shown as it is.
                    finalLoader = loader;
                }
            } else {
                AdLoader[] loaderPair = obtainLoaders(loader, positionIsLimit);
                // Index 0 is the chosen loader, which may be null; index 1 is the loser handed to
                // the bidding report.
                finalLoader = loaderPair[0];
                AdLoader loser = loaderPair[1];
                if (finalLoader != null) {
                    // In sorted mode, a cached loader gives back its quote when it is displaced,
                    // which the unsorted branch does not do.
                    if (loader.isCache()) {
                        loader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(loader);
                    insertLoaderAtHead(finalLoader);
                    if (!loader.isCache()) {
                        cacheLoader(adPositionKey, loader);
                        getWorker().saveCacheOperate(adPositionKey);
                    }
                    // Cooldown is still reported even though the replacement goes on to show.
                    if (ImpressionLimiter.isInCooldown(loader)) {
                        AdStatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 1);
                    }
                    final String ecpmLog =
                            logTag
                            + StringDecoder.decode("") + finalLoader.getEcpm() + StringDecoder.decode("")
                            + loader.getEcpm() + StringDecoder.decode("");
                } else {
                    if (ImpressionLimiter.isInCooldown(loader)) {
                        StringDecoder.decode("");
                        final String ecpmLog =
                                logTag
                                        + StringDecoder.decode("");
                        if (loader.isCache()) {
                            final String addLog = logTag
                                                  + StringDecoder.decode("");
                            loader.subCacheQuoteCount();
                        }
                        AdStatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 1);
                        replaced = false;
                        IAdListener2 listener = this.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    final String logLose = logTag
                                           + StringDecoder.decode("");
                    finalLoader = loader;
                }
                // Receives the winner, the original loader and the loser. When no winner was
                // found, the first two are the same loader.
                BiddingResultReporter.reportBiddingWin(finalLoader, loader, loser);
            }

            // What is shown is an entity built from finalLoader by toEntity with this group's
            // context, worker, params, positionId and listener, not the chain loader itself.
            AdLoader entityLoader = finalLoader.toEntity(context, getWorker(), workerParams, positionId, this.listener);
            entityLoader.setParentAdLoaderStratifyGroup(this);
            entityLoader.show(activity, dummyWindowId);
        } else {
            // Reached when no successful load has happened; the failure is reported as -500.
            final String loseLog = logTag + StringDecoder.decode("");
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader takeNextLoader(boolean isHighEcpmPool) {
        // Without replaced set, this always returns null.
        if (replaced) {
            if (firstLoader != null) {
                // With a head present, the caller gets whatever the head reports as its succeeded
                // loader, which may be null.
                AdLoader succeedLoader = firstLoader.getSucceedLoader();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return succeedLoader;
            } else {
                // With no head, a replacement is sought only for high-eCPM-pool requests. It is
                // fetched with the pool flag set to false, placed at the head, and then returned
                // through takeLoader.
                if (!isHighEcpmPool) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                }
                AdLoader preLoader = fetchWorkerLoader(false);
                if (preLoader != null) {
                    final String param = logTag
                                         + StringDecoder.decode("") + preLoader.getPositionId();
                    insertLoaderAtHead(preLoader);
                    AdLoader nextLoader = takeLoader();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return nextLoader;
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    @Override
    protected void loadNext() {
        // No next loader is started here; the group's loading ends with the head loader's result.
        for (int i = 0; i < 10; i++) {}
    }
}
