/*
 * Shows the best ready ad from one waterfall tier, swapping in another loader first when needed.
 * canShow and showAd both start from findReadyLoader(true). A cached loader whose show was already
 * transferred is replaced, by the top loader from selectBestLoader or by fetchWorkerLoader, and
 * the method recurses with the replacement at the head. Otherwise showAd may trade the ready
 * loader for a higher-ranked one via pollLoader or obtainLoaders, moves the displaced loader into
 * the position cache, and shows the chosen loader's entity. With nothing ready, both methods defer
 * to parentGroup, and without a parent showAd reports a failure to the listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.AdStatisticsReporter;

public class PriorityChain extends WaterfallAdLoader {

   /**
    * Starts true and is cleared on the cooldown failure paths and on the path where no loader is
    * ready and there is no parent; nothing in this class reads it.
    */
   private boolean isSupportNoticeGroupAfterShow = true;

   public PriorityChain(AdWorkerState adWorkerState) {
      super(adWorkerState);

      // adSourceKey and stratifyLevel are read after super(...), so they hold whatever the parent
      // constructor left in them.
      this.logTag = StringDecoder.decode("") + this.adSourceKey + StringDecoder.decode("") + adWorkerState.getSceneTag() + StringDecoder.decode("") + this.stratifyLevel + StringDecoder.decode("");
   }

   /**
    * Ranks by ecpm, then priorityS, then weightL, all higher-wins; readiness is not checked, and
    * an empty list gives null.
    */
   private AdLoader selectBestLoader(List<AdLoader> loaders) {
      AdLoader bestLoader = null;
      for (AdLoader loader : loaders) {
         // Comparisons are strict, so on a full tie the earlier loader stays; e.g. A(ecpm 10,
         // priority 1) then B(ecpm 10, priority 2) picks B, but two identical loaders keep the
         // first.
         if (bestLoader == null
                 || (bestLoader.getEcpm() == loader.getEcpm() ? (bestLoader.getPriorityS() == loader.getPriorityS() ? (bestLoader.getWeightL() < loader.getWeightL()) : (bestLoader.getPriorityS() < loader.getPriorityS())) : (bestLoader.getEcpm() < loader.getEcpm()))) {
            bestLoader = loader;
         }
      }
      for (int i = 0; i < 10; i++) {}
      return bestLoader;
   }


   @Override
   public boolean canShow() {
      AdLoader readyLoader = findReadyLoader(true);
      int i = 0;
      if (readyLoader != null) {
         // Only a cache, VAD position or high-ecpm-pool loader that has already handed its show
         // elsewhere needs a substitute; any other ready loader is showable as is.
         if ((readyLoader.isCache() || readyLoader.isVADPosIdRequest() || readyLoader.isHighEcpmPoolCache()) &&
                 readyLoader.isHasTransferShow()) {
            // The flag passes the displaced loader's high-ecpm-pool origin on to
            // fetchWorkerLoader.
            AdLoader loader = fetchWorkerLoader(readyLoader.isHighEcpmPoolCache());
            if (loader != null) {
               String key = logTag + StringDecoder.decode("") + loader.getPositionId();
               this.logBuffer.append(StringDecoder.decode(""));
               // The swap happens before the recursive call so that the next findReadyLoader sees
               // the replacement at the head.
               detachLoader(readyLoader);
               insertLoaderAtHead(loader);
               boolean result = this.canShow();
               for (; i < 10; i++) {}
               return result;
            }
         }
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
         return true;
      }
      // No ready loader here, so the answer comes from the enclosing group, or false at the top.
      if (this.parentGroup != null) {
         boolean result = this.parentGroup.canShow();
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
         return result;
      }
      for (int j = 0; j < 10; j++) {}
      return false;
   }


   @Override
   public void showAd(Activity activity, int sceneAdId) {
      String key = logTag + StringDecoder.decode("");

      AdLoader bestLoader = findReadyLoader(true);
      // Ranked over every loader in this tier, not only ready ones; used below as the first choice
      // of substitute.
      AdLoader fetchingBestLoader = selectBestLoader(this.loaders);


      // Recorded once per call whenever the tier holds any loader, before any branch is taken.
      if (this.loaders.size() > 0) {
         getWorker().saveCacheOperate(adPositionKey);
      }

      if (bestLoader != null) {
         bestLoader.setParentAdLoaderStratifyGroup(this);
         key = logTag + StringDecoder.decode("");

         if ((bestLoader.isCache() || bestLoader.isVADPosIdRequest() || bestLoader.isHighEcpmPoolCache()) && bestLoader.isHasTransferShow()) {
            //缓存广告已转移展示：换用其他加载器后重试
            key = logTag + StringDecoder.decode("") + bestLoader.getPositionId();

            // The top-ranked tier loader is preferred over a worker loader as the substitute.
            AdLoader reloader = fetchingBestLoader;

            if (reloader != null) {
               fetchingBestLoader = reloader;

               // The substitute is taken out of this.loaders before the swap below reinserts it at
               // the head.
               loaders.remove(fetchingBestLoader);
               key = logTag + StringDecoder.decode("") + fetchingBestLoader.getPositionId();
            } else {
               reloader = fetchWorkerLoader(bestLoader.isHighEcpmPoolCache());
               if (reloader != null) {
                  fetchingBestLoader = reloader;

                  key = logTag + StringDecoder.decode("") + fetchingBestLoader.getPositionId();
               }
            }
            if (fetchingBestLoader != null) {
               key = logTag + StringDecoder.decode("") + fetchingBestLoader.getPositionId();
               this.logBuffer.append(StringDecoder.decode(""));
               detachLoader(bestLoader);
               insertLoaderAtHead(fetchingBestLoader);
               // Recursing re-runs the whole selection with the substitute in front.
               this.showAd(activity, sceneAdId);
            } else {
               key = logTag + StringDecoder.decode("");

               // No substitute at all, so the failure is recorded on the stale loader and reported
               // with code 503.
               bestLoader.showFailStat(StringDecoder.decode(""));
               if(this.listener != null) {
                  this.listener.onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));            }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("i am a java");
            }
            return;
         } else {
            key = logTag + StringDecoder.decode("") + bestLoader.getPositionId();

            // Whether the ready loader has hit its impression limit steers which loader pollLoader
            // or obtainLoaders return.
            boolean reqLimit = ImpressionLimiter.isImpressionLimited(bestLoader);
            AdLoader saveLoader;
            // Unsorted mode asks pollLoader for a single replacement; sorted mode asks
            // obtainLoaders for the replacement and the lowest loader.
            if (!sortEnabled) {
               fetchingBestLoader = pollLoader(bestLoader, reqLimit);
               if (fetchingBestLoader != null) {
                  saveLoader = fetchingBestLoader;
                  this.logBuffer.append(StringDecoder.decode(""));
                  detachLoader(bestLoader);
                  insertLoaderAtHead(saveLoader);

                  // The displaced loader goes into the position cache only if it is not already a
                  // cache loader.
                  if(!bestLoader.isCache()){
                     cacheLoader(adPositionKey, bestLoader);
                     getWorker().saveCacheOperate(adPositionKey);
                  }

                  key = logTag + StringDecoder.decode("") + saveLoader.getEcpm() + StringDecoder.decode("") + bestLoader.getEcpm() + StringDecoder.decode("");
               } else {
                  // No replacement and the ready loader is cooling down, so nothing is shown: the
                  // request is reported, and the loader is either cached or, if already cached,
                  // has its quote count reduced.
                  if (ImpressionLimiter.isInCooldown(bestLoader)) {
                     StringDecoder.decode("");

                     key = logTag + StringDecoder.decode("");
                     AdStatisticsReporter.reportAdRequest(bestLoader.getStatisticsAdBean(), 1);

                     if (!bestLoader.isCache()) {
                        this.logBuffer.append(StringDecoder.decode(""));
                        detachLoader(bestLoader);
                        cacheLoader(adPositionKey, bestLoader);
                        getWorker().saveCacheOperate(adPositionKey);
                     } else {
                        key = logTag + StringDecoder.decode("");
                        bestLoader.subCacheQuoteCount();
                     }

                     isSupportNoticeGroupAfterShow = false;
                     if (listener != null) {
                        // -0x1f4 is -500, the same code the sorted branch reports.
                        listener.onAdShowFailed(new ErrorInfo(-0x1f4, StringDecoder.decode("")));
                     }
                     if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                     }
                     return;
                  } else {
                     key = logTag + StringDecoder.decode("");
                     // No replacement and no cooldown: the ready loader itself is shown.
                     saveLoader = bestLoader;
                  }
               }
            } else {
               AdLoader[] res = obtainLoaders(bestLoader, reqLimit);
               // Index 0 is the replacement (may be null), index 1 the lowest loader, used only
               // for the bidding report.
               fetchingBestLoader = res[0x00];
               AdLoader minLoader = res[0x01];
               if (fetchingBestLoader != null) {
                  saveLoader = fetchingBestLoader;

                  // Unlike the unsorted branch, a displaced cache loader has its quote count
                  // reduced here.
                  if (bestLoader.isCache()) {
                     bestLoader.subCacheQuoteCount();
                  }

                  this.logBuffer.append(StringDecoder.decode(""));
                  detachLoader(bestLoader);
                  insertLoaderAtHead(saveLoader);

                  if(!bestLoader.isCache()){
                     cacheLoader(adPositionKey, bestLoader);
                     getWorker().saveCacheOperate(adPositionKey);
                  }

                  // A cooldown is reported even when a replacement is shown, which the unsorted
                  // branch does not do.
                  if (ImpressionLimiter.isInCooldown(bestLoader)) {
                     AdStatisticsReporter.reportAdRequest(bestLoader.getStatisticsAdBean(), 1);
                  }

                  key = logTag + StringDecoder.decode("") + saveLoader.getEcpm() + StringDecoder.decode("") + bestLoader.getEcpm() + StringDecoder.decode("");
               } else {
                  if (ImpressionLimiter.isInCooldown(bestLoader)) {
                     StringDecoder.decode("");

                     key = logTag + StringDecoder.decode("");
                     AdStatisticsReporter.reportAdRequest(bestLoader.getStatisticsAdBean(), 1);

                     if (!bestLoader.isCache()) {
                        this.logBuffer.append(StringDecoder.decode(""));
                        detachLoader(bestLoader);
                        cacheLoader(adPositionKey, bestLoader);
                        getWorker().saveCacheOperate(adPositionKey);
                     } else {
                        key = logTag + StringDecoder.decode("");
                        bestLoader.subCacheQuoteCount();
                     }
                     isSupportNoticeGroupAfterShow = false;
                     if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                     }
                     if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                     }
                     return;
                  } else {
                     key = logTag + StringDecoder.decode("");
                     saveLoader = bestLoader;
                  }
               }

               //竞价结果上报
               BiddingResultReporter.reportBiddingWin(
                       saveLoader, bestLoader, minLoader);
            }


            // The chosen loader builds the entity that actually shows; linking it to this group
            // ties its show back to this tier.
            AdLoader realLoader = saveLoader.toEntity(context, getWorker(), workerParams, positionId, listener);
            realLoader.setParentAdLoaderStratifyGroup(this);

            realLoader.show(activity, sceneAdId);
         }
      } else if (this.parentGroup != null) {
         // Nothing is ready in this tier, so the show is delegated upward.
         key = logTag + StringDecoder.decode("");
         this.parentGroup.showAd(activity, sceneAdId);
      } else {
         key = logTag + StringDecoder.decode("");

         isSupportNoticeGroupAfterShow = false;
         int errorCode;
         String errorMsg;
         // A still-preloading position fails with 509, anything else with 500.
         if (this.getWorker().isPreloading(positionId)) {
            errorCode = 509;
            errorMsg = StringDecoder.decode("");
         } else {
            errorCode = 500;
            errorMsg = StringDecoder.decode("");
         }

         if (this.listener != null) {
            this.listener.onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
         }
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }
}
