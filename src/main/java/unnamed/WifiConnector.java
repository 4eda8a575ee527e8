/*
 * Runs one Wi-Fi task in a fixed chain: start, then enableWifiThenConnect, then stateListener,
 * which either reuses cached scan data or starts a scan, then scanListener, which notifies
 * callbacks and tries WPS or an SSID/BSSID connection. Each asynchronous step registers a
 * broadcast receiver that its listener unregisters. Every outcome goes to connectionListener,
 * which reports success or an error code. Scan results, configured networks, the last scan time
 * and the debug switch are static, so all instances share them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.WifiConnectionReceiver;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.WifiScanReceiver;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateReceiver;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public final class WifiConnector implements ConnectTask, ConnectTask.WifiConnectSetup, ConnectTask.WifiConnectOptions
{
    private static boolean debugEnabled;
    @NonNull
    private final Context context;
    @Nullable
    private final WifiManager wifiManager;
    @Nullable
    private final ConnectivityManager connectivityManager;
    @NonNull
    private final WifiStateReceiver wifiStateReceiver;
    @NonNull
    private final WifiScanReceiver wifiScanReceiver;
    @NonNull
    private CallbackHandler connectionHelper;
    @NonNull
    private final WifiConnectionReceiver wifiConnectionReceiver;
    @NonNull
    private final com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ooOOOoO wifiConnector;

    @Nullable
    private String password;
    @Nullable
    private String ssid;
    @Nullable
    private String ssidBssid;
    /**
     * Not reset between scans, so with no selector and a null ssid the previous match is used
     * again.
     */
    @Nullable
    private ScanResult matchedResult;

    /**
     * Milliseconds handed to WifiHelper.connectWps in the WPS branch; 30000 is 30 seconds.
     */
    private long waitTimeout = 30000L;

    private long connectTimeout = 30000L;

    /**
     * Static fallback caches: scanListener refreshes them on each non-null read and falls back to
     * them when the system returns null or throws.
     */
    private static List<ScanResult> scanResults;

    private static List<WifiConfiguration> configuredNetworks;

    private static long lastScanTime;

    private static final String logTag = "";
    @Nullable
    private static Logger logger;

    @Nullable
    private com.xm.wifi.thanosfisherman.wifiutils.wifiScan.oO0o0oO scanCallback;
    @Nullable
    private com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOO0o00O connectionCallback;
    @Nullable
    private com.xm.wifi.thanosfisherman.wifiutils.wifiState.o0OoOo00 stateCallback;
    @Nullable
    private WpsResultCallback resultCallback;
    @Nullable
    private com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ooO00000 selectorCallback;

    /**
     * Throws RuntimeException when the Wi-Fi service lookup returns null, so wifiManager is set in
     * every instance that gets built.
     */
    private WifiConnector(@NonNull Context context)
    {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (this.wifiManager == null)
        {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        this.connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        // The listener fields declared below are instance initializers, which Java runs before
        // this body, so they are already set here.
        wifiStateReceiver = new WifiStateReceiver(stateListener);
        wifiScanReceiver = new WifiScanReceiver(scanListener);
        connectionHelper = new CallbackHandler();
        wifiConnectionReceiver = new WifiConnectionReceiver(connectionListener, wifiManager);
        wifiConnector = new com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ooOOOoO(wifiManager, connectionHelper, connectionListener);
    }

    @Override
    @NonNull
    public WifiConnectOptions setConnectTimeout(long timeoutInMillis) {
        this.connectTimeout = timeoutInMillis;
        return this;
    }

    @NonNull
    private final com.xm.wifi.thanosfisherman.wifiutils.wifiScan.o0OoOo00 scanListener = new com.xm.wifi.thanosfisherman.wifiutils.wifiScan.o0OoOo00()
    {
        // Lets the selector callback pick the target from the scan list; the SSID lookup further
        // down overwrites this pick whenever ssid is set.
        private void selectMatch(List wifiList, com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ooO00000 selectorCallback)
        {
            matchedResult = selectorCallback.oO0o0oO(wifiList);
        }

        // The callers shown here pass false when reusing cached data; true also unregisters the
        // scan receiver before the results are read.
        @Override
        public void oO0o0oO(boolean closeScanReceiver)
        {
            log2(StringDecoder.decode(""));
            if (closeScanReceiver)
            {
                WifiHelper.unregisterReceiverSafely(context, wifiScanReceiver);
            }
            List scanList;
            try {
                scanList = wifiManager.getScanResults();
            } catch (Exception e) {
                e.printStackTrace();
                scanList = null;
            }
            // fall back to the last known results when the system returns none
            if (scanList == null) {
                scanList = scanResults;
            } else {
                scanResults = scanList;
            }

            List configList;
            try {
                configList = wifiManager.getConfiguredNetworks();
            } catch (Exception e) {
                e.printStackTrace();
                configList = null;
            }
            // Same fallback as for the scan list, so configuredNetworks stays non-null once any
            // read succeeds.
            if (configList == null) {
                configList = configuredNetworks;
            } else {
                configuredNetworks = configList;
            }

            // Effectively final copies that the lambdas below can capture; either may still be
            // null if no read has ever succeeded.
            final List wifiList = scanList;
            final List resultList = configList;

            Maybe.of(scanCallback).ifPresent(callback -> callback.oO0o0oO(wifiList, resultList));

            Maybe.of(selectorCallback).ifPresent(callback -> selectMatch(wifiList, callback));

            // WPS branch: it needs a WPS callback, a BSSID and a password, and it always returns,
            // so the SSID connection path below never runs for a WPS task.
            if (resultCallback != null && ssidBssid != null && password != null)
            {
                matchedResult = WifiHelper.findByBssid(ssidBssid, wifiList);
                // WPS is tried only on Lollipop or later; a missing match or an older release
                // reports false to the WPS callback.
                if (matchedResult != null && BuildVersionUtils.isLollipopOrLater())
                {
                    WifiHelper.connectWps(wifiManager, connectionHelper, matchedResult, password, waitTimeout, resultCallback);
                }
                else
                {
                    if (matchedResult == null)
                    {
                        log2(StringDecoder.decode(""));
                    }
                    resultCallback.onResult(false);
                }
                return;
            }

            // With a BSSID set, both SSID and BSSID must match; otherwise the match is by SSID
            // alone.
            if (ssid != null)
            {
                if (ssidBssid != null)
                {
                    matchedResult = WifiHelper.findScanResult(ssid, ssidBssid, wifiList);
                }
                else
                {
                    matchedResult = WifiHelper.findBySsid(ssid, wifiList);
                }
            }

            // A scan-only task has no password, so it lands in the not-found branch and goes
            // through connectionListener's failure path.
            if (matchedResult != null && password != null)
            {
                // When the request is accepted, two receivers track the outcome and
                // wifiConnector.oOO0o00O gets connectTimeout; a refused request reports
                // COULD_NOT_CONNECT.
                if (WifiHelper.connectToResult(context, wifiManager, connectivityManager, connectionHelper, matchedResult, password, connectionListener))
                {
                    WifiHelper.registerReceiverSafely(context, wifiConnectionReceiver.oO0o0oO(matchedResult, password, connectivityManager), new IntentFilter(StringDecoder.decode("")));
                    WifiHelper.registerReceiverSafely(context, wifiConnectionReceiver, new IntentFilter(StringDecoder.decode("")));
                    wifiConnector.oOO0o00O(matchedResult, connectTimeout);
                } else {
                    connectionListener.oO0o0oO(ConnectionErrorCode.COULD_NOT_CONNECT);
                }
            } else {
                connectionListener.oO0o0oO(ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING);
            }
        }
    };

    @NonNull
    private final com.xm.wifi.thanosfisherman.wifiutils.wifiState.oO0o0oO stateListener = new com.xm.wifi.thanosfisherman.wifiutils.wifiState.oO0o0oO()
    {
        // Runs once Wi-Fi is on, either from the state receiver or directly from
        // enableWifiThenConnect.
        @Override
        public void oO0o0oO()
        {
            log2(StringDecoder.decode(""));
            WifiHelper.unregisterReceiverSafely(context, wifiStateReceiver);
            Maybe.of(stateCallback).ifPresent(callback -> callback.oO0o0oO(true));

            // With neither a scan callback nor a password there is nothing to scan for, so the
            // task ends after the state report.
            if (WifiConnector.this.scanCallback == null && WifiConnector.this.password == null) {
                return;
            }

            log2(StringDecoder.decode(""));
            // reuse cached results when a connection is pending or the last scan is recent
            if (scanResults != null && configuredNetworks != null)
            {
                // A pending connection or WPS task uses the cache whatever its age; otherwise the
                // cache is used only within 30000 ms of recordScanTime. For example, 12000 ms
                // elapsed reuses it, while 45000 ms starts a new scan.
                if (connectionCallback != null || resultCallback != null)
                {
                    scanListener.oO0o0oO(false);
                    return;
                }
                if (SystemClock.elapsedRealtime() - lastScanTime < 30000L)
                {
                    scanListener.oO0o0oO(false);
                    return;
                }
            }
            // The scan receiver is registered only after startScan accepts the request. On
            // refusal, cached data is used if both caches exist; otherwise every callback gets
            // empty or failed results and COULD_NOT_SCAN is reported.
            if (wifiManager.startScan())
            {
                WifiHelper.registerReceiverSafely(context, wifiScanReceiver, new IntentFilter(StringDecoder.decode("")));
            } else {
                if (scanResults != null && configuredNetworks != null) {
                    scanListener.oO0o0oO(false);
                } else {
                    Maybe.of(scanCallback).ifPresent(callback -> callback.oO0o0oO(new ArrayList<>(), new ArrayList<>()));
                    Maybe.of(resultCallback).ifPresent(callback -> callback.onResult(false));
                    connectionListener.oO0o0oO(ConnectionErrorCode.COULD_NOT_SCAN);
                    log2(StringDecoder.decode(""));
                }
            }
        }

        @Override
        public void o0OoOo00() {
        }
    };

    @NonNull
    private final com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOoO connectionListener = new com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOoO()
    {
        // Success path: it stops listening for connection broadcasts and calls
        // wifiConnector.oOo0000o before notifying the callback, the same cleanup the failure path
        // does.
        @Override
        public void o0OoOo00()
        {
            log2(StringDecoder.decode(""));
            WifiHelper.unregisterReceiverSafely(context, wifiConnectionReceiver);
            wifiConnector.oOo0000o();
            Maybe.of(connectionCallback).ifPresent(callback -> callback.success());
        }

        @Override
        public void oO0o0oO(@NonNull final ConnectionErrorCode errorCode)
        {
            WifiHelper.unregisterReceiverSafely(context, wifiConnectionReceiver);
            wifiConnector.oOo0000o();
            if (BuildVersionUtils.isMarshmallowOrLater())
            {
                com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOo0000o.o0OoOo00().oO0o0oO();
            }
            // Disables all networks after any failure; the log below runs only when a connection
            // callback is set.
            WifiHelper.disableAllNetworks(wifiManager);
            Maybe.of(connectionCallback).ifPresent(callback -> {
                callback.oO0o0oO(errorCode);
                log2(StringDecoder.decode("") + errorCode);
            });
        }
    };

    public static WifiConnectSetup create(@NonNull Context context) {
        return new WifiConnector(context);
    }

    /**
     * Writes only when debugEnabled, using the installed logger if there is one, else a fallback
     * that prints through android.util.Log under logTag; priority 2 equals Log.VERBOSE.
     */
    public static void log2(String str) {
        if (debugEnabled) {
            Maybe.of(logger).orElse(new Logger() {
                @Override
                public void log(int pri, String tag, String msg) {
                    Log.println(pri, logTag, msg);
                }
            }).log(2, logTag, str);
        }
    }

    public static void setDebug(boolean z) {
        debugEnabled = z;
    }

    /**
     * Reads the connection info from a fresh WifiManager lookup and strips a decoded substring
     * from the SSID; when no info is available it returns a decoded default.
     */
    public static String getCurrentSsid(Context context) {
        WifiInfo conn = ((WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))).getConnectionInfo();
        if (conn != null) {
            return conn.getSSID().replace(StringDecoder.decode(""), "");
        }
        return StringDecoder.decode("");
    }

    /**
     * Only writer of lastScanTime; stateListener reuses cached scan data for 30000 ms after this
     * call.
     */
    public static void recordScanTime() {
        lastScanTime = SystemClock.elapsedRealtime();
    }

    /**
     * If Wi-Fi is off, a successful enable registers the state receiver so the flow continues in
     * stateListener. A refused enable sends a failure to every callback and reports
     * COULD_NOT_ENABLE_WIFI. If Wi-Fi is already on, stateListener runs at once.
     */
    public void enableWifiThenConnect(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiState.o0OoOo00 stateCallback2)
    {
        this.stateCallback = stateCallback2;
        if (!wifiManager.isWifiEnabled())
        {
            if (wifiManager.setWifiEnabled(true))
            {
                WifiHelper.registerReceiverSafely(context, wifiStateReceiver, new IntentFilter(StringDecoder.decode("")));
            }
            else
            {
                Maybe.of(stateCallback2).ifPresent(callback -> callback.oO0o0oO(false));
                Maybe.of(scanCallback).ifPresent(callback -> callback.oO0o0oO(new ArrayList<>(), new ArrayList<>()));
                Maybe.of(resultCallback).ifPresent(callback -> callback.onResult(false));
                connectionListener.oO0o0oO(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
                log2(StringDecoder.decode(""));
            }
        }
        else stateListener.oO0o0oO();
    }

    @Override
    @NonNull
    public ConnectTask setConnectionCallback(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOO0o00O connectionCallback2)
    {
        this.connectionCallback = connectionCallback2;
        return this;
    }

    @Override
    @NonNull
    public ConnectTask setWpsCallback(@Nullable WpsResultCallback wpsCallback)
    {
        this.resultCallback = wpsCallback;
        return this;
    }

    @Override
    @NonNull
    public ConnectTask setScanCallback(com.xm.wifi.thanosfisherman.wifiutils.wifiScan.oO0o0oO scanCallback2)
    {
        // Makes this a scan-only task by clearing the connection and WPS callbacks, so calling it
        // after setConnectionCallback or setWpsCallback drops them.
        this.scanCallback = scanCallback2;
        this.connectionCallback = null;
        this.resultCallback = null;
        return this;
    }

    /**
     * Checks connectivityManager before wifiManager. On Marshmallow or later it reports success
     * after the same shared call the failure path makes; earlier releases report the result of
     * WifiHelper.disconnect.
     */
    @Override
    public void disconnect(@NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.oO0o0oO disconnectionCallback)
    {
        if (connectivityManager == null)
        {
            disconnectionCallback.oO0o0oO(DisconnectionErrorCode.COULD_NOT_GET_CONNECTIVITY_MANAGER);
            return;
        }

        if (wifiManager == null)
        {
            disconnectionCallback.oO0o0oO(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER);
            return;
        }

        if (BuildVersionUtils.isMarshmallowOrLater())
        {
            com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.oOo0000o.o0OoOo00().oO0o0oO();

            disconnectionCallback.success();
        }
        else
        {
            if (WifiHelper.disconnect(wifiManager))
            {
                disconnectionCallback.success();
            }
            else
            {
                disconnectionCallback.oO0o0oO(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
            }
        }
    }

    /**
     * Leaves any BSSID from an earlier setSsidBssidAndPassword in place, so the scan still
     * requires that BSSID.
     */
    @NonNull
    @Override
    public WifiConnectOptions setSsidAndPassword(@NonNull String ssid2, @NonNull String password2)
    {
        this.ssid = ssid2;
        this.password = password2;
        return this;
    }

    @NonNull
    @Override
    public WifiConnectOptions setSsidBssidAndPassword(@NonNull String ssid2, @NonNull String bssid, @NonNull String password2)
    {
        this.ssid = ssid2;
        this.ssidBssid = bssid;
        this.password = password2;
        return this;
    }

    /**
     * Unregisters all three receivers first so a rerun leaves no earlier registration active, then
     * passes null, which clears any stored state callback.
     */
    @Override
    public void start()
    {
        WifiHelper.unregisterReceiverSafely(context, wifiStateReceiver);
        WifiHelper.unregisterReceiverSafely(context, wifiScanReceiver);
        WifiHelper.unregisterReceiverSafely(context, wifiConnectionReceiver);
        enableWifiThenConnect(null);
    }
}
