/*
 * Gathers device, network, app and locale facts for the rest of the SDK through static methods.
 * Most identifiers are cached in static fields, so each is looked up about once per process.
 * Identifier getters check their cache first, then consult the IModuleSceneAdService from
 * ModuleService for switches such as debug mode, Android ID disabling and pre-init mode, and only
 * then query platform services. Network, display and setting helpers query the system afresh on
 * each call. initUserAgent must run, and its background task must finish, before the user agent
 * getters return anything but null.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Machine {
    /**
     * Evaluated once when the class loads; true on API 19 and above.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = android.os.Build.VERSION.SDK_INT >= 19;
    /**
     * getIMEI returns this whenever it is non-null, so a lookup ending in null is retried on the
     * next call, while a cached empty string sticks for the life of the process.
     */
    private static String sImei = null;
    /**
     * Shared by getAndroidId and getDeviceAndroidId; once non-null, both return it without
     * checking the disable switch again.
     */
    private static String sAndroidId = null;
    /**
     * Only written when a lookup yields non-null, so an empty result is cached but null is
     * retried.
     */
    private static String sMac = null;
    /**
     * Both user agents are written on a worker thread by initUserAgent and stay null until that
     * task has run.
     */
    private static String sUserAgentWeb = null;
    private static String sUserAgentHttp = null;
    /**
     * Marks that initUserAgent has already posted its task, whether or not the task succeeded.
     */
    private static boolean sHasGetUA = false;
    /**
     * 0 means not cached, so a lookup that fails and yields 0 is repeated on every call.
     */
    private static long sfirstInstallTime = 0;

    /**
     * Holds longitude at index 0 and latitude at index 1; every caller receives this same array
     * instance.
     */
    private static double[] sLocation;
    /**
     * Tells whether sIsTablet already holds a computed value.
     */
    private static boolean sCheckTablet = false;
    private static boolean sIsTablet = false;


    /**
     * Maps the active network to a label: empty when there is no active network, one label for
     * Wi-Fi, one of three labels for mobile subtypes grouped by generation, a default for other
     * mobile subtypes, and another for any other network type. Any exception is swallowed and
     * returns whatever was set so far, normally the empty string.
     */
    public static String buildNetworkState(Context context) {
        String netWorkType = "";
        try {

            final ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            final NetworkInfo activeNetInfo = connectivity
                    .getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return "";
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = StringDecoder.decode("");
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes not listed here, including ones added in later API levels, fall through
                // to the default label.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netWorkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netWorkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netWorkType = StringDecoder.decode("");
                        break;
                    default:
                        netWorkType = StringDecoder.decode("");
                        break;
                }
            } else {
                netWorkType = StringDecoder.decode("");
            }
        } catch (final Exception e) {
        }
        return netWorkType;
    }

    /**
     * Reads versionName of this app's own package; a failed lookup is printed and an empty string
     * is returned.
     */
    public static String buildVersion(Context context) {
        String bulidTag = "";
        try {
            final PackageManager pkgManager = context.getPackageManager();
            final PackageInfo pakInf = pkgManager.getPackageInfo(
                    context.getPackageName(), 0);
            bulidTag = pakInf.versionName;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return bulidTag;

    }

    /**
     * Same lookup as buildVersion, but for versionCode, with 0 returned on failure.
     */
    public static int buildVersionCode(Context context) {
        int bulidTag = 0;
        try {
            final PackageManager pkgManager = context.getPackageManager();
            final PackageInfo pakInf = pkgManager.getPackageInfo(
                    context.getPackageName(), 0);
            bulidTag = pakInf.versionCode;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return bulidTag;

    }

    /**
     * In debug mode a non-empty ID from AndroidIdUtils for the service's product id wins over
     * everything and bypasses the cache. Otherwise the cached ID is returned, then the disable
     * switch yields an empty string, and finally getDeviceAndroidId reads the system setting.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        if (service != null && service.isDebug()) {
            String debugAndroidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(debugAndroidId)) {
                return debugAndroidId;
            }
        }


        if (sAndroidId != null) {
            return sAndroidId;
        }

        if (service.isDisableAndroidId()) {
            return "";
        }

        // getDeviceAndroidId already caches its non-null result, empty included, so this
        // assignment only repeats the write for non-empty values.
        String deviceAndroidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            sAndroidId = deviceAndroidId;
        }
        return deviceAndroidId;
    }

    /**
     * Returns what getSimOperator reports, unchanged even when empty; a fixed default is kept when
     * the context or manager is null or the call throws.
     */
    public static String getCnUser(Context context) {
        String cnUser = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(""));

                if (tm != null) {
                    String countryIso = tm.getSimOperator();


                    cnUser = countryIso;
                }
            }

        } catch (Throwable th) {
        }
        return cnUser;
    }

    /**
     * Reads the secure setting directly and skips the debug override in getAndroidId. The disable
     * switch is checked only after the cache, so an ID cached earlier is still returned while
     * disabled.
     */
    public static String getDeviceAndroidId(Context context) {
        if (sAndroidId != null) {
            return sAndroidId;
        }
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }

        String androidId = null;
        if (context != null) {
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            // Even an empty value is cached, so the setting is never read again; a null context
            // caches nothing and returns null.
            sAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * Joins widthPixels and heightPixels of the default display around a fixed separator; for
     * example, 1080 and 2340 produce the width, the separator, then the height.
     */
    public static String getDisplay(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager manager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);
        final int dmW = dm.widthPixels;
        final int dmH = dm.heightPixels;
        return dmW + StringDecoder.decode("") + dmH;
    }

    /**
     * Same metric lookup as getDisplay, returning only the height in pixels.
     */
    public static int getDisplayHeight(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager manager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);
        final int dmH = dm.heightPixels;
        return dmH;
    }

    /**
     * Same metric lookup as getDisplay, returning only the width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager manager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);
        final int dmW = dm.widthPixels;
        return dmW;
    }

    /**
     * Returns the cached IMEI when non-null. On API 29 and above it caches an empty string without
     * asking the system. Below that, pre-init mode must be off and a runtime permission granted;
     * getImei is used on API 26 and up, getDeviceId before that.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + sImei;
            }
            return sImei;
        }
        String imei = null;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // From API 29 on, ordinary apps cannot read the IMEI, so an empty string is cached and
        // every later call returns it at once.
        if (Build.VERSION.SDK_INT >= 29) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            imei = "";
        } else {
            // In pre-init mode or without the permission, imei stays null, nothing sticks in the
            // cache, and the next call tries again.
            if (!service.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
                if (imei == null) {
                    sImei = "";
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + imei;
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        // This write replaces the empty string set above when the device returned null, so a null
        // device id is also retried on later calls.
        sImei = imei;
        return imei;
    }

    /**
     * Not cached: every call repeats the API level and permission check before reading the
     * subscriber id, and otherwise returns a fixed default.
     */
    public static String getIMSI(Context context) {
        // 同 IMEI：Android 10 起普通应用不能读取
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            return tm.getSubscriberId();
        }
        return StringDecoder.decode("");
    }

    /**
     * 获取应用安装时间
     */
    public static long getInstallTime(Context context) {
        // Only a positive cached time short-circuits; NameNotFoundException below leaves 0, which
        // is neither cached nor distinguishable from a real value.
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long firstInstallTime = 0L;
        try {
            PackageInfo liPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = liPackageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        sfirstInstallTime = firstInstallTime;
        return firstInstallTime;
    }

    /**
     * Returns the most accurate last-known fix across enabled providers and caches it for the life
     * of the process. It never requests a fresh fix, so null is returned when no provider has one,
     * and later calls try again.
     */
    public static double[] getLocation(Context context) {
        if (sLocation != null) {
            return sLocation;
        }

        // On API 23 and above, null is returned only when both checked permissions are denied;
        // either one alone is enough to continue.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }


        // At least one of the two providers checked by isLocationServiceOpen must also be enabled.
        if (!isLocationServiceOpen(context)) {
            return null;
        }


        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location location = null;
        // Passing true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }

            // keep the most accurate of the last known locations
            if (location == null) {
                location = l;
            } else {
                // Accuracy is a radius in metres, so a smaller value wins; for example, a 12 m fix
                // replaces a 30 m fix.
                if (l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
        }
        if (location != null) {
            // Longitude comes first; a fix at latitude 48.1 and longitude 11.6 is stored as {11.6,
            // 48.1}.
            sLocation = new double[]{location.getLongitude(), location.getLatitude()};
            return sLocation;
        }

        return null;


    }

    /**
     * Picks a strategy by API level: WifiInfo below 23, a shell command on 23 exactly, and an
     * interface hardware address on 24 and above. Any non-null result is cached, empty included.
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        String mac = null;
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        if (mac != null) {
            sMac = mac;
        }
        return mac;
    }


    /**
     * Runs a fixed command and returns the first line of its output, trimmed. It returns null when
     * the output is empty or reading throws an IOException.
     */
    private static String getMacAddress() {
        String mac = null;
        String Mac_Path = StringDecoder.decode("");
        try {
            Process pp = Runtime.getRuntime().exec(Mac_Path);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // At most one line is read: a non-null line is taken and breaks the loop, and a null
            // line leads to the break on the next pass.
            while (true) {
                if (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        mac = line.trim();
                        break;
                    }
                } else {
                    break;
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return mac;
    }

    /**
     * Returns empty for a null context and null when the connection info is missing or cannot be
     * read. Otherwise it returns the Wi-Fi MAC upper-cased with the English locale, so digits such
     * as a1 become A1 whatever the device locale.
     */
    private static String getMacDefault(Context context) {
        String mac = null;
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }


        return mac;
    }

    /**
     * Scans network interfaces for the one whose name matches a fixed name, ignoring case, and
     * formats its hardware address byte by byte. It returns empty when no interface matches, when
     * that interface has no address, or on any exception.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Every byte passes through the same fixed format string, and the joined text
                    // then loses exactly its final character.
                    res1.append(String.format(StringDecoder.decode(""), b));
                }

                // An address of zero bytes leaves the builder empty, so the deletion is skipped
                // and an empty string is returned.
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Counts the processors currently available to the VM, which can vary while the app runs.
     */
    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Null until the task posted by initUserAgent has run.
     */
    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    /**
     * Null until the task posted by initUserAgent has run, or if WebSettings threw.
     */
    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    /**
     * Posts a one-time lookup of the HTTP user agent from a system property and of the default
     * WebView user agent to a global worker thread. It returns early if the lookup was already
     * posted or either value is already set.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb != null || sUserAgentHttp != null) {
            return;
        }
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                    // If this throws, the catch keeps the worker running, and sUserAgentHttp stays
                    // set from the line before.
                    sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });
        // Set on the caller's thread right after posting, so a second call before the task
        // finishes posts nothing; a failed task is therefore never retried.
        sHasGetUA = true;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER, ignoring case, against two fixed names; a null
     * manufacturer is first replaced by a fixed default.
     */
    public static boolean isHwPhone() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        return StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                || StringDecoder.decode("").equalsIgnoreCase(manufacturer);
    }

    /**
     * True when either of the two named providers is enabled.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gps = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean network = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean ok = gps || network;
        return ok;
    }

    /**
     * True only when an active network exists and reports connected; a null context, a null
     * manager or any exception gives false.
     */
    public static boolean isNetworkOK(final Context context) {
        try {
            if (context != null) {
                final ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));// 取得连接管理器
                if (cm == null) {
                    return false;
                }
                final NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) { // 当前网络是连接的

                    return true;

                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Reads a secure setting as an int, with 0 when absent, and counts any non-zero value as on.
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
    }

    /**
     * Checked only on devices that isHwPhone accepts. It reads a global setting and treats exactly
     * 1 as on; a missing setting gives false.
     */
    public static boolean isOpenHwShare(Context context) {
        if (!isHwPhone()) {
            return false;
        }

        int is_open = 0;
        try {
            is_open = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return is_open == 1;
    }

    /**
     * Applies the same rule as isOpenDevelopmentSettings, absent meaning 0 and non-zero meaning
     * on, to the secure setting named here.
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * Masks screenLayout down to its size bits and treats large or xlarge as a pad; SIZE_NORMAL is
     * 2, below SIZE_LARGE at 3, so a normal phone screen gives false.
     */
    private static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true below API 19 without checking. Otherwise it queries two app ops for this app's
     * uid and package, and the mode from the second query decides the result, which must equal
     * MODE_ALLOWED. Any lookup failure gives false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid,
                    applicationInfo.packageName);
            mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid,
                    applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first call's context decides the value for the rest of the process, because the result
     * is computed once and cached.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            return sIsTablet;
        }
        sCheckTablet = true;
        sIsTablet = isPad(context);
        return sIsTablet;
    }

    //Wifi是否连接
    public static boolean isWifiEnable(Context context) {
        try {
            if (context != null) {
                final ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));// 取得连接管理器
                if (cm == null) {
                    return false;
                }

                final NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) { // 当前网络是连接的

                    return true;

                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Formats the default locale's language with the SIM country ISO, both lowercased. When the
     * SIM gives no country or the telephony lookup throws, the locale's own country is used
     * instead. For example, locale en_US with SIM country GB passes en and gb to the format, and
     * without a SIM country it passes en and us.
     */
    public static String language(Context context) {
        String countryIso = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (tm == null) {

            } else {
                countryIso = tm.getSimCountryIso();
                if (countryIso != null && !countryIso.equals("")) {
                    countryIso = String.format(StringDecoder.decode(""),
                            locale.getLanguage().toLowerCase(), countryIso.toLowerCase());
                } else {
                }
            }

        } catch (Throwable th) {
        }
        if (countryIso == null || countryIso.equals("")) {
            countryIso = String.format(StringDecoder.decode(""),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (countryIso == null) {
            countryIso = StringDecoder.decode("");
        }
        return countryIso;
    }

    /**
     * Returns the SIM country ISO as reported, without lowercasing, or the default locale's
     * country lowercased when the SIM gives null or empty or the lookup throws.
     */
    public static String local(Context context) {
        String countryIso = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (tm == null) {

            } else {
                countryIso = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }

        if (countryIso == null || countryIso.equals("")) {
            countryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryIso;
    }

    /**
     * Calls userA with b set to true, so the result is true when the Android ID ends in a
     * character with an odd char code.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * Splits users into two groups by the parity of the last character of the Android ID from
     * NetSeverUtils: b true selects odd, b false selects even. A missing application or an empty
     * ID gives false whatever b is.
     */
    public static boolean userA(boolean b) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String id = application == null ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(id)) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        char ch = id.charAt(id.length() - 1);
        // Parity is taken from the char code, not the hex digit value: '7' is 55 and odd, 'a' is
        // 97 and odd, 'b' is 98 and even.
        boolean isOddNum = ch % 2 == 1;
        boolean result;
        // The result equals b for odd codes and !b for even ones; an ID ending in '4' (code 52)
        // with b true gives false.
        if (!isOddNum) {
            result = !b;
        } else {
            result = b;
        }
        String log = StringDecoder.decode("") + ch + StringDecoder.decode("");
        return result;
    }
}
