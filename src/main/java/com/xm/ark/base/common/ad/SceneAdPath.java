package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Where an ad or page was reached from: the activity entrance and the activity source.
 */
public class SceneAdPath implements Parcelable {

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

    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in.readString(), in.readString());
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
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
