/*
 * Static helpers that read device and network state through Android system services, reflection
 * and a system properties file. getNetworkType and isNetworkConnected both query the active
 * NetworkInfo from a ConnectivityManager. getDeviceType tests groups of named system properties
 * and maps the first group that matches to an integer code: through getSystemProperty on newer
 * releases, or from a properties file on older ones. getStatusBarHeight resolves a dimension
 * resource id by reflection and caches the pixel size in a static field, which
 * setViewHeightToStatusBar applies to a view's layout height.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfoUtils {

    /**
     * Keys read by getDeviceType. Keys 1–3, keys 4–7 and keys 8–10 form three groups, and
     * romPropMarker is a substring that key 4's value must contain to count.
     */
    private static final String romPropKey1 = StringDecoder.decode("");
    private static final String romPropKey2 = StringDecoder.decode("");
    private static final String romPropKey3 = StringDecoder.decode("");
    private static final String romPropKey4 = StringDecoder.decode("");
    private static final String romPropMarker = StringDecoder.decode("");
    private static final String romPropKey5 = StringDecoder.decode("");
    private static final String romPropKey6 = StringDecoder.decode("");
    private static final String romPropKey7 = StringDecoder.decode("");
    private static final String romPropKey8 = StringDecoder.decode("");
    private static final String romPropKey9 = StringDecoder.decode("");
    private static final String romPropKey10 = StringDecoder.decode("");
    private static final String romPropKey11 = StringDecoder.decode("");

    /**
     * 获取网络类型
     *
     * @param context 用作获取网络管理器
     * @return 网络连接类型
     */
    public static String getNetworkType (Context context) {
        // Stays empty if an exception is caught before a label is assigned, for example when the
        // ConnectivityManager is null.
        String strNetworkType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network yields an empty string rather than a label.
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three labels: the first five listed types, the next
                // six listed types, and any other subtype through default, including ones not
                // listed here such as LTE.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        strNetworkType = StringDecoder.decode("");
                        break;
                    default:
                        strNetworkType = StringDecoder.decode("");
                        break;
                }
            } else {
                // Any active type other than Wi-Fi and mobile, such as Ethernet, gets a fourth
                // label.
                strNetworkType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNetworkType;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public static int getDeviceType () {
        // API levels above N_MR1 (26 and up) read properties through reflection, while 25 and
        // below parse a file. The two branches test the key groups in different orders, so a
        // device matching several groups can get a different code on each side.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // 通过系统属性判断
            if (!(TextUtils.isEmpty(getSystemProperty(romPropKey8, "")) && TextUtils.isEmpty(getSystemProperty(romPropKey9, ""))
                    && TextUtils.isEmpty(getSystemProperty(romPropKey10, "")))) {
                return 3;
            } else if (!(TextUtils.isEmpty(getSystemProperty(romPropKey1, "")) && TextUtils.isEmpty(getSystemProperty(romPropKey2, ""))
                    && TextUtils.isEmpty(getSystemProperty(romPropKey3, "")))) {
                return 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(romPropKey4, "")) && getSystemProperty(romPropKey4, "").contains(romPropMarker))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey5, "")) || !TextUtils.isEmpty(getSystemProperty(romPropKey6, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey7, ""))) {
                return 5;
            } else {
                return 1;
            }
        } else {
            // 通过系统目录下的配置文件判断
            FileInputStream is = null;
            Properties prop = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode("")));
                prop = new Properties();
                prop.load(is);
                // Here a key counts as soon as it exists, even with an empty value. The order is
                // keys 1–3 (2), then keys 4–7 (5), then keys 8–10 (3).
                if (prop.getProperty(romPropKey1) != null || prop.getProperty(romPropKey2) != null
                        || prop.getProperty(romPropKey3) != null) {
                    return 2;
                } else if ((prop.getProperty(romPropKey4) != null && prop.getProperty(romPropKey4).contains(romPropMarker))
                        || prop.getProperty(romPropKey5) != null || prop.getProperty(romPropKey6) != null
                        || prop.getProperty(romPropKey7) != null) {
                    return 5;
                } else if (prop.getProperty(romPropKey8) != null || prop.getProperty(romPropKey9) != null
                        || prop.getProperty(romPropKey10) != null) {
                    return 3;
                } else {
                    return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            } finally {
                // Runs after each return above, closing the stream and clearing the loaded
                // properties.
                try {
                    if (null != is) {
                        is.close();
                    }
                    if (null != prop) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断网络是否连接
     *
     * @param context 用作获取网络管理器
     * @return 如果连接网络，返回true，否则返回false
     */
    public static boolean isNetworkConnected (Context context) {
        // A null context returns false without touching any service.
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(StringDecoder.decode(""));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static String cachedText = "";
    /**
     * 状态栏高度缓存
     *
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * The height is set only on KITKAT (19) and later, and only when the view already has layout
     * params. Otherwise the view is left unchanged.
     */
    public static void setViewHeightToStatusBar (Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = getStatusBarHeight(context);
            if (lp != null) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
    }

    // 通过反射读取系统属性，失败时返回默认值
    private static String getSystemProperty (String propName, String defaultValue) {
        try {
            // Loads a class by name and invokes its method that takes two Strings, passing the key
            // and the default, with the class object as receiver. Any failure, such as a missing
            // class or method or a failed call, returns defaultValue.
            Class<?> spClz = Class.forName(StringDecoder.decode(""));
            Method method = spClz.getMethod(StringDecoder.decode(""),
                    String.class,
                    String.class);
            String value = (String) (method.invoke(spClz, propName, defaultValue));
            return value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }

        try {
            // Instantiates a class found by name and reads one of its public fields. The field's
            // value is turned into text and parsed back to an int resource id, which the context's
            // resources turn into a pixel size.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            // The cache is written only when every step succeeds, so an exception leaves it
            // unchanged.
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }
}
