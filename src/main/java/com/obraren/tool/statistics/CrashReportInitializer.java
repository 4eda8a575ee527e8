/*
 * Sets up crash reporting and keeps it in step with an on/off flag in the default shared
 * preferences. init keeps one instance and calls start, which stores the context, registers the
 * instance as a preference listener and reads the flag. When the flag is on, initCrashReport
 * configures the singleton CrashHandler with a report Uri, the notification mode and the bundle
 * from buildNotificationExtras, then registers it and reports pending crashes. A later change of
 * the flag either reruns that setup or restores the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 错误上报初始化，并监听上报开关的变化
 */
public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Bundle keys under which buildNotificationExtras stores its ids.
     */
    public static final String KEY_SMALL_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_TEXT = StringDecoder.decode("");
    public static final String KEY_LARGE_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");
    public static final String KEY_REPORT_SWITCH_ONE = StringDecoder.decode("");
    public static final String KEY_REPORT_SWITCH_TWO = StringDecoder.decode("");
    public static final String KEY_REPORT_SWITCH_THREE = StringDecoder.decode("");
    /**
     * Both are set only in start, so initCrashReport and the change listener depend on start
     * having run first.
     */
    private Context context = null;
    SharedPreferences preferences = null;
    // SharedPreferences holds its listeners weakly: the started initializer is kept here
    private static CrashReportInitializer sInstance;

    //准备开关
    private static final String KEY_ENABLED = StringDecoder.decode("");


    /**
     * 静态的初始化方法
     */
    public static void init(Context context) {
        // Each call replaces the retained instance with a fresh one and starts it.
        sInstance = new CrashReportInitializer();
        sInstance.start(context);
    }

    private void initCrashReport() {
        CrashLog.logDebug(
                TAG,
                StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));

        // The handler is a shared singleton, so each run of this method, including reruns from the
        // listener, overwrites its Uri, mode and bundle.
        CrashHandler handler = CrashHandler.getInstance();
        //设置报告路径
        handler.setReportUri(getReportUri());
        //设置交互模式
        handler.setReportingInteractionMode(getInteractionMode());
        //初始化额外信息
        handler.setResourceBundle(buildNotificationExtras());
        // Registration comes after the three setters, so the handler is configured before it is
        // registered, and it is given the application context rather than the caller's.
        handler.register(context.getApplicationContext());
        handler.reportPendingCrashes();
    }

    private void start(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registered before the flag is read, so any later change to the flag reaches
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Starts as false, so a failed read leaves reporting off, while a missing key still reads
        // as true through getBoolean's default.
        boolean isEnabled = false;
        try {
            isEnabled = preferences.getBoolean(KEY_ENABLED, true);
        } catch (Exception ex) {
            //  in case we cannot read the value. we simply go for the default.
        }

        if (isEnabled) {
            initCrashReport();
        } else {
            CrashLog.logDebug(
                    TAG,
                    StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        }
    }

    //报告文件路径
    public String getReportPath() {
        return StringDecoder.decode("");

    }

    public Bundle buildNotificationExtras() {
        final Bundle extras = new Bundle();

        // Both icons come from the platform's android.R.drawable set.
        extras.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        extras.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        extras.putInt(KEY_TITLE, R.string.crash_notif_title);
        extras.putInt(KEY_TEXT, R.string.crash_notif_text);
        extras.putInt(KEY_LARGE_ICON, android.R.drawable.ic_dialog_info);
        extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);

        return extras;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored.
        if (KEY_ENABLED.equals(key)) {
            Boolean isEnabled = false;
            try {
                isEnabled = preferences.getBoolean(KEY_ENABLED, true);
            } catch (Exception ex) {
                //  in case we cannot read the value. we simply go for the default.
            }

            if (isEnabled) {
                initCrashReport();
            } else {
                // Turning the flag off puts back the default handler, and turning it on again
                // reruns the full setup.
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }

    /**
     * 提供预设的交互模式
     */
    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * 获取崩溃报告的存储Uri
     */
    public Uri getReportUri() {
        // The Uri string is a fixed prefix, the path from getReportPath and a fixed suffix, joined
        // in that order.
        return Uri.parse(StringDecoder.decode("") +
                getReportPath() + StringDecoder.decode(""));
    }
}
