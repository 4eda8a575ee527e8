package com.obraren.tool.forceupgrade.bean;

/**
 * 服务端下发的升级信息
 */
public class UpgradeBean {

    /**
     * 是否强制升级
     */
    private boolean isNeedForceUpdate;

    /**
     * 需要升级的最高版本号：当前版本号不大于它时升级
     */
    private int maxVersion;

    /**
     * 安装包下载地址
     */
    private String url;

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UpgradeBean{isNeedForceUpdate=" + isNeedForceUpdate + ", maxVersion=" + maxVersion + ", url=" + url + "}";
    }
}
