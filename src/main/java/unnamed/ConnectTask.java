package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wi-Fi 连接任务：先设置网络（WifiConnectSetup），再设置选项与回调（WifiConnectOptions），最后 start()
 */
public interface ConnectTask {

    @NonNull
    ConnectTask setConnectionCallback(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOO0o00O connectionCallback);

    /**
     * 按 BSSID 与 PIN 走 WPS 连接时的结果回调
     */
    @NonNull
    ConnectTask setWpsCallback(@Nullable WpsResultCallback wpsCallback);

    void start();

    interface WifiConnectSetup {
        @NonNull
        ConnectTask setScanCallback(com.xm.wifi.thanosfisherman.wifiutils.wifiScan.oO0o0oO scanCallback);

        @NonNull
        WifiConnectOptions setSsidAndPassword(@NonNull String ssid, @NonNull String password);

        @NonNull
        WifiConnectOptions setSsidBssidAndPassword(@NonNull String ssid, @NonNull String bssid, @NonNull String password);

        void disconnect(@NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.oO0o0oO disconnectionCallback);
    }

    interface WifiConnectOptions extends ConnectTask {
        @NonNull
        WifiConnectOptions setConnectTimeout(long timeoutInMillis);
    }
}
