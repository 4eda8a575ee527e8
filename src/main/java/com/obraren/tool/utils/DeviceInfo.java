package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {

    private static int statusBarHeight = -1;

    private static final String emulatorPropA = StringDecoder.decode("");
    private static final String emulatorPropB = StringDecoder.decode("");
    private static final String emulatorPropC = StringDecoder.decode("");
    private static final String buildTagsProp = StringDecoder.decode("");
    private static final String buildTagsValue = StringDecoder.decode("");
    private static final String emulatorPropD = StringDecoder.decode("");
    private static final String emulatorPropE = StringDecoder.decode("");
    private static final String emulatorPropF = StringDecoder.decode("");

    private static final String vendorPropA = StringDecoder.decode("");
    private static final String vendorPropB = StringDecoder.decode("");
    private static final String vendorPropC = StringDecoder.decode("");
    private static final String platformPropA = StringDecoder.decode("");
    private static final String platformPropB = StringDecoder.decode("");
    private static final String platformPropC = StringDecoder.decode("");

    private static String userAgent;
    private static String imei = "";

    // Classifies the device from its system properties: 3, 2, 5 or 6 for the matching group, 1 otherwise
    public static int getRiskLevel() {
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(vendorPropA, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(vendorPropB, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(vendorPropC, ""))) {
                return 3;
            }
            if (!TextUtils.isEmpty(getSystemProperty(emulatorPropA, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(emulatorPropB, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(emulatorPropC, ""))) {
                return 2;
            }
            if ((!TextUtils.isEmpty(getSystemProperty(buildTagsProp, "")) && getSystemProperty(buildTagsProp, "").contains(buildTagsValue)) ||
                    !TextUtils.isEmpty(getSystemProperty(emulatorPropD, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(emulatorPropE, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(emulatorPropF, ""))) {
                return 5;
            }
            if (!TextUtils.isEmpty(getSystemProperty(platformPropA, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(platformPropB, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(platformPropC, ""))) {
                return 6;
            }
            return 1;
        }

        // Older releases: read the properties file from the system directory
        FileInputStream fis = null;
        Properties properties = null;
        try {
            File propFile = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
            fis = new FileInputStream(propFile);
            properties = new Properties();
            properties.load(fis);

            if (properties.getProperty(emulatorPropA) != null ||
                    properties.getProperty(emulatorPropB) != null ||
                    properties.getProperty(emulatorPropC) != null) {
                return 2;
            }
            if ((properties.getProperty(buildTagsProp) != null && properties.getProperty(buildTagsProp).contains(buildTagsValue)) ||
                    properties.getProperty(emulatorPropD) != null ||
                    properties.getProperty(emulatorPropE) != null ||
                    properties.getProperty(emulatorPropF) != null) {
                return 5;
            }
            if (properties.getProperty(vendorPropA) != null ||
                    properties.getProperty(vendorPropB) != null ||
                    properties.getProperty(vendorPropC) != null) {
                return 3;
            }
            if (properties.getProperty(platformPropA) != null ||
                    properties.getProperty(platformPropB) != null ||
                    properties.getProperty(platformPropC) != null) {
                return 6;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (properties != null) {
                    properties.clear();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return 1;
    }

    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                userAgent = webSettings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        TelephonyManager telephonyManager;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (sdkVersion >= 26) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            return imei;
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return null;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    // Reads a system property by reflection, falling back to defaultValue on any failure
    private static String getSystemProperty(String property, String defaultValue) {
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            return (String) method.invoke(clazz, property, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getOsVersion() {
        if (OsVersionHelper.hasCustomVersion()) {
            return OsVersionHelper.getCustomVersion();
        }
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static String getCountryCode(Context context) {
        String countryCodeValue = null;
        String countryCode = null;

        Locale locale = Locale.getDefault();

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryCodeValue = telephonyManager.getSimCountryIso();
                if (countryCodeValue != null && !countryCodeValue.equals("")) {
                    countryCodeValue = String.format(StringDecoder.decode(""),
                            locale.getLanguage().toLowerCase(), countryCodeValue.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        if (countryCodeValue != null && !countryCodeValue.equals("")) {
            countryCode = countryCodeValue;
        } else {
            countryCode = String.format(StringDecoder.decode(""),
                    locale.getLanguage()
                            .toLowerCase(),
                    locale.getCountry()
                            .toLowerCase());
        }

        if (countryCode == null) {
            countryCode = StringDecoder.decode("");
        }
        return countryCode;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }
}
