package com.zensaza.traffic.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.Utils;

/**
 * 一个被管理流量的应用：安装包信息、流量上限（GB）、列表中的编辑与选中状态
 */
public class ApplicationPackAgeBean implements Parcelable {

    // Hawk stores the list as JSON: the package infos are looked up again by name after a reload
    private transient PackageInfo packageInfo;
    private transient ApplicationInfo applicationInfo;
    private String packageName;
    private float traffic;
    private boolean select;
    private boolean edit;

    public ApplicationPackAgeBean() {
    }

    protected ApplicationPackAgeBean(Parcel in) {
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        packageName = packageInfo == null ? null : packageInfo.packageName;
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        traffic = in.readFloat();
        select = in.readByte() != 0;
        edit = in.readByte() != 0;
    }

    public PackageInfo getPackageInfo() {
        if (packageInfo == null && packageName != null) {
            try {
                packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        packageName = packageInfo == null ? null : packageInfo.packageName;
        if (packageInfo != null && applicationInfo == null) {
            applicationInfo = packageInfo.applicationInfo;
        }
    }

    public ApplicationInfo getApplicationInfo() {
        if (applicationInfo == null && getPackageInfo() != null) {
            applicationInfo = packageInfo.applicationInfo;
        }
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public float getTraffic() {
        return traffic;
    }

    public void setTraffic(Float traffic) {
        this.traffic = traffic == null ? 0 : traffic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeFloat(traffic);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (edit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApplicationPackAgeBean> CREATOR = new Creator<ApplicationPackAgeBean>() {
        @Override
        public ApplicationPackAgeBean createFromParcel(Parcel in) {
            return new ApplicationPackAgeBean(in);
        }

        @Override
        public ApplicationPackAgeBean[] newArray(int size) {
            return new ApplicationPackAgeBean[size];
        }
    };
}
