package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 被点击广告推广的应用：包名、是否为直接下载的安装包、广告统计信息
 */
public class AppInfo {
    private String packageName;
    private boolean apk;
    public StatisticsAdBean adBean;

    /**
     * 由广告统计信息得到推广应用，广告没有应用包名时返回 null
     */
    public static AppInfo fromBean(StatisticsAdBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }
        AppInfo info = new AppInfo();
        info.packageName = bean.getAdAppPackageName();
        info.apk = false;
        info.adBean = bean;
        return info;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isApk() {
        return apk;
    }
}
