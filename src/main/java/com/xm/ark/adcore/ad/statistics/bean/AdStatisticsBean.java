package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.UUID;

/**
 * 一次广告请求(会话)的统计数据
 */
@Keep
public class AdStatisticsBean {

    /**
     * 广告位 id
     */
    private String positionId;
    /**
     * 会话 key
     */
    private String positionKey;
    private String requestTag;
    private String requestId;
    private String sessionId;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * 加载结果码
     */
    private int code;
    private String message;
    private int errorCode;
    private boolean success;
    private boolean hasLoader;
    private double ecpm;
    private double ecpmReveal;
    private int fillType;
    private int loadMode;
    private int priority;
    private int finalResultCode;
    private int resultCode;
    private Long beginTime;
    private long finishTime;
    /**
     * 请求开始时间
     */
    private long startTime;
    /**
     * 加载耗时
     */
    private long requestTime;
    private String adName;
    private String adSourceType;
    private String adPlacement;
    private String adChannel;
    private String adSource;
    private String adPosPlacement;
    private String adAppId;
    private String adStatus;
    private String adType;
    private String adVersion;
    private String adTag;
    private String adSlot;
    private String adSceneId;
    private String adScene;
    private String adPage;
    private String adAction;
    private String adResult;
    private long adDuration;
    private String adStage;
    private String adStep;
    private int adIndex = -1;
    private int adCount;
    private String adExtra;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getStgKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isHasLoader() {
        return hasLoader;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpmReveal() {
        return ecpmReveal;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getFinalResultCode() {
        return finalResultCode;
    }

    public void setFinalResultCode(int finalResultCode) {
        this.finalResultCode = finalResultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRequestStart(long startTime) {
        this.startTime = startTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setElapsed(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdPosPlacement() {
        return adPosPlacement;
    }

    public void setAdPosPlacement(String adPosPlacement) {
        this.adPosPlacement = adPosPlacement;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(String adVersion) {
        this.adVersion = adVersion;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    public void setAdSceneId(String adSceneId) {
        this.adSceneId = adSceneId;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getAdPage() {
        return adPage;
    }

    public void setAdPage(String adPage) {
        this.adPage = adPage;
    }

    public String getAdAction() {
        return adAction;
    }

    public void setAdAction(String adAction) {
        this.adAction = adAction;
    }

    public String getAdResult() {
        return adResult;
    }

    public void setAdResult(String adResult) {
        this.adResult = adResult;
    }

    public long getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(long adDuration) {
        this.adDuration = adDuration;
    }

    public String getAdStage() {
        return adStage;
    }

    public void setAdStage(String adStage) {
        this.adStage = adStage;
    }

    public String getAdStep() {
        return adStep;
    }

    public void setAdStep(String adStep) {
        this.adStep = adStep;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getAdExtra() {
        return adExtra;
    }

    public void setAdExtra(String adExtra) {
        this.adExtra = adExtra;
    }

    public String getAdPosId() {
        return positionId;
    }

    public int getAdPriority() {
        return priority;
    }

    /**
     * @return 新的会话 id
     */
    public String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
