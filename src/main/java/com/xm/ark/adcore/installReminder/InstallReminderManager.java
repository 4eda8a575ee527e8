/*
 * Tracks ad-driven APK downloads from download through install and reports each stage as a
 * statistics event. scan() picks a strategy by ad source: search an app external directory for the
 * newest uninstalled APK, check a supplied file path, or pair a file path with a package name
 * recorded earlier. Each strategy runs as a delayed task on the global worker thread. A task opens
 * the installer, reports the new state and stores the archive's package name in waitInstallApp.
 * handelAppInstall later reports and drops that entry when an installed package name is passed in.
 * scanningApps holds keys of scans in flight; both maps are static and concurrent, shared by every
 * task.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 应用安装提醒
 */
public class InstallReminderManager {

    // 此集合保存下载完成的下载类型的广告数据
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    // 此集合保存正在扫描的广告，防止重复点击
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile InstallReminderManager installReminderManager;

    private InstallReminderManager() {

    }

    /**
     * While a flag is false, the matching task returns just before calling installApp, after its
     * file lookup has already run.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;          // 常用开关

    /**
     * Delays in milliseconds: 45 * 1000 = 45,000 ms, so each scan task starts 45 seconds after
     * scan() is called.
     */
    private long gdtPromptingTime = 45 * 1000;             // gdt的数据在指定目录下，需要延迟查询
    private long csjPromptingTime = 45 * 1000;             // csj的数据寻找是根据传入的filePath,需要延迟查询
    private long commonPromptingTime = 45 * 1000;          // 通用延迟


    /**
     * Copies the state, ad type, placement, resource id and source into a map and reports it as
     * one event. Callers set the install state on the shared object right before calling, so each
     * event carries the state of that moment.
     */
    private void doStatistics(InstallAppData installAppData) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), installAppData.getInstallState());
        map.put(StringDecoder.decode(""), installAppData.getAdType());
        map.put(StringDecoder.decode(""), installAppData.getAdPlacement());
        map.put(StringDecoder.decode(""), installAppData.getAdResourceId());
        map.put(StringDecoder.decode(""), installAppData.getAdSource());
        EventReporter.getInstance(AdCoreSdk.getApplication()).reportMap(StringDecoder.decode(""), map);
    }

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * @param packageName 获取到安装的包名，传入到这个方法里
     */
    public void handelAppInstall(String packageName) {
        // Only packages recorded earlier are reported; any other name is ignored. Removing the
        // entry stops a second call for the same package from reporting again.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData installAppData = waitInstallApp.get(packageName);
            doStatistics(installAppData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * @param packageName     待安装app包，key
     * @param installAppData  待安装app数据
     * @Description 在这里存放广告数据
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Empty package names and null data are dropped; a new record for the same package
        // replaces the old one.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }

    /**
     * @param installAppData 待安装app数据
     * @Description 开启对应的安装提醒扫描
     */
    public void scan(InstallAppData installAppData) {
        // Null data schedules nothing.
        if (installAppData == null) {
            return;
        }
        // This branch keeps no scanningApps key, so each call schedules its own delayed directory
        // scan.
        if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // 外部目录下查询
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalDirInstallTask(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // Keyed by file path, so a second click on the same file is ignored until the task
            // removes the key when it runs.
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(installAppData), csjPromptingTime);
                StringDecoder.decode("");
                installAppData.toString();
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // 可以通过packageName查询是否存在
            if (waitInstallApp.containsKey(installAppData.getPackageName()) && !scanningApps.containsKey(installAppData.getPackageName()) && !TextUtils.isEmpty(installAppData.getFilePath())) {
                InstallAppData waitData = waitInstallApp.get(installAppData.getPackageName());
                waitData.setFilePath(installAppData.getFilePath());
                scanningApps.put(installAppData.getPackageName(), waitData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(waitData), commonPromptingTime);
            } else {  // 放入缓存集合，等待安装完成包名
                // Without a path, or before the package was recorded, the data waits here under
                // its package name, replacing any earlier entry, until a later scan call can pair
                // it with a file.
                installAppData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            }
        }
    }

    /**
     * Finds the newest uninstalled APK in a fixed directory chosen by ad source, opens the
     * installer for it and records its package.
     */
    private class ExternalDirInstallTask implements Runnable {
        private InstallAppData appData;

        public ExternalDirInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            // Any source other than the two checked leaves file null, and the task does nothing.
            File file = null;
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file = AdCoreSdk.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file = new File(AdCoreSdk.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }
            if (file != null && file.exists()) {
                File apk = findLatestApk(file.getAbsolutePath());
                if (apk == null || !apk.exists()) {
                    return;
                }
                StringDecoder.decode("");
                apk.getName();

                // 1.判断是否禁用顿
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                    return;
                }

                AppUtils.installApp(apk);
                // 2.存放在缓存安装列表
                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // One state is reported now; the second is set before storing, so handelAppInstall
                // reports that one when the install finishes.
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(packageInfo.packageName, appData);
                return;
            }

        }

        /**
         * Returns the most recently modified file whose name contains the marker and whose package
         * is not installed. Each matching file whose package is already installed triggers one
         * report along the way. Returns null if the path is not a directory, is empty, nothing
         * qualifies, or any exception is thrown.
         */
        private File findLatestApk(String path) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length >= 1) {
                        List<File> tempFileList = new ArrayList<>(files.length);
                        Collections.addAll(tempFileList, files);
                        Collections.sort(tempFileList, new Comparator<File>() {
                            @Override
                            public int compare(File o1, File o2) {
                                // Descending order: files modified at 2000 and 1000 sort as 2000
                                // first, so the newest download is tried first.
                                if (o1.lastModified() > o2.lastModified()) {
                                    return -1;// 最近修改时间排在前边
                                } else if (o1.lastModified() == o2.lastModified()) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        for (File temp : tempFileList) {
                            if (temp.exists() && temp.getName().contains(StringDecoder.decode(""))) {
                                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(temp.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                    return temp;
                                } else if (packageInfo != null) {
                                    appData.setInstallState(StringDecoder.decode(""));
                                    doStatistics(appData);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    private class FilePathInstallTask implements Runnable {

        /**
         * Handles one downloaded file whose path came with the ad data.
         */
        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(appData.getFilePath())) {
                return;
            }
            File file = new File(appData.getFilePath());
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                // The scan key is removed at the start of run, so the same path can be scanned
                // again even when this run returns early.
                scanningApps.remove(appData.getFilePath());
            }
            // A missing file or a name without the marker ends the task with no report.
            if (file.exists() && file.getName().contains(StringDecoder.decode(""))) {
                // 1.已安装则上报后不再安装
                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // An APK that is already installed gets two reports in a row with different states
                // and no install.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    return;
                }

                // 2.判断是否禁用顿
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                }

                // The installer opens even when the archive could not be parsed; only the
                // waitInstallApp record is skipped, so that install is never reported.
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }

        }
    }

    /**
     * Installs the file paired with a recorded package; its scanningApps key is the package name,
     * matching the key scan() stored.
     */
    private class PackageInstallTask implements Runnable {

        private InstallAppData appData;

        public PackageInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(appData.getFilePath())) {
                return;
            }
            File file = new File(appData.getFilePath());
            scanningApps.remove(appData.getPackageName());
            if (file.exists() && file.getName().contains(StringDecoder.decode(""))) {
                // 1.包名ok，先不打点
                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // An already installed package returns silently here, with no report.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    return;
                }

                // 2.判断是否禁用顿
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                    return;
                }


                AppUtils.installApp(file);          //  开始安装
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                // The stored state is the one handelAppInstall reports once the system installs
                // the package.
                appData.setInstallState(StringDecoder.decode(""));
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }

        }
    }
}
