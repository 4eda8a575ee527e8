package com.xm.netstat;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkTrafficHelper;

/**
 * 流量统计：使用情况访问权限、当前网速、时间段内的移动流量与各应用流量
 */
public class NetStatsManager {

    private static long lastRxBytes = -1;
    private static long lastTxBytes = -1;
    private static long lastTime;

    /**
     * 是否已开启使用情况访问权限
     */
    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 打开使用情况访问权限的设置页
     */
    public static void requestUsagePermission() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * 距上次调用期间设备的平均收发速度（字节/秒）；首次调用为0
     */
    public static synchronized NetSpeed getNetSpeed() {
        long now = SystemClock.elapsedRealtime();
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        NetSpeed speed;
        if (lastRxBytes < 0 || rx == TrafficStats.UNSUPPORTED || now <= lastTime) {
            speed = new NetSpeed(0, 0);
        } else {
            long elapsed = now - lastTime;
            speed = new NetSpeed(Math.max(0, rx - lastRxBytes) * 1000 / elapsed, Math.max(0, tx - lastTxBytes) * 1000 / elapsed);
        }
        lastRxBytes = rx;
        lastTxBytes = tx;
        lastTime = now;
        return speed;
    }

    /**
     * 时间段内移动网络收发的字节数
     */
    public static long getMobileTraffic(Context context, long startTime, long endTime) {
        NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        return NetworkTrafficHelper.getInstance(nsm).getMobileBytesInRange(context, startTime, endTime);
    }

    /**
     * 时间段内各应用（移动网络与Wi-Fi）收发的字节数，只含有流量的应用
     */
    public static List<AppTraffic> getAppTraffic(Context context, long startTime, long endTime) {
        NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        SparseArray<long[]> uidBytes = new SparseArray<>();
        int[] networkTypes = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        for (int i = 0; i < networkTypes.length; i++) {
            try {
                NetworkStats stats = nsm.querySummary(networkTypes[i], null, startTime, endTime);
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket);
                    long[] bytes = uidBytes.get(bucket.getUid());
                    if (bytes == null) {
                        bytes = new long[2];
                        uidBytes.put(bucket.getUid(), bytes);
                    }
                    bytes[i] += bucket.getRxBytes() + bucket.getTxBytes();
                }
                stats.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PackageManager pm = context.getPackageManager();
        List<AppTraffic> result = new ArrayList<>();
        for (int i = 0; i < uidBytes.size(); i++) {
            int uid = uidBytes.keyAt(i);
            long[] bytes = uidBytes.valueAt(i);
            if (bytes[0] + bytes[1] <= 0) {
                continue;
            }
            String[] packages = pm.getPackagesForUid(uid);
            String packageName = packages != null && packages.length > 0 ? packages[0] : String.valueOf(uid);
            String appName = packageName;
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                appName = String.valueOf(info.loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // 没有对应的应用（系统uid），用包名或uid显示
            }
            result.add(new AppTraffic(packageName, appName, bytes[0], bytes[1]));
        }
        return result;
    }

    /**
     * 网速（字节/秒）
     */
    public static class NetSpeed {
        private final long download;
        private final long upload;

        NetSpeed(long download, long upload) {
            this.download = download;
            this.upload = upload;
        }

        public long download() {
            return download;
        }

        public long upload() {
            return upload;
        }
    }

    /**
     * 一个应用的流量
     */
    public static class AppTraffic {
        private final String packageName;
        private final String appName;
        private final long mobileBytes;
        private final long wifiBytes;

        AppTraffic(String packageName, String appName, long mobileBytes, long wifiBytes) {
            this.packageName = packageName;
            this.appName = appName;
            this.mobileBytes = mobileBytes;
            this.wifiBytes = wifiBytes;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        public long getMobileBytes() {
            return mobileBytes;
        }

        public long getWifiBytes() {
            return wifiBytes;
        }
    }
}
