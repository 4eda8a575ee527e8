/*
 * Chooses and shows ads for one stratify level of a bidding ad worker, favouring cached loaders
 * over fresh ones. When a bidding winner is chosen, onSelectWinner moves fresh winners into the
 * position cache and puts them first in loaders. canShow and showAd both start from takeLoader.
 * When that loader supports transfer-show, they swap in a loader fetched from the worker and call
 * themselves again. Otherwise showAd compares it with the first list entry, applies the impression
 * limit and cooldown checks, and shows the chosen loader as an entity with this group as its
 * parent. That parent link is what lets another group's onSelectWinner detach it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdStatisticsReporter;

/**
 * 广告缓存优先的分层结构。
 */
public class CacheFirstStratifyGroup extends BiddingAdLoaderGroup {

    /**
     * logTag is built from adSourceKey, the worker's scene tag and stratifyLevel, all of which
     * hold their inherited values only after super has run.
     */
    public CacheFirstStratifyGroup(AdWorkerState baseAdWorker) {
        super(baseAdWorker);
        logTag = StringDecoder.decode("") + adSourceKey + StringDecoder.decode("") + baseAdWorker.getSceneTag() + StringDecoder.decode("") + stratifyLevel + StringDecoder.decode("");
    }

    /**
     * Fixes the placement of the two winners after bidding. The cache winner is handled first, so
     * it has already left its previous group before the main winner is moved.
     */
    @Override
    protected void onSelectWinner(AdLoader winnerAdLoader, AdLoader winnerCacheLoader) {
        // A null cache winner is skipped, but winnerAdLoader is dereferenced unchecked, so callers
        // must never pass null for it.
        if(winnerCacheLoader != null){
            // The parent was set by a showAd call in some group. Detaching there keeps the loader
            // from being held in two groups at once.
            if(winnerCacheLoader.getParentAdLoaderStratifyGroup() != null){
                logBuffer.append(StringDecoder.decode(""));
                winnerCacheLoader.getParentAdLoaderStratifyGroup().detachLoader(winnerCacheLoader);
            }
            if(!winnerCacheLoader.isCache()){
                cacheLoader(adPositionKey, winnerCacheLoader);
            }
        }
        // Only a fresh winner is moved. It is cached under adPositionKey and reinserted at the
        // head, so it leads the list for the next show.
        if(!winnerAdLoader.isCache()){
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(winnerAdLoader);
            cacheLoader(adPositionKey, winnerAdLoader);
            insertLoaderAtHead(winnerAdLoader);
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * True whenever takeLoader yields a loader. The one exception is the transfer-show case, where
     * the answer comes from re-checking after the swap.
     */
    @Override
    public boolean canShow() {
        AdLoader adLoader = takeLoader();
        if (adLoader != null) {
            //若当前最优广告为缓存类广告且适配了转交展示功能，则处理展示转交
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache())
                    && adLoader.isHasTransferShow()) {
                // The flag tells the worker whether to fetch from the high-eCPM pool. A null
                // result falls through to return true with the original loader.
                AdLoader cacheAdLoader = fetchWorkerLoader(adLoader.isHighEcpmPoolCache());
                if (cacheAdLoader != null) {
                    String transferLog = logTag + StringDecoder.decode("") + cacheAdLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(adLoader);
                    insertLoaderAtHead(cacheAdLoader);
                    // Recursion re-runs the check with the fetched loader at the head. It ends
                    // once the head no longer qualifies for transfer-show or nothing is fetched.
                    boolean result = canShow();
                    if (67108864L >
                            System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
            }
            for(int i = 0 ; i < 10 ; i++){}
            return true;
        }
        if (67108864L >
                System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Shows the best available ad for reqId. Failures are reported through notifyShowFailed or
     * listener.onAdShowFailed rather than thrown.
     */
    @Override
    public void showAd(final Activity activity, int reqId) {
        String startLog = logTag + StringDecoder.decode("");
        AdLoader adLoader = takeLoader();
        AdLoader cacheAdLoader = null;
        // The first list entry is the cache candidate; it stays null when loaders is empty.
        if(loaders.size() > 0){
            cacheAdLoader = loaders.get(0);
        }
        if (adLoader != null) {
            adLoader.setParentAdLoaderStratifyGroup(this);
            String loaderLog = logTag + StringDecoder.decode("");
            // Transfer-show case: the existing first entry is preferred, and the worker is asked
            // only when the list is empty.
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache())
                    && adLoader.isHasTransferShow()) {
                String positionLog = logTag + StringDecoder.decode("") + adLoader.getPositionId();
                if(cacheAdLoader != null){
                    String detailLog = logTag + StringDecoder.decode("") + cacheAdLoader.getPositionId();
                }else {
                    cacheAdLoader = fetchWorkerLoader(adLoader.isHighEcpmPoolCache());
                    if(cacheAdLoader != null) {
                        String detailLog = logTag + StringDecoder.decode("") + cacheAdLoader.getPositionId();
                    }
                }
                if(cacheAdLoader != null){
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(adLoader);
                    insertLoaderAtHead(cacheAdLoader);
                    // Recursing after the head swap makes the fetched loader go through the normal
                    // selection below. The return that follows stops this call from showing twice.
                    showAd(activity, reqId);
                }else{
                    String detailLog = logTag + StringDecoder.decode("");
                    // No replacement exists, so the failure is recorded on the loader and reported
                    // with code 503.
                    adLoader.showFailStat(StringDecoder.decode(""));
                    notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                if (67108864L >
                        System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            String positionLog = logTag + StringDecoder.decode("") + adLoader.getPositionId();
            //判断是否在展现限制内
            boolean isInImpressionLimit = ImpressionLimiter.isImpressionLimited(adLoader);
            AdLoader showAdLoader;
            // Unsorted mode compares candidates here. Sorted mode delegates the choice to
            // obtainLoaders.
            if (!sortEnabled) {
                //与列表首个广告缓存比较，选出较优的
                if(compareLoaders(adLoader, cacheAdLoader) < 0){
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(cacheAdLoader);
                    insertLoaderAtHead(cacheAdLoader);
                    adLoader = cacheAdLoader;
                }
                AdLoader winnerAdLoader = pollLoader(adLoader, isInImpressionLimit);
                if (winnerAdLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(adLoader);
                    insertLoaderAtHead(winnerAdLoader);
                    // A fresh loader displaced by a winner is kept in the cache, and
                    // saveCacheOperate asks the worker to fill the cache for this position.
                    if (!adLoader.isCache()) {
                        cacheLoader(adPositionKey, adLoader);
                        getWorker().saveCacheOperate(adPositionKey);
                    }
                    String detailLog = logTag + StringDecoder.decode("") + winnerAdLoader.getEcpm() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
                    showAdLoader = winnerAdLoader;
                } else if (ImpressionLimiter.isInCooldown(adLoader)) {
                    StringDecoder.decode("");
                    String cooldownLog = logTag + StringDecoder.decode("");
                    replaced = false;
                    AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 1);
                    if (!adLoader.isCache()) {
                        cacheLoader(adPositionKey, adLoader);
                        //尝试缓存一条新的广告数据
                        getWorker().saveCacheOperate(adPositionKey);
                    } else {
                        String cacheLog = logTag + StringDecoder.decode("");
                        adLoader.subCacheQuoteCount();
                    }
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                } else {
                    String detailLog = logTag + StringDecoder.decode("");
                    showAdLoader = adLoader;
                }
            }
            else{
                // Index 0 is the loader to show and may be null; index 1 is passed on as the new
                // winner in the bidding report.
                AdLoader[] winLoaders = obtainLoaders(adLoader, isInImpressionLimit);
                showAdLoader = winLoaders[0];
                AdLoader newWinner = winLoaders[1];
                if (showAdLoader != null) {
                    // A cached loader that loses its turn gives back one unit of its cache quote
                    // count.
                    if(adLoader.isCache()){
                        adLoader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(adLoader);
                    insertLoaderAtHead(showAdLoader);
                    if (!adLoader.isCache()) {
                        cacheLoader(adPositionKey, adLoader);
                        getWorker().saveCacheOperate(adPositionKey);
                    }
                    if (ImpressionLimiter.isInCooldown(adLoader)) {
                        AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 1);
                    }
                    String detailLog = logTag + StringDecoder.decode("") + showAdLoader.getEcpm() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
                } else if (ImpressionLimiter.isInCooldown(adLoader)) {
                    StringDecoder.decode("");
                    String cooldownLog = logTag + StringDecoder.decode("");
                    replaced = false;
                    AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 1);
                    if (!adLoader.isCache()) {
                        cacheLoader(adPositionKey, adLoader);
                        //尝试缓存一条新的广告数据
                        getWorker().saveCacheOperate(adPositionKey);
                    } else {
                        String cacheLog = logTag + StringDecoder.decode("");
                        adLoader.subCacheQuoteCount();
                    }
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (67108864L >
                            System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    String detailLog = logTag + StringDecoder.decode("");
                    showAdLoader = adLoader;
                }
                // Reached only when something will be shown, whether the replacement or adLoader
                // itself.
                BiddingResultReporter.reportBiddingWin(showAdLoader, adLoader, newWinner);
            }
            //开始展示
            AdLoader playLoader = showAdLoader.toEntity(context, getWorker(), workerParams, positionId, listener);
            playLoader.setParentAdLoaderStratifyGroup(this);
            playLoader.show(activity, reqId);
        } else {
            String loaderLog = logTag + StringDecoder.decode("");
            replaced = false;
            int code;
            String msg;
            // With no loader at all, code 509 marks a position still preloading and 500 any other
            // case.
            if (getWorker().isPreloading(positionId)) {
                code = 509;
                msg = StringDecoder.decode("");
            } else {
                code = 500;
                msg = StringDecoder.decode("");
            }
            notifyShowFailed(new ErrorInfo(code, msg));
        }
        if (67108864L >
                System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
