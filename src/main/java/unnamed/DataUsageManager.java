/*
 * Keeps one process-wide object that reports a connection label, a network name and a
 * remaining-quota text to a DataUsageListener. requestPermission may open a permission guide. When
 * the permission is granted through that guide, it calls start, which runs one update and
 * registers NetworkStateReceiver so later network changes call refresh. updateUsage reads the
 * quota, reset day and warning size from MmkvUtils and subtracts the bytes NetworkTrafficHelper
 * reports since the period start. The permissionPending field makes updateUsage skip its Wi-Fi
 * permission prompt while an earlier one is open.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.rn.io.utils.ExpiryUtils;
import com.quavafen.charge.module.networkDataUsage.DataUsageCallback;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.DataCleaner;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class DataUsageManager {
    private static DataUsageManager instance;
    private Context appContext;
    private DataUsageListener usageListener;
    /**
     * Set when updateUsage opens its Wi-Fi guide; cleared by onWifiPermissionResult, or at once
     * when the guide is not shown.
     */
    private boolean permissionPending;
    private final String wifiTag = StringDecoder.decode("");
    private final String mobileTag = StringDecoder.decode("");

    private DataUsageManager(Context context) {
        appContext = context.getApplicationContext();
    }

    private void clearPending() {

    }

    /**
     * Saves the ExpiryUtils timestamp whatever the outcome; only a grant calls onGranted and then
     * start.
     */
    private void onPermissionResult(PermissionCallback callback, FragmentActivity fragmentActivity, boolean granted, List list, List list2) {
        ExpiryUtils.saveTimestamp(StringDecoder.decode(""));
        if (!granted) {
            return;
        }
        callback.onGranted();
        start(fragmentActivity);
    }

    public void setUsageListener(DataUsageListener usageListener) {
        this.usageListener = usageListener;
    }

    /**
     * Keeps the application context of the first caller; later calls return the same object and
     * ignore their argument.
     */
    public static DataUsageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataUsageManager.class) {
                if (instance == null) {
                    instance = new DataUsageManager(context);
                }
            }
        }
        return instance;
    }

    private void refresh(FragmentActivity activity) {
        updateUsage(activity);
    }

    private void updateUsage(FragmentActivity fragmentActivity) {
        boolean overdrawn;
        String connectionLabel = StringDecoder.decode("");
        // A one-element array so the permission lambda can write the SSID into it; it stays empty
        // when there is no connection.
        String[] networkType = {""};
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                connectionLabel = StringDecoder.decode("");
                // On API 26 and later a check result other than 0 (granted) leads to the guide or
                // message path instead of reading the SSID.
                if (Build.VERSION.SDK_INT >= 26 && ContextCompat.checkSelfPermission(this.appContext, StringDecoder.decode("")) != 0) {
                    // Returns without calling the listener while an earlier guide is still open.
                    if (this.permissionPending) {
                        return;
                    }
                    this.permissionPending = true;
                    // The guide opens only when ExpiryUtils reports its key as expired; otherwise
                    // the flag is cleared and a message is shown.
                    if (ExpiryUtils.isExpired(StringDecoder.decode(""))) {
                        PermissionGuideActivity.start(fragmentActivity, StringDecoder.decode(""),
                                (granted, list, list2) -> onWifiPermissionResult(networkType, granted, list, list2),
                                StringDecoder.decode(""));
                    } else {
                        this.permissionPending = false;
                        DataCleaner.showMessage(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                    }
                } else {
                    networkType[0] = com.quavafen.stepaward.base.utils.WifiSsidUtils.getWifiSsid(this.appContext);
                }
            } else {
                connectionLabel = StringDecoder.decode("");
                networkType[0] = NetworkUtils.getNetworkType().name();
            }
        }
        if (this.usageListener == null) {
            return;
        }
        // Only labels containing the decoded marker reach the quota calculation; the others are
        // reported with empty usage text and no warning.
        if (!connectionLabel.contains(StringDecoder.decode(""))) {
            this.usageListener.onUsageUpdated(connectionLabel, networkType[0], "", false);
            return;
        }
        float quotaGb = MmkvUtils.getFloat(StringDecoder.decode(""), 0.0f);
        int resetDay = MmkvUtils.getInt(StringDecoder.decode(""), 0);
        // A reset day outside 1 to 31 is rejected, and a fixed decoded text is reported with no
        // warning.
        if (resetDay <= 0 || resetDay >= 32) {
            this.usageListener.onUsageUpdated(connectionLabel, networkType[0], StringDecoder.decode(""), false);
            return;
        }
        // Start of the current period: the last occurrence of the reset day at midnight
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 5, 11, 12, 13 and 2 are day of month, hour of day, minute, second and
        // month.
        int today = calendar.get(5);
        calendar.set(5, resetDay);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        // With reset day 15, the 10th moves the start to the 15th of last month, and the 20th
        // keeps the 15th of this month. In January, month -1 rolls back to December because
        // Calendar is lenient by default.
        if (today < resetDay) {
            calendar.set(2, calendar.get(2) - 1);
        }
        long timeInMillis = calendar.getTimeInMillis();
        long mobileBytesSince = Build.VERSION.SDK_INT >= 23 ? NetworkTrafficHelper.getInstance((NetworkStatsManager) this.appContext.getSystemService(StringDecoder.decode(""))).getMobileBytesSince(this.appContext, timeInMillis) : 0L;
        float usedOffset = 0.0f;
        // When the value under the first key is non-zero, a GB figure from getFloatDefault is
        // multiplied by 1024³ and subtracted as already used.
        if (MmkvUtils.getFloat(StringDecoder.decode(""), 0.0f) != 0.0f) {
            usedOffset = MmkvUtils.getFloatDefault(StringDecoder.decode("")) * 1.0737418E9f;
        }
        // Remaining quota in bytes for this period
        long remaining = (long) (new BigDecimal(quotaGb * 1024.0f * 1024.0f * 1024.0f).longValue() - mobileBytesSince - usedOffset);
        // The subtraction runs in float because usedOffset is a float, then truncates to long. For
        // example, a 2 GB quota (2147483648 bytes) with 3221225472 mobile bytes gives -1073741824,
        // so overdrawn is true and the absolute value is formatted.
        if (remaining < 0) {
            overdrawn = true;
        } else {
            overdrawn = false;
        }
        String[] formatted = SizeFormatter.formatSize(Math.abs(remaining), 1);
        // The last argument is true when the remainder is below the warning size. With a 0.5 GB
        // warning (536870912 bytes), a remainder of 1073741824 gives false.
        float warnGb = MmkvUtils.getFloat(StringDecoder.decode(""), 0.0f);
        this.usageListener.onUsageUpdated(connectionLabel, networkType[0], (overdrawn ? StringDecoder.decode("") : "") + formatted[0] + formatted[1], remaining < new BigDecimal(warnGb * 1024.0f * 1024.0f * 1024.0f).longValue());
    }

    private void bindUsageListener(FragmentActivity fragmentActivity) {
        NetworkDataUsageManager.getInstance(this.appContext).setDataUsageListener(new DataUsageCallback() {
        });
    }

    /**
     * Reports once immediately, then subscribes to network changes with a callback that refreshes
     * using the same activity.
     */
    private void startMonitoring(FragmentActivity fragmentActivity) {
        updateUsage(fragmentActivity);
        NetworkStateReceiver.register(this.appContext, () -> refresh(fragmentActivity));
    }

    /**
     * Saves the timestamp, reads the SSID into the shared array and clears permissionPending
     * whatever the outcome; it never calls the listener.
     */
    private void onWifiPermissionResult(String[] networkType, boolean granted, List list, List list2) {
        ExpiryUtils.saveTimestamp(StringDecoder.decode(""));
        networkType[0] = com.quavafen.stepaward.base.utils.WifiSsidUtils.getWifiSsid(this.appContext);
        this.permissionPending = false;
    }

    /**
     * Checks the permission against the top activity, not the passed one. When it is already
     * granted, only onGranted runs and start is not called.
     */
    public void requestPermission(FragmentActivity activity, PermissionCallback managerCallback) {
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(), StringDecoder.decode(""))) {
            managerCallback.onGranted();
        } else if (ExpiryUtils.isExpired(StringDecoder.decode(""))) {
            PermissionGuideActivity.start(activity, StringDecoder.decode(""), (granted, list, list2) -> onPermissionResult(managerCallback, activity, granted, list, list2), StringDecoder.decode(""));
        } else {
            permissionPending = false;
            DataCleaner.showMessage(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        }
    }

    public void start(FragmentActivity fragmentActivity) {
        clearPending();
        bindUsageListener(fragmentActivity);
        startMonitoring(fragmentActivity);
    }
}
