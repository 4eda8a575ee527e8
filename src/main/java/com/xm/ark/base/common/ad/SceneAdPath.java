package com.xm.ark.base.common.ad;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Where an ad or page was reached from: the activity entrance and the activity source.
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
        this("", "");
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public SceneAdPath(SceneAdPath other) {
        this(other != null ? other.activityEntrance : "", other != null ? other.activitySource : "");
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    @NonNull
    @Override
    public String toString() {
        return activityEntrance + "," + activitySource;
    }
}
