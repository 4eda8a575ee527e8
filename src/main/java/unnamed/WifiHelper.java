package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.obraren.step_obraren.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressLint("MissingPermission")
public final class WifiHelper {

    /**
     * Enable the network which matches the details given by the {@link ScanResult} passed in
     * and disable all other configured networks.
     *
     * @return True if network was enabled successfully.
     */
    private static boolean enableOnlyMatching(@Nullable WifiManager wifiManager, @Nullable ScanResult scanResult) {
        if (wifiManager == null) return false;

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        boolean success = false;
        if (networks != null && scanResult != null && !networks.isEmpty()) {
            for (final WifiConfiguration network : networks) {
                if (network == null) continue;
                if (Objects.equals(scanResult.BSSID, network.BSSID) && Objects.equals(scanResult.SSID, normalizeSsid(network.SSID)))
                    success = wifiManager.enableNetwork(network.networkId, true);
                else
                    wifiManager.disableNetwork(network.networkId);
            }
        }
        return success;
    }

    /**
     * Enable the network which matches the details given by the {@link ScanResult} passed in.
     *
     * @return True if network was enabled successfully.
     */
    public static boolean enableMatchingNetwork(@Nullable WifiManager wifiManager, @Nullable ScanResult scanResult) {
        if (wifiManager == null) return false;

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        boolean success = false;
        if (networks != null && scanResult != null && !networks.isEmpty()) {
            for (final WifiConfiguration network : networks) {
                if (Objects.equals(scanResult.BSSID, network.BSSID) && Objects.equals(scanResult.SSID, normalizeSsid(network.SSID))) {
                    success = wifiManager.enableNetwork(network.networkId, true);

                    break;
                }
            }
            WifiConnector.log2(StringDecoder.decode("") + success);
        }
        return success;
    }

    /**
     * Enables every configured network without disabling the others.
     */
    static void disableAllNetworks(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) return;

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        if (networks != null && !networks.isEmpty()) {
            for (final WifiConfiguration network : networks)
                wifiManager.enableNetwork(network.networkId, false);
        }
    }

    /**
     * Enable the network which is given by {@link WifiConfiguration} passed in.
     *
     * @return True if network was enabled successfully.
     */
    private static boolean enableConfiguredNetwork(@Nullable WifiManager wifiManager, @Nullable WifiConfiguration wifiConfiguration) {
        if (wifiManager == null) return false;

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        boolean success = false;
        if (networks == null || wifiConfiguration == null || networks.isEmpty()) return success;

        for (final WifiConfiguration conf : networks) {
            if (conf == null) continue;

            if (conf.networkId == wifiConfiguration.networkId)
                success = wifiManager.enableNetwork(conf.networkId, true);

        }
        WifiConnector.log2(StringDecoder.decode("") + success);
        return success;
    }

    /**
     * Removes the lower-priority networks of one security type once their count reaches the limit read from settings.
     *
     * @return True if saving process was successful.
     */
    private static boolean removeExcessNetworks(@NonNull ContentResolver contentResolver, @NonNull WifiManager wifiManager) {
        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        sortByPriority(networks);
        boolean modified = false;
        int tempCount = 0;
        final int savedNetworksThreshold = BuildVersionUtils.isJellyBeanMr1OrLater() ?
                Settings.Secure.getInt(contentResolver, StringDecoder.decode(""), 10) :
                Settings.Secure.getInt(contentResolver, StringDecoder.decode(""), 10);

        for (int i = networks.size() - 1; i >= 0; i--) {
            final WifiConfiguration config = networks.get(i);
            if (Objects.equals(StringDecoder.decode(""), WifiConfigMatcher.getConfigurationSecurity(config))) {
                tempCount++;
                if (tempCount >= savedNetworksThreshold) {
                    wifiManager.removeNetwork(config.networkId);
                    modified = true;
                }
            }
        }
        return !modified || wifiManager.saveConfiguration();
    }

    /**
     * Returns the highest priority among the configured networks.
     *
     * @return highest priority, or 0.
     */
    private static int getMaxPriority(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) return 0;

        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        int pri = 0;
        for (final WifiConfiguration config : configuredNetworks) {
            if (config.priority > pri) pri = config.priority;
        }
        return pri;
    }

    @RequiresPermission("android.permission.ACCESS_WIFI_STATE")
    static boolean disconnect(@NonNull WifiManager wifiManager) {
        return wifiManager.disconnect();
    }

    static void registerReceiverSafely(@NonNull Context context, @Nullable BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        if (receiver == null) return;
        try {
            context.registerReceiver(receiver, filter);
        } catch (final Exception ignored) {

        }
    }

    static void unregisterReceiverSafely(@NonNull Context context, @Nullable BroadcastReceiver receiver) {
        try {
            if (receiver != null)
                context.unregisterReceiver(receiver);

        } catch (final IllegalArgumentException ignored) {

        }
    }

    /**
     * Sort the {@link List} of {@link WifiConfiguration} by priority.
     */
    private static void sortByPriority(@NonNull List<WifiConfiguration> configurations) {
        Collections.sort(configurations, (object1, object2) -> object1.priority - object2.priority);
    }

    private static int reprioritizeNetworks(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) return 0;

        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        sortByPriority(configuredNetworks);
        final int size = configuredNetworks.size();
        for (int i = 0; i < size; ++i) {
            final WifiConfiguration wifiConfiguration = configuredNetworks.get(i);
            wifiConfiguration.priority = i;
            wifiManager.updateNetwork(wifiConfiguration);
        }
        wifiManager.saveConfiguration();
        return size;
    }

    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static boolean forgetNetworkFor(@Nullable WifiManager wifiManager, @NonNull ScanResult scanResult) {
        if (wifiManager == null) return false;

        final WifiConfiguration knownConfig = WifiConfigMatcher.findConfiguration(wifiManager, scanResult);
        WifiConnector.log2(StringDecoder.decode(""));
        if (knownConfig == null) return true;

        if (wifiManager.removeNetwork(knownConfig.networkId)) {
            wifiManager.saveConfiguration();
            return true;
        }
        return false;
    }

    static boolean forgetConfiguration(@Nullable WifiManager wifiManager, @Nullable WifiConfiguration configuration) {
        if (wifiManager == null) return false;

        WifiConnector.log2(StringDecoder.decode(""));
        if (configuration == null) return true;

        if (wifiManager.removeNetwork(configuration.networkId)) {
            wifiManager.saveConfiguration();
            return true;
        }
        return false;
    }

    /**
     * Strips two patterns from a configured SSID so it can be compared with a scan result's SSID.
     *
     * @return the stripped SSID, or the input if it is null or empty.
     */
    @Nullable
    private static String normalizeSsid(@Nullable String ssid) {
        if (ssid == null || ssid.isEmpty()) return ssid;

        return ssid.replaceAll(StringDecoder.decode(""), "")
                .replaceAll(StringDecoder.decode(""), "");
    }

    public static boolean isConnectedTo(@Nullable WifiManager wifiManager, @Nullable final String bssid) {
        if (bssid == null || wifiManager == null || wifiManager.getConnectionInfo() == null
                || wifiManager.getConnectionInfo().getBSSID() == null
                || wifiManager.getConnectionInfo().getIpAddress() == 0)
            return false;

        final String currentBssid = wifiManager.getConnectionInfo().getBSSID();
        if (Objects.equals(bssid, currentBssid)) {
            WifiConnector.log2(StringDecoder.decode("") + wifiManager.getConnectionInfo().getSSID() +
                    StringDecoder.decode("") + wifiManager.getConnectionInfo().getBSSID());
            return true;
        }

        return false;
    }

    /**
     * Adds and connects to the network supplied through {@link ScanResult}.
     * Pass an empty string as password to reuse an existing saved configuration.
     *
     * @return True if connection was successful.
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static boolean connectToResult(@NonNull Context context, @Nullable WifiManager wifiManager, @Nullable ConnectivityManager connectivityManager, @NonNull CallbackHandler handler, @NonNull ScanResult scanResult, @NonNull String newPass, @NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOoO callback) {
        return !(wifiManager == null || connectivityManager == null) && addAndConnect(
                context,
                wifiManager,
                scanResult,
                newPass);
    }

    /**
     * Enables and connects to the given configuration. Below the version check the
     * configuration's priority is raised and saved first.
     *
     * @return True if connection was successful.
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    private static boolean connectToConfiguration(@Nullable WifiManager wifiManager, @Nullable final WifiConfiguration wifiConfiguration, boolean isWps) {
        if (wifiConfiguration == null || wifiManager == null)
            return false;
        if (BuildVersionUtils.isMarshmallowOrLater()) {
            return enableConfiguredNetwork(wifiManager, wifiConfiguration) && (isWps ?
                    wifiManager.reassociate() : wifiManager.reconnect());
        }

        int priority = getMaxPriority(wifiManager) + 1;

        // priorities are compacted once they grow too large
        WifiConfiguration configuration = wifiConfiguration;
        if (priority > 99999) {
            priority = reprioritizeNetworks(wifiManager);
            configuration = WifiConfigMatcher.findSavedConfiguration(wifiManager, configuration);
            if (configuration == null)
                return false;
        }
        configuration.priority = priority;
        final int networkUpdateResult = wifiManager.updateNetwork(configuration);
        if (networkUpdateResult == -1) return false;

        if (!wifiManager.enableNetwork(networkUpdateResult, false))
            return false;

        if (!wifiManager.saveConfiguration())
            return false;

        final WifiConfiguration updatedNetwork = WifiConfigMatcher.findSavedConfiguration(wifiManager, configuration);
        return updatedNetwork != null && enableConfiguredNetwork(wifiManager, updatedNetwork) &&
                (isWps ? wifiManager.reassociate() : wifiManager.reconnect());
    }

    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    private static boolean addAndConnect(@NonNull Context context, @Nullable WifiManager wifiManager, @NonNull ScanResult result, @NonNull String newPass) {
        if (wifiManager == null) return false;

        WifiConfiguration config = WifiConfigMatcher.findConfiguration(wifiManager, result);
        if (config != null && newPass.isEmpty()) {
            WifiConnector.log2(StringDecoder.decode(""));
            return connectToConfiguration(wifiManager, config, true);
        }

        if (!forgetConfiguration(wifiManager, config)) {
            WifiConnector.log2(StringDecoder.decode(""));
            return connectToConfiguration(wifiManager, config, true);
        }
        // Create a new configuration and add it.

        final String security = WifiConfigMatcher.getSecurity(result);
        if (Objects.equals(StringDecoder.decode(""), security))
            removeExcessNetworks(context.getContentResolver(), wifiManager);

        final WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = JsonStringUtils.wrapIfNotQuoted(result.SSID);
        wifiConfiguration.BSSID = result.BSSID;

        WifiConfigMatcher.applySecurity(wifiConfiguration, security, newPass);

        int updateNetwork = wifiManager.addNetwork(wifiConfiguration);

        WifiConnector.log2(StringDecoder.decode("") + updateNetwork);
        if (updateNetwork == -1) return false;

        final WifiConfiguration connect = WifiConfigMatcher.findSavedConfiguration(wifiManager, wifiConfiguration);
        if (connect == null) {
            WifiConnector.log2(StringDecoder.decode(""));
            return false;
        }

        return connectToConfiguration(wifiManager, connect, true);
    }

    // Accepts keys of length 10, 26 or 58 that also match the key pattern.
    static boolean isValidWepKey(@Nullable String key) {
        final int length = key == null ? 0 : key.length();
        return (length == 10 || length == 26 || length == 58) && key.matches(StringDecoder.decode(""));
    }

    @Nullable
    static ScanResult findBySsid(@NonNull String ssid, @NonNull Iterable<ScanResult> scanResults) {
        for (final ScanResult scanResult : scanResults) {
            if (Objects.equals(scanResult.SSID, ssid)) return scanResult;
        }
        return null;
    }

    @Nullable
    static ScanResult findByBssid(@NonNull String bssid, @NonNull Iterable<ScanResult> scanResults) {
        ScanResult result = null;
        for (final ScanResult scanResult : scanResults) {
            if (Objects.equals(scanResult.BSSID, bssid)) {
                result = scanResult;
                break;
            }
        }
        return result;
    }

    @Nullable
    static ScanResult findScanResult(@NonNull String wpsSsid, @NonNull String wpsBssid, @NonNull Iterable<ScanResult> scanResults) {
        ScanResult result = null;
        for (final ScanResult scanResult : scanResults) {
            if (Objects.equals(scanResult.SSID, wpsSsid) && Objects.equals(scanResult.BSSID, wpsBssid)) {
                result = scanResult;
                break;
            }
        }
        return result;
    }

    @RequiresApi(api = 21)
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static void connectWps(@Nullable WifiManager wifiManager, @NonNull CallbackHandler handler, @NonNull ScanResult scanResult,
                           @NonNull String pin, long timeoutMillis, @NonNull final WpsResultCallback callback) {
        if (wifiManager == null) {
            callback.onResult(false);
            return;
        }
        final WpsInfo wpsInfo = new WpsInfo();

        final Runnable wpsTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                wifiManager.cancelWps(null);
                WifiConnector.log2(StringDecoder.decode(""));
                forgetNetworkFor(wifiManager, scanResult);
                callback.onResult(false);
                handler.removeCallbacks(this);
            }
        };
        final WifiManager.WpsCallback wpsCallback = new WifiManager.WpsCallback() {
            @Override
            public void onStarted(String pin) {
            }

            @Override
            public void onSucceeded() {
                handler.removeCallbacks(wpsTimeoutRunnable);
                WifiConnector.log2(StringDecoder.decode(""));
                callback.onResult(true);
            }

            @Override
            public void onFailed(int reason) {
                handler.removeCallbacks(wpsTimeoutRunnable);
                String reasonString = String.valueOf(reason);
                switch (reason) {
                    case 3:
                        reasonString = StringDecoder.decode("");
                        break;
                    case 4:
                        reasonString = StringDecoder.decode("");
                        break;
                    case 5:
                        reasonString = StringDecoder.decode("");
                        break;
                    case 6:
                        reasonString = StringDecoder.decode("");
                        break;
                    case 7:
                        reasonString = StringDecoder.decode("");
                        break;
                }
                WifiConnector.log2(StringDecoder.decode("") + reasonString);
                forgetNetworkFor(wifiManager, scanResult);
                disableAllNetworks(wifiManager);
                callback.onResult(false);
            }
        };

        WifiConnector.log2(StringDecoder.decode(""));

        wpsInfo.setup = WpsInfo.KEYPAD;
        wpsInfo.BSSID = scanResult.BSSID;
        wpsInfo.pin = pin;

        wifiManager.cancelWps(null);
        // forget the saved network first; if that fails, enable only the matching one
        if (!forgetNetworkFor(wifiManager, scanResult))
            enableOnlyMatching(wifiManager, scanResult);

        handler.postDelayed(wpsTimeoutRunnable, timeoutMillis);

        wifiManager.startWps(wpsInfo, wpsCallback);
    }
}
