/*
 * Reads network usage from NetworkStatsManager in two forms. Device-wide Wi-Fi or mobile totals
 * add received and sent bytes over a time window, and per-UID totals count received or sent bytes
 * since time zero, summed over every bucket. getInstance must run before any query, because it
 * puts the manager into a static field that all methods read. Device-wide queries and the mobile
 * per-UID queries pass the subscriber id from TelephonyHelper, while the Wi-Fi per-UID queries
 * pass an empty one. A query that throws makes the method return -1.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.obraren.step_obraren.StringDecoder;

public class NetworkTrafficHelper {

    private static NetworkTrafficHelper instance;

    /**
     * Static, so each getInstance call replaces the manager used by every existing instance, not
     * just the new one.
     */
    private static NetworkStatsManager networkStatsManager;

    private NetworkTrafficHelper(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    /**
     * 返回 subscriber id
     *
     * @param context     上下文
     * @param networkType 网络类型，此处不影响返回值
     */

    private String getSubscriberId(Context context, int networkType) {
        // The network type is ignored; Wi-Fi and mobile queries get the same id.
        return TelephonyHelper.getSubscriberId(context);
    }

    /**
     * Builds a fresh instance on every call rather than reusing one; synchronized only serializes
     * the swap of the two static fields.
     */
    public static synchronized NetworkTrafficHelper getInstance(NetworkStatsManager nm) {
        instance = new NetworkTrafficHelper(nm);
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getWifiBytesSince(Context context, long t) {
        NetworkStats.Bucket summaryFordevice = null;
        // Stays -1 only when the query throws, which lets callers tell a failed query from a real
        // count.
        long bytesSent = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The window runs from t to now, both in milliseconds since the epoch, as
                // querySummaryForDevice expects.
                summaryFordevice=networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_WIFI), t, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bytesSent;
        }
        // Total traffic is received plus sent; a bucket with 1,000 received and 250 sent bytes
        // gives 1,250.
        bytesSent = summaryFordevice.getRxBytes();
        bytesSent += summaryFordevice.getTxBytes();
        return bytesSent;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getMobileBytesSince(Context context, long t) {
        NetworkStats.Bucket summaryForDevice = null;
        long bytesSent = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                summaryForDevice=networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), t, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bytesSent;
        }
        bytesSent = summaryForDevice.getRxBytes();
        bytesSent += summaryForDevice.getTxBytes();
        return bytesSent;
    }

    /**
     * 获取当前 WIFI 接收流量
     *
     * @param uid UID (从 PackageManager 获取)
     * @return 当前 用户ID 所在应用程序所使用的 WIFI 接收总流量 (bytes)
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getWifiUidRxBytes(int uid) {
        // uidBytes is the failure value; rxBytes accumulates across buckets, so a result with no
        // buckets gives 0 rather than -1.
        long uidBytes = -1, rxBytes = 0;
        NetworkStats summaryForType = null;
        try {
            String subscriberId = "";
            // A start time of 0 asks for everything the system has kept for this UID up to now.
            long startTime = 0;
            long endTime = System.currentTimeMillis();
            summaryForType = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, subscriberId, startTime, endTime, uid);
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e.getMessage();
            return uidBytes;
        }
        // One Bucket is reused: each getNextBucket call overwrites its fields, so its value must
        // be added before the next call.
        NetworkStats.Bucket summary = new NetworkStats.Bucket();
        while (summaryForType.hasNextBucket()) {
            summaryForType.getNextBucket(summary);
            // With buckets of 100 and 300 received bytes, the loop returns 400.
            rxBytes += summary.getRxBytes();
        }
        // Closing releases the NetworkStats result once all buckets are read.
        summaryForType.close();
        return rxBytes;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getWifiBytesInRange(Context context, long fromTime, long toTime) {
        NetworkStats.Bucket wifiSummary = null;
        long total = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Unlike getWifiBytesSince, the caller chooses both ends of the window.
                wifiSummary=networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_WIFI), fromTime, toTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return total;
        }
        total = wifiSummary.getRxBytes();
        total += wifiSummary.getTxBytes();
        return total;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getMobileBytesInRange(Context context, long fromTime, long toTime) {
        NetworkStats.Bucket summaryForDevice = null;
        long total = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                summaryForDevice=networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), fromTime, toTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return total;
        }
        total = summaryForDevice.getRxBytes();
        total += summaryForDevice.getTxBytes();
        return total;
    }

    /**
     * 获取当前 移动网络 接收流量
     *
     * @param uid UID (从 PackageManager 获取)
     * @return 当前 用户ID 所在应用程序所使用的 移动网络 接收总流量 (bytes)
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getUidRxBytes(Context context, int uid) {
        long uidBytes = -1, rxBytes = 0;
        NetworkStats networkStats = null;
        try {
            // The mobile per-UID query passes the subscriber id, whereas the Wi-Fi per-UID ones
            // pass an empty string.
            String subscriberId = getSubscriberId(context, ConnectivityManager.TYPE_MOBILE);
            long endTime = System.currentTimeMillis();
            long startTime = 0;
            networkStats=networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, subscriberId, startTime, endTime, uid);
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e.getMessage();
            return uidBytes;
        }
        NetworkStats.Bucket summary = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(summary);
            rxBytes = rxBytes + summary.getRxBytes();
        }
        networkStats.close();
        return rxBytes;
    }

    /**
     * 获取当前 WIFI 发送流量
     *
     * @param uid UID (从 PackageManager 获取)
     * @return 当前 用户ID 所在应用程序所使用的 WIFI 发送总流量 (bytes)
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getUidTxBytes(int uid) {
        long uidBytes = -1, txBytes = 0;
        NetworkStats networkStats = null;
        try {
            String subscriberId = "";
            long startTime = 0;
            long endTime = System.currentTimeMillis();
            networkStats=networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, subscriberId, startTime, endTime, uid);
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e.getMessage();
            return uidBytes;
        }
        while (networkStats.hasNextBucket()) {
            // This method makes a new Bucket on each iteration; the sum is the same as with the
            // reused bucket in the other methods.
            NetworkStats.Bucket summary = new NetworkStats.Bucket();
            networkStats.getNextBucket(summary);
            // Only sent bytes count; buckets sending 50 and 70 bytes give 120.
            txBytes += summary.getTxBytes();
        }
        networkStats.close();
        return txBytes;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getUidTxBytesForContext(Context context, int uid) {
        long uidBytes = -1, txBytes = 0;
        NetworkStats networkStats = null;
        try {
            String subscriberId = getSubscriberId(context, ConnectivityManager.TYPE_MOBILE);
            long startTime = 0;
            long endTime = System.currentTimeMillis();
            networkStats=networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, subscriberId, startTime, endTime, uid);
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e.getMessage();
            return uidBytes;
        }
        NetworkStats.Bucket summary = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(summary);
            txBytes += summary.getTxBytes();
        }
        networkStats.close();
        return txBytes;
    }
}
