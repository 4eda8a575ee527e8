package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * 广告统计数据的广告位信息部分
 */
@Keep
public class StatisticsAdBaseBean {

    private String adPosId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPosDbId;
    private int adPositionType;
    private String adPositionTypeName;
    private String sessionId;
    private String reqSessionId;
    private String loadMode;
    private String positionId;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatisticsAdBaseBean)) {
            return false;
        }
        StatisticsAdBaseBean that = (StatisticsAdBaseBean) o;
        return Objects.equals(adPosId, that.adPosId) &&
                Objects.equals(adPosName, that.adPosName) &&
                Objects.equals(vAdPosId, that.vAdPosId) &&
                Objects.equals(vAdPosName, that.vAdPosName) &&
                Objects.equals(adPosDbId, that.adPosDbId) &&
                adPositionType == that.adPositionType &&
                Objects.equals(adPositionTypeName, that.adPositionTypeName) &&
                Objects.equals(sessionId, that.sessionId) &&
                Objects.equals(reqSessionId, that.reqSessionId) &&
                Objects.equals(loadMode, that.loadMode) &&
                Objects.equals(positionId, that.positionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adPosId, adPosName, vAdPosId, vAdPosName, adPosDbId, adPositionType, adPositionTypeName, sessionId, reqSessionId, loadMode, positionId);
    }
}
