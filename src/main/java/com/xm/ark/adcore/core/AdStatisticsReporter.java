/*
 * Collects ad-loading statistics for one position into a single AdStatisticsBean and passes it to
 * the static report methods of unnamed.AdStatisticsReporter at fixed points in a request.
 * onRequestStart begins a request: it records the start time, issues a new request id, clears the
 * session fields and reports status. bindPositionConfig copies position settings into the bean.
 * onAdLoaded and onLoadFailed record the outcome, then work out the stratify level and report
 * detail. finishLoad stamps the finish time and ecpm, then reports a summary. firstRequestTime is
 * a timing baseline shared by recordStep, elapsedSince and reset.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionState;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;


class AdStatisticsReporter {

    /**
     * Fixed at construction; written into the bean there and again in bindPositionConfig.
     */
    private final String positionId;
    /**
     * One bean is reused for every request. onRequestStart clears its request-scoped fields
     * instead of replacing it, so getStatistics always hands out this same live instance.
     */
    private final AdStatisticsBean statistics;
    /**
     * Uptime of the first recordStep since construction or the last reset. It is boxed so that
     * null can mean no baseline yet.
     */
    private Long firstRequestTime;

    AdStatisticsReporter(String positionId) {
        this.positionId = positionId;
        statistics = new AdStatisticsBean();
        statistics.setPositionId(positionId);
    }

    /**
     * Returns an absolute uptimeMillis value, not a difference: the stored baseline if one exists,
     * otherwise the current uptime.
     */
    long elapsedSince(String tag) {
        long cur = this.firstRequestTime != null ? this.firstRequestTime : SystemClock.uptimeMillis();
        String log = StringDecoder.decode("") + positionId + StringDecoder.decode("")
                + tag + StringDecoder.decode("") + cur;
        for (int i = 0; i < 10; i++) {}
        return cur;
    }

    void finishLoad(AdLoader adLoader) {
        long finishTime = SystemClock.uptimeMillis();
        statistics.setFinishTime(finishTime);

        // onRequestStart nulls the begin time, so when nothing set it since, the finish time
        // doubles as the begin time.
        if (statistics.getBeginTime() == null) {
            statistics.setBeginTime(finishTime);
        }
        // Example: start 1000 and finish 1450 give a total of 450 ms.
        long totalTime = statistics.getFinishTime() - statistics.getStartTime();
        long requestTime = statistics.getRequestTime();
        String log = StringDecoder.decode("") + totalTime
                + StringDecoder.decode("") + requestTime;

        // With no loader, hasLoader is false and the ecpm fields keep whatever values they held
        // before.
        if (adLoader != null) {
            statistics.setHasLoader(true);
            statistics.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statistics.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statistics.setHasLoader(false);
        }

        // onRequestStart clears the session id, so each request that reaches this point gets a
        // fresh one here.
        if (statistics.getSessionId() == null) {
            statistics.setSessionId(statistics.newSessionId());
        }
        unnamed.AdStatisticsReporter.reportAdSimple(statistics);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Clears the baseline so that the next recordStep captures a new one.
     */
    void reset() {
        statistics.setElapsed(0L);
        firstRequestTime = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    AdStatisticsBean getStatistics() {
        AdStatisticsBean result = statistics;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    void onCacheHit() {
        // Load mode 1 marks a cache hit; onRequestStart sets -1 at the start of every request.
        statistics.setLoadMode(1);
        for (int i = 0; i < 10; i++) {}
    }

    void setLoadTime(long elapsedTime) {
        statistics.setElapsed(elapsedTime);
        for (int i = 0; i < 10; i++) {}
    }

    void recordStep(String prefix, String tag) {
        // Only the first call after construction or reset sets the baseline; later calls leave it
        // unchanged.
        if (firstRequestTime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            String log = StringDecoder.decode("") + prefix + StringDecoder.decode("") + tag
                    + StringDecoder.decode("") + uptimeMillis;
            firstRequestTime = uptimeMillis;
        } else {
            String log = StringDecoder.decode("") + prefix + StringDecoder.decode("") + tag
                    + StringDecoder.decode("")
                    + SystemClock.uptimeMillis() + StringDecoder.decode("") + firstRequestTime;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 记录请求开始时间，生成新的请求 id 并清空会话信息，随后上报。
     *
     * @param requestTitle 请求标题，非空时写入统计
     */
    void onRequestStart(String requestTitle) {
        statistics.setRequestStart(SystemClock.uptimeMillis());
        // A null or empty title keeps the tag from the previous request.
        if (!TextUtils.isEmpty(requestTitle)) {
            statistics.setRequestTag(requestTitle);
        }
        statistics.setLoadMode(-1);
        // The session id and begin time are cleared so that finishLoad creates and stamps them
        // again for this request id.
        statistics.setRequestId(SceneUtil.newSessionId());
        statistics.setSessionId(null);
        statistics.setBeginTime(null);
        unnamed.AdStatisticsReporter.reportStatus(statistics);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * configBean must be non-null.
     */
    void bindPositionConfig(PositionConfigBean configBean, String controlName) {
        statistics.setPositionId(positionId);
        statistics.setAdPosName(configBean.getAdPosName());
        statistics.setAdPositionType(configBean.getAdPositionType());
        statistics.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statistics.setVAdPosId(configBean.getVAdPosId());
        statistics.setVadPosName(configBean.getVadPosName());
        statistics.setStgId(configBean.getStgId());
        statistics.setStgName(configBean.getStgName());
        statistics.setCrowdId(configBean.getCrowdId());
        statistics.setPositionKey(controlName);

        PositionConfigBean.PositionConfigItem positionConfig = null;
        // Priority comes from the last item of the ad config list. With three items, index 2 is
        // used; a null or empty list gives 0.
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            positionConfig = configBean.getAdConfig().get(configBean.getAdConfig().size() - 1);
        }
        int p = 0;
        if (positionConfig != null) {
            p = positionConfig.getPriorityS();
        }
        statistics.setPriority(p);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Null until onRequestStart has run.
     */
    String getRequestId() {
        String requestId = statistics.getRequestId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestId;
    }

    void onLoadFailed(AdWorker adWorker, AdLoader adLoader, ErrorInfo errorInfo) {
        // Nothing is recorded until onRequestStart has set a request id; after that, errorInfo
        // must be non-null.
        if (statistics.getRequestId() != null) {
            if (adLoader != null) {
                statistics.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statistics.setSuccess(false);
            statistics.setErrorCode(errorInfo.getCode());
            statistics.setMessage(errorInfo.getMessage());
            applyWorkerResult(adWorker);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void onAdLoaded(AdWorker adWorker, AdLoader adLoader) {
        // Success always uses fill type 0, code 200 and an empty message, and is guarded by the
        // same request-id check as failures.
        if (statistics.getRequestId() != null) {

            if (adLoader != null) {
                statistics.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statistics.setSuccess(true);
            statistics.setFillType(0);
            statistics.setErrorCode(200);
            statistics.setMessage("");
            applyWorkerResult(adWorker);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Recomputes the final result code for the given node and sends a detail report.
     */
    void onNodeLoaded(AdLoaderStratifyGroup target) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        reportNode(target);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A level-0 bidding group is replaced by its next strategy, which may be null; any other node
     * is returned unchanged.
     */
    private AdLoaderStratifyGroup unwrapNode(AdLoaderStratifyGroup root) {
        AdLoaderStratifyGroup target = root;
        if (target.getStratifyLevel() == 0
                && target instanceof BiddingAdLoaderGroup) {
            target = ((BiddingAdLoaderGroup) target).getNextStrategy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return target;
    }

    /**
     * Codes: -1 for a null root, -2 when a bidding root has no next strategy, -1 for an
     * AdStratifyGroup, and otherwise the result of walking up the parents.
     */
    int resolveResultCode(AdLoaderStratifyGroup root) {
        StringDecoder.decode("");
        int i = 0;
        int resultCode = -1;
        if (root == null) {
            StringDecoder.decode("");
            for (; i < 10; i++) {}
            return -1;
        }
        AdLoaderStratifyGroup target = unwrapNode(root);
        if (target == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -2;
        }
        if (target instanceof AdStratifyGroup) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }
        // Checks run in this order for each node: finished gives its level; a parentless node that
        // is still loading gives -1; a replaced node gives its level. Example: level 2 unfinished,
        // then its parent at level 1 finished, returns 1. Running out of parents returns -1.
        do {
            String log = StringDecoder.decode("") + target.getStratifyLevel();

            if (target.isFinished()) {
                resultCode = target.getStratifyLevel();
                String resultLog = StringDecoder.decode("") + resultCode;
                break;
            }
            boolean noParent = target.getParentGroup() == null;
            boolean loading = target.isLoading();
            if (noParent && loading) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return -1;
            }
            if (target.isReplaced()) {
                resultCode = target.getStratifyLevel();
                String resultLog = StringDecoder.decode("") + resultCode;
                break;
            }
            target = target.getParentGroup();
        } while (target != null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultCode;
    }

    /**
     * Returns -1 for a null root and -2 when unwrapping yields null.
     */
    private int resolveCurrentLevel(AdLoaderStratifyGroup root) {
        StringDecoder.decode("");
        int level = -1;
        if (root == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }
        AdLoaderStratifyGroup target = unwrapNode(root);
        if (target == null) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -2;
        }
        // Bidding nodes are skipped. The first non-bidding node whose chain is not valid gives its
        // level: a bidding node at level 3 whose parent at level 2 is invalid returns 2. Reaching
        // a replaced node, or the top of the chain, leaves -1.
        do {
            String log = StringDecoder.decode("") + target.getStratifyLevel();
            if (target.isReplaced()) {
                String resultLog = StringDecoder.decode("")
                        + target.getStratifyLevel();
                break;
            }
            if (target.isBidding()) {
                target = target.getParentGroup();
            } else {
                if (!target.isChainValid()) {
                    level = target.getStratifyLevel();
                    String resultLog = StringDecoder.decode("") + level;
                    break;
                }
                target = target.getParentGroup();
            }
        } while (target != null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return level;
    }

    /**
     * The final result code is set before the report, so the report carries it.
     */
    private void reportNode(AdLoaderStratifyGroup target) {
        statistics.setFinalResultCode(resolveResultCode(target));
        unnamed.AdStatisticsReporter.reportAdDetail(statistics);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * code 为 500 且对应层级尚未标记完成时只做标记，不上报；
     * 否则按当前策略上报层级结果。
     */
    private void applyWorkerResult(final AdWorker adWorker) {
        boolean needReport = true;
        // The first 500 for a strategy key only marks that key's state finished and suppresses the
        // report; later 500s for the same key are reported. adWorker must be non-null.
        if (statistics.getErrorCode() == 500 && !TextUtils.isEmpty(statistics.getStgKey())) {
            AdSessionState workerState = adWorker.statisticsOf(statistics.getStgKey());
            if (!workerState.isFinished()) {
                workerState.setFinished(true);
                needReport = false;
            }
        }
        // The result code is updated even when the report is suppressed.
        statistics.setResultCode(resolveCurrentLevel(adWorker.getCurrentStrategy()));
        if (needReport) {
            reportNode(adWorker.getCurrentStrategy());
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
