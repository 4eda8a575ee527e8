package com.xm.ark.base.common.ad;

/**
 * One ad request: the ad product (position) id and the path it was asked from.
 */
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** the ad product id, which the statistics parse as a number */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
