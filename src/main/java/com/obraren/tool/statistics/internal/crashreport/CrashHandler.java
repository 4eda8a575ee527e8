/*
 * Installs itself as the process-wide uncaught exception handler and turns each crash into a
 * report file of device, build, memory and stack-trace details. register must run first, because
 * it saves the previous default handler and the context that the later steps read. On a crash,
 * uncaughtException restores that handler and builds and writes the report through
 * handleCrashWithMode and saveCrashLog. It then either passes the crash on to the previous handler
 * in SILENT mode or ends the process. reportPendingCrashes lists saved reports and, by reporting
 * mode, starts a CrashSendThread (after a toast in TOAST mode) or shows a notification; all of
 * this state lives in one instance reached through getInstance.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.R;
import com.obraren.tool.utils.CrashInfoHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 处理未捕获的异常并生成崩溃报告
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Returns free bytes on the data partition as available blocks times block size. Both factors
     * are held in long, so the product does not overflow int: 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return availableBlocks * blockSize;
    }

    /**
     * Same calculation as the available-size method but over all blocks of the data partition,
     * giving its total capacity in bytes.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return totalBlocks * blockSize;
    }

    /**
     * 返回存储崩溃报告的目录
     */
    private String getCrashDirectory() {
        // The path is built once and cached in crashDirPath, so later calls return it without
        // touching storage again.
        if (crashDirPath == null) {
            crashDirPath = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            crashDirPath += StringDecoder.decode("")
                    + StringDecoder.decode("");
            File tmp = new File(crashDirPath);
            // Creates the whole directory chain on first use so that saveCrashLog can open a file
            // inside it.
            if (!tmp.exists()) {
                tmp.mkdirs();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return crashDirPath;
    }

    /**
     * 收集应用与设备信息。
     */
    private void collectDeviceInfo(Context context) {
        try {
            // Reads this app's own package info with no extra flags, which is enough for the
            // version name and code.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                crashProperties.put(KEY_VERSION_NAME, pi.versionName == null
                        ? StringDecoder.decode("") : pi.versionName);
                crashProperties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                // The package name written just below replaces this entry in either branch.
                crashProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            crashProperties.put(KEY_PACKAGE_NAME, context.getPackageName());
            crashProperties.put(KEY_PHONE_MODEL, Build.MODEL);
            crashProperties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            crashProperties.put(KEY_BOARD, Build.BOARD);
            crashProperties.put(KEY_BRAND, Build.BRAND);
            crashProperties.put(KEY_DEVICE, Build.DEVICE);
            crashProperties.put(KEY_DISPLAY, Build.DISPLAY);
            crashProperties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            crashProperties.put(KEY_HOST, Build.HOST);
            crashProperties.put(KEY_ID, Build.ID);
            crashProperties.put(KEY_MODEL, Build.MODEL);
            crashProperties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode("")
                    + StringDecoder.decode("") + AppUtils.getAppVersionCode());
            crashProperties.put(KEY_TAGS, Build.TAGS);
            crashProperties.put(KEY_BUILD_TIME, "" + Build.TIME);
            crashProperties.put(KEY_BUILD_TYPE, Build.TYPE);
            crashProperties.put(KEY_USER, Build.USER);
            crashProperties.put(KEY_TOTAL_MEMORY, "" + getTotalInternalMemorySize());
            crashProperties.put(KEY_AVAILABLE_MEMORY, "" + getAvailableInternalMemorySize());
            crashProperties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());
            // MemoryUtil is built from the field context set by register, not from the method
            // argument, so the field must already be set.
            MemoryUtil mu = new MemoryUtil(this.context);
            String memory = mu.getMemoryInfo();
            if (memory != null) {
                crashProperties.put(KEY_MEMORY_INFO, memory);
            } else {
                crashProperties.put(KEY_MEMORY_INFO, StringDecoder.decode(""));
            }
            crashProperties.put(KEY_DISPLAY_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Max heap is converted from bytes to whole megabytes, e.g. 268,435,456 bytes / 1024 /
            // 1024 = 256.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            crashProperties.put(KEY_MAX_HEAP, Integer.toString(maxMemory) + StringDecoder.decode(""));
        } catch (Exception e) {
            CrashLog.logError(LOG_TAG, StringDecoder.decode(""), e);

        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Joins every customInfo entry as key, separator and value, one per line; an empty map gives
     * an empty string, and line order follows HashMap iteration, which is unspecified.
     */
    private String formatCustomInfo() {
        String result = "";
        for (Map.Entry<String, String> stringStringEntry : customInfo.entrySet()) {
            result += stringStringEntry.getKey() + StringDecoder.decode("") + stringStringEntry.getValue() + "\n";
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
        return result;
    }

    /**
     * 记录崩溃文件路径，并在新线程中显示崩溃提示 Toast
     */
    private void showCrashToast(final Context context, final String crashPath) {
        // Stores the crash file path in CrashInfoHolder both in memory and persistently before the
        // toast is shown.
        CrashInfoHolder.setCrashPath(crashPath);
        CrashInfoHolder.saveCrashPath(crashPath);
        new Thread() {
            @Override
            public void run() {
                // A Toast needs a Looper on the showing thread, so this worker prepares one;
                // Looper.loop then blocks, keeping the thread alive while the toast is displayed.
                Looper.prepare();
                // Uses the handler's context field rather than the context parameter; duration 1
                // is Toast.LENGTH_LONG.
                Toast.makeText(CrashHandler.this.context, R.string.crash_tip, 1).show();
                Looper.loop();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
            }
        }.start();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Keys under which the crash details are stored in crashProperties; writeProperties writes
     * each one before its '=' sign.
     */
    private static final String LOG_TAG = StringDecoder.decode("");

    private static final String KEY_VERSION_NAME = StringDecoder.decode("");
    private static final String KEY_VERSION_CODE = StringDecoder.decode("");
    private static final String KEY_APP_NAME = StringDecoder.decode("");
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    private static final String KEY_FILES_DIR = StringDecoder.decode("");
    private static final String KEY_PHONE_MODEL = StringDecoder.decode("");
    private static final String KEY_OS_VERSION = StringDecoder.decode("");
    private static final String KEY_BOARD = StringDecoder.decode("");
    private static final String KEY_BRAND = StringDecoder.decode("");
    private static final String KEY_DEVICE = StringDecoder.decode("");
    private static final String KEY_DISPLAY = StringDecoder.decode("");
    private static final String KEY_FINGERPRINT = StringDecoder.decode("");
    private static final String KEY_HOST = StringDecoder.decode("");
    private static final String KEY_ID = StringDecoder.decode("");
    private static final String KEY_MODEL = StringDecoder.decode("");
    private static final String KEY_PRODUCT = StringDecoder.decode("");
    private static final String KEY_TAGS = StringDecoder.decode("");
    private static final String KEY_BUILD_TIME = StringDecoder.decode("");
    private static final String KEY_BUILD_TYPE = StringDecoder.decode("");
    private static final String KEY_USER = StringDecoder.decode("");
    private static final String KEY_TOTAL_MEMORY = StringDecoder.decode("");
    private static final String KEY_AVAILABLE_MEMORY = StringDecoder.decode("");

    private static final String KEY_CUSTOM_INFO = StringDecoder.decode("");

    private static final String KEY_STACK_TRACE = StringDecoder.decode("");

    /**
     * Substrings searched for in the stack trace by saveCrashLog: A together with B sets
     * hasFatalFlag, otherwise C sets hasSilentFlag, and either flag stops handleCrashWithMode from
     * starting report sending.
     */
    private static final String FLAG_MARKER_A = StringDecoder.decode("");
    private static final String FLAG_MARKER_B = StringDecoder.decode("");
    private static final String FLAG_MARKER_C = StringDecoder.decode("");

    private static final String KEY_MEMORY_INFO = StringDecoder.decode("");

    private static final String KEY_DISPLAY_DENSITY = StringDecoder.decode("");
    private static final String KEY_MAX_HEAP = StringDecoder.decode("");

    static final String CRASH_KEY_A = StringDecoder.decode("");

    static final String KEY_CRASH_FILE_PATH = StringDecoder.decode("");

    /**
     * The prefix marks report files written while crashProperties held an entry under
     * KEY_CRASH_FILE_PATH; areAllCrashFiles tests for it, and the suffix is the ending the report
     * file name is built with.
     */
    static final String CRASH_FILE_PREFIX = StringDecoder.decode("");

    static final String CRASH_FILE_SUFFIX = StringDecoder.decode("");

    static final String EXTRA_CRASH_INFO = StringDecoder.decode("");

    /**
     * Extra key/value pairs that formatCustomInfo folds into the single KEY_CUSTOM_INFO property
     * of each report.
     */
    Map<String, String> customInfo = new HashMap<>();
    /**
     * Chooses how a crash is surfaced; SILENT unless setReportingInteractionMode changes it.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;

    /**
     * Maps names to resource ids for the toast text, notification icon, ticker, title and body.
     */
    private Bundle resourceBundle = new Bundle();

    /**
     * 保存用于显示 Toast 与通知的资源配置 bundle。
     */
    public void setResourceBundle(Bundle bundle) {
        this.resourceBundle = bundle;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Lazily filled cache for getCrashDirectory; null means not yet built.
     */
    private String crashDirPath = null;

    /**
     * 将属性按 key=value 逐行写入输出流。
     */
    public synchronized void writeProperties(OutputStream out, Properties properties) throws IOException {

        // A null properties object writes nothing, not even the header line.
        if (properties == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }
        // Line separator comes from a system property, falling back to a bare newline when that
        // property is absent.
        String lineSeparator = System.getProperty(StringDecoder.decode(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        StringBuilder lineBuffer = new StringBuilder(200);
        // The writer wraps the caller's stream with the given encoding; it is flushed but not
        // closed, leaving the caller to close the stream.
        OutputStreamWriter streamWriter = new OutputStreamWriter(out, StringDecoder.decode(""));
        streamWriter.write(StringDecoder.decode(""));
        streamWriter.write(new Date().toString());
        streamWriter.write(lineSeparator);

        // Properties iterate in hash order, so report lines appear in no fixed order; every key
        // and value is cast to String, so a non-String entry would throw ClassCastException.
        for (Map.Entry<Object, Object> objectObjectEntry : properties.entrySet()) {
            lineBuffer.append((String) objectObjectEntry.getKey());
            lineBuffer.append('=');
            lineBuffer.append((String) objectObjectEntry.getValue());
            lineBuffer.append(lineSeparator);
            streamWriter.write(lineBuffer.toString());
            // Clearing the buffer after each line lets one StringBuilder be reused for every
            // entry.
            lineBuffer.setLength(0);
        }
        streamWriter.flush();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * The handler that was installed before register ran; uncaughtException hands SILENT crashes
     * to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set by saveCrashLog from the stack-trace markers and reset by handleCrashWithMode before
     * each save.
     */
    private boolean hasFatalFlag = false;
    private boolean hasSilentFlag = false;
    private Context context;
    private Properties crashProperties = new Properties();
    private static CrashHandler instance;
    private static Uri reportUri;

    /**
     * Lazily creates the single shared instance; the method is synchronized so two threads cannot
     * each create one.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
        return instance;
    }

    private String saveCrashLog() {
        String crashLogPath = null;
        int j;
        try {
            CrashLog.logDebug(LOG_TAG, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();
            // Only the presence of this property matters here: when set, the file name gets
            // CRASH_FILE_PREFIX.
            String hostedCrashKey = crashProperties.getProperty(KEY_CRASH_FILE_PATH);
            // The file name is optional prefix, a separator, the current millisecond timestamp and
            // the suffix, so reports saved at different milliseconds get distinct names.
            File crashFile = new File(getCrashDirectory(), (hostedCrashKey != null ? CRASH_FILE_PREFIX : "")
                    + StringDecoder.decode("") + timestamp + CRASH_FILE_SUFFIX);
            String crashFileName = crashFile.getAbsolutePath();
            // Opened in append mode, so a name that already exists is extended rather than
            // overwritten.
            FileOutputStream trace = new FileOutputStream(crashFile, true);
            crashLogPath = crashFileName;
            CrashLog.logInfo(LOG_TAG, crashFileName, this);

            String stackTrace = crashProperties.getProperty(KEY_STACK_TRACE);
            // The stack trace must already be stored by handleCrashWithMode; if it is missing,
            // contains throws, the catch below logs it, and null is returned.
            if (stackTrace.contains(FLAG_MARKER_A) && stackTrace.contains(FLAG_MARKER_B)) {
                hasFatalFlag = true;
            } else if (stackTrace.contains(FLAG_MARKER_C)) {
                hasSilentFlag = true;
            }
            // Each match of the decoded regular expression becomes a newline before the trace is
            // written.
            stackTrace = stackTrace.replaceAll(StringDecoder.decode(""), "\n");
            crashProperties.setProperty(KEY_STACK_TRACE, stackTrace);
            writeProperties(trace, crashProperties);
            trace.flush();
            trace.close();
        } catch (Exception e) {
            CrashLog.logError(LOG_TAG, StringDecoder.decode(""), e);
            // Returns null on any failure so callers see that no report path exists.
            return null;
        }
        for (j = 0; j < 10; j++) {

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return crashLogPath;
    }

    void showCrashNotification(String crashReportFile) {

        // Resolves the notification service through a system-service name held in an encoded
        // string.
        NotificationManager nm = (NotificationManager) this.context.getSystemService(StringDecoder.decode(""));

        // Uses the icon id from resourceBundle when present, otherwise the platform error icon.
        int icon = resourceBundle.containsKey(StringDecoder.decode(""))
                ? resourceBundle.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;
        // Ticker, title and body are read from resource ids stored in resourceBundle; a missing
        // key yields id 0, which is not a valid resource.
        CharSequence tickerText = this.context.getText(resourceBundle.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = this.context.getText(resourceBundle.getInt(StringDecoder.decode("")));
        CharSequence contentText = this.context.getText(resourceBundle.getInt(StringDecoder.decode("")));

        // Cancelling and then posting with the same id 1008 keeps at most one crash notification
        // visible.
        nm.cancel(1008);
        Intent notificationIntent = new Intent(this.context, CrashReportDialog.class);
        // The report file name travels to CrashReportDialog as an intent extra.
        notificationIntent.putExtra(EXTRA_CRASH_INFO, crashReportFile);
        CrashLog.logInfo(LOG_TAG, crashReportFile, this);
        // The analytics helper receives the same arguments before and after the PendingIntent is
        // created, and again after notify.
        PushAutoTrackHelper.hookIntentGetActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so tapping
        // opens the latest file name.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
        builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                .setWhen(when).setTicker(tickerText);
        Notification notification = builder.build();
        nm.notify(1008, notification);
        PushAutoTrackHelper.onNotify(nm, 1008, notification);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public void setReportingInteractionMode(ReportingInteractionMode reportingInteractionMode) {
        this.reportingMode = reportingInteractionMode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Handles a throwable using whatever reporting mode is currently configured.
     */
    public void handleException(Throwable ex) {
        handleCrashWithMode(ex, reportingMode);
        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * Stores the URI in a static field, shared by every instance.
     */
    public synchronized void setReportUri(Uri data) {
        reportUri = data;
        for (int j = 0; j < 10; j++) {

        }
    }

    /**
     * Puts back the handler saved by register; does nothing if register was never called.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        for (int j = 0; j < 10; j++) {

        }
    }

    /**
     * The previous default handler must be captured before this one is installed, or it would be
     * lost.
     */
    public void register(Context ctx) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = ctx;
    }

    /**
     * Receives the context and, from handleCrashWithMode, a null log when report sending is
     * chosen.
     */
    void startReportSending(final Context context, final String crashLog) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Worker started by reportPendingCrashes to show the crash toast for a stored file.
     */
    final class CrashSendThread extends Thread {

        private String crashTag = null;
        private String crashFileName = null;

        CrashSendThread() {
        }

        /**
         * Only fills in the handler's context when it is still null, so an existing context from
         * register is kept.
         */
        void setContext(Context originalContext) {
            if (CrashHandler.this.context == null) {
                CrashHandler.this.context = originalContext;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
        }

        void setCrashFile(String fileName) {
            this.crashFileName = fileName;
            for (int j = 0; j < 10; j++) {

            }
        }

        /**
         * Exceptions from showing the toast are logged so the worker thread ends quietly.
         */
        public void run() {
            try {
                showCrashToast(CrashHandler.this.context, crashFileName);
            } catch (Exception e) {
                CrashLog.logError(StringDecoder.decode(""), "", this);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }

    String[] listCrashFiles() {
        // Without a context from register there is nothing to list and null is returned.
        if (context == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("");
            }
            return null;
        }
        File dir = new File(getCrashDirectory());
        if (dir == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return null;
        }
        // Keeps only names ending in the report suffix; File.list returns null if the directory
        // cannot be read and gives names in no guaranteed order.
        String[] result = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                boolean accepted = name != null && name.endsWith(StringDecoder.decode(""));
                for (int j = 0; j < 10; j++) {

                }
                return accepted;
            }
        });
        for (int j = 0; j < 10; j++) {

        }
        return result;
    }

    /**
     * Looks for saved reports and acts only if at least one exists.
     */
    public void reportPendingCrashes() {
        boolean allCrashes;
        String[] crashFiles = listCrashFiles();
        if (crashFiles != null && crashFiles.length > 0) {
            allCrashes = areAllCrashFiles(crashFiles);
            // SILENT, TOAST, or NOTIFICATION where every file carries the prefix all lead to a
            // CrashSendThread; TOAST first shows its toast.
            if (this.reportingMode == ReportingInteractionMode.SILENT || this.reportingMode == ReportingInteractionMode.TOAST
                    || (this.reportingMode == ReportingInteractionMode.NOTIFICATION && allCrashes)) {
                if (this.reportingMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(context, resourceBundle.getInt(StringDecoder.decode("")), 1).show();
                }
                new CrashSendThread().start();
            } else if (this.reportingMode == ReportingInteractionMode.NOTIFICATION) {
                CrashHandler crashhandler = CrashHandler.getInstance();
                crashhandler.showCrashNotification(crashFiles[crashFiles.length - 1]);
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Returns false at the first name lacking CRASH_FILE_PREFIX; an empty array returns true.
     */
    public boolean areAllCrashFiles(String[] crashFiles) {
        for (String crashFile : crashFiles) {
            if (!crashFile.startsWith(CRASH_FILE_PREFIX)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return false;
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
        return true;
    }

    void handleCrashWithMode(Throwable ex, ReportingInteractionMode mode) {
        // A null mode falls back to the configured reportingMode, and a null throwable is replaced
        // with a new Exception so the stack-trace steps have something to print.
        if (mode == null) {
            mode = reportingMode;
        }
        if (ex == null) {
            Exception e = new Exception(StringDecoder.decode(""));
            ex = (e);
        }
        boolean doStart;
        // In TOAST mode the toast runs on its own Looper thread so it can appear while the crash
        // is still being processed.
        if (mode == ReportingInteractionMode.TOAST) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(CrashHandler.this.context, CrashHandler.this.resourceBundle
                            .getInt(StringDecoder.decode("")), 1).show();
                    Looper.loop();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("");
                    }
                }
            };
            thread.start();
        }
        collectDeviceInfo(this.context);
        crashProperties.put(KEY_CUSTOM_INFO, formatCustomInfo());
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        // The message is written first; a null message is appended as the text "null".
        printWriter.append(ex.getMessage());
        ex.printStackTrace(printWriter);
        CrashLog.stackTraceOf(ex);

        // Walks the cause chain and prints each cause's trace after the main one.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        crashProperties.put(KEY_STACK_TRACE, stackTrace.toString());
        printWriter.close();

        // Flags are cleared before saving because saveCrashLog only ever sets them.
        doStart = false;
        hasFatalFlag = false;
        hasSilentFlag = false;

        String crashLogPath = saveCrashLog();
        CrashLog.logInfo(LOG_TAG, crashLogPath, this);
        // A marker flag from the saved trace suppresses report sending in any mode; otherwise
        // SILENT and TOAST send and NOTIFICATION does not.
        if (hasFatalFlag || hasSilentFlag) {
            doStart = false;
        } else if (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST) {
            doStart = true;
        } else if (mode == ReportingInteractionMode.NOTIFICATION) {
            doStart = false;
        }
        if (doStart) {
            startReportSending(this.context, null);
        }
        for (int j = 0; j < 10; j++) {

        }
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        try {
            // Restores the previous handler before handling, so a second failure during handling
            // goes to it rather than back here.
            restoreDefaultHandler();
            handleException(e);
        } catch (Exception ignore) {
        }

        // Waits 4 seconds in TOAST mode so the toast thread has time to show.
        if (this.reportingMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000L);
            } catch (InterruptedException ex) {
                CrashLog.logError(LOG_TAG, StringDecoder.decode(""), ex);
            }
        }
        // SILENT passes the crash to the handler saved by register.
        if (this.reportingMode == ReportingInteractionMode.SILENT) {
            this.defaultHandler.uncaughtException(t, e);
        } else {
            try {

                StringDecoder.decode("");
                // Reads the app's display label from its ApplicationInfo to prefix the logged
                // message.
                CharSequence applicationName = this
                        .context
                        .getPackageManager()
                        .getApplicationInfo(this.context.getPackageName(), 0)
                        .loadLabel(
                                this.context.getPackageManager());
                CrashLog.logError(LOG_TAG, applicationName + StringDecoder.decode("") + e.getMessage(), e);

            } catch (PackageManager.NameNotFoundException ex) {
                CrashLog.logError(LOG_TAG, StringDecoder.decode(""), ex);
            } finally {

                CrashLog.logInfo(LOG_TAG, StringDecoder.decode("")
                        + android.os.Process.myPid(), this);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);

            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
