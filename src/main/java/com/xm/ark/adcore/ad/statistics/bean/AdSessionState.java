package com.xm.ark.adcore.ad.statistics.bean;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个加载会话的状态和统计
 */
public class AdSessionState {

    private PositionConfigBean config;
    /**
     * 请求类型(单一渠道/多渠道,竞价/非竞价)
     */
    private String requestType;
    /**
     * 发起请求的时间
     */
    private long startTime;
    /**
     * 配置请求完成、开始加载广告的时间
     */
    private long requestStartTime;
    private int requestNum;
    private int fillCount;
    private boolean finished;
    private boolean pendingNode;
    private final List<StatisticsAdBean> beans = new ArrayList<>();

    public PositionConfigBean getConfig() {
        return config;
    }

    public void setConfig(PositionConfigBean config) {
        this.config = config;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setStatType(String requestType) {
        this.requestType = requestType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRequestTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setStartRequestTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * @return 已发起请求且尚未结束
     */
    public boolean isRequesting() {
        return startTime > 0 && !finished;
    }

    public boolean isPendingNode() {
        return pendingNode;
    }

    public void setPendingNode(boolean pendingNode) {
        this.pendingNode = pendingNode;
    }

    public void addBean(StatisticsAdBean bean) {
        beans.add(bean);
    }

    /**
     * @return 最近加入的统计数据
     */
    public StatisticsAdBean getBean() {
        return beans.isEmpty() ? null : beans.get(beans.size() - 1);
    }
}
