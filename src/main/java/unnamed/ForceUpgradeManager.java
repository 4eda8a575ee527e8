/*
 * Manages a self-upgrade of the running app through one process-wide instance. checkUpgrade
 * fetches an UpgradeBean from the server, and fetchUpgradeInfo drops it when the installed version
 * code exceeds its max version. startUpgrade then either downloads the APK (always for a forced
 * update, otherwise only while a persisted flag is unset) or restores a stored APK path and bean
 * from MMKV. A finished download of a newer APK sets apkFile, shows a loading toast and, two
 * seconds later, tries to install it after checking its package name and version. App-state events
 * from EventBus bring up the upgrade dialog over the top activity unless that activity is filtered
 * out, and init must run first so ApkHelper is initialized and the filter is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.ThreadUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all upgrade state in instance fields of the single instance from getInstance, and the
 * network, download and EventBus callbacks all read and write these same fields.
 */
public class ForceUpgradeManager {
    /**
     * Current dialog, replaced each time showUpgradeDialog runs and dismissed when a download
     * fails or the APK turns out not to be newer.
     */
    private CheckUpgradeDialog upgradeDialog;

    //新版本
    private UpgradeBean upgradeBean;

    //已下载的新版本apk
    private File apkFile = null;

    //是否是冷启动需要检查
    private boolean needsCheck = true;

    //是否正在弹窗
    private boolean dialogPending = false;

    /**
     * Optional host filter, consulted after the built-in ignore list and set through init or
     * setActivityFilter.
     */
    private ActivityFilter activityFilter;
    /**
     * Activity the dialog attaches to, assigned only on app-state events whose top activity is not
     * ignored.
     */
    private Activity topActivity;

    /**
     * These two flags make each dialog-shown event, with and without a file, tracked at most once
     * per process.
     */
    private boolean loggedNoFile=false;
    private boolean loggedFile=false;

    /**
     * Shows the dialog for upgradeBean over topActivity, with at most one pending at a time.
     * dialogPending is set before the dialog is built and is cleared by every button, by a missing
     * bean and by a failed show; without those resets no later event could show the dialog again.
     */
    private void showUpgradeDialog(final UpgradeCallback callback) {

        //基本检查
        if (!needsCheck && !hasDownloadedFile()) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }
        if (dialogPending) {
            return;
        }
        // The old dialog is dropped even if dismiss throws, and the finally block marks a dialog
        // as pending before the bean check.
        try {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
        } catch (Exception e) {
            //Ignore exception
        } finally {
            upgradeDialog = null;
            dialogPending = true;
        }
        if (upgradeBean == null) {
            dialogPending = false;
            return;
        }
        upgradeDialog = new CheckUpgradeDialog(topActivity, upgradeBean);
        //弹窗点击事件
        upgradeDialog.setOnUpgradeListener(new CheckUpgradeDialog.OnUpgradeListener() {

            @Override
            public void onUpgrade() {
                // Accepting and rejecting both end the cold-start check and report success true to
                // the caller.
                EventTracker.trackEvent(StringDecoder.decode(""));
                needsCheck = false;
                dialogPending = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onReject() {
                EventTracker.trackEvent(StringDecoder.decode(""));
                needsCheck = false;
                dialogPending = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel() {
                // Cancelling also ends the check but reports to no callback; with an APK already
                // downloaded it goes straight to installIfValid.
                needsCheck = false;
                dialogPending = false;
                EventTracker.trackEvent(StringDecoder.decode(""));
                if (hasDownloadedFile()) {
                    installIfValid(null);
                }
            }
        });
        try {
            upgradeDialog.show();
            if (hasDownloadedFile()) {
                if (!loggedFile) {
                    EventTracker.trackEvent(StringDecoder.decode(""));
                    loggedFile = true;
                }
            } else {
                if (!loggedNoFile) {
                    EventTracker.trackEvent(StringDecoder.decode(""));
                    loggedNoFile = true;
                }
            }
        } catch (Exception e) {
            // Clearing the flag when show throws lets a later event try again.
            dialogPending = false;
        }
    }

    /**
     * Installs apkFile only when it belongs to this app and is newer than the installed version;
     * each rejection reports false to the callback when one is given.
     */
    private void installIfValid(UpgradeCallback callback) {
        if (!hasDownloadedFile()) {
            if (callback != null) {
                callback.onResult(false,StringDecoder.decode(""));
            }
            StringDecoder.decode("");
            return;
        }
        // Version code and package name come from the APK file itself, not from upgradeBean.
        int apkVersion = ApkHelper.getApkVersionCode(this.apkFile.getAbsolutePath());
        String packageName = ApkHelper.getApkPackageName(this.apkFile.getAbsolutePath());
        // An empty or foreign package name returns without clearing apkFile, so a later retry
        // checks the same file again.
        if (TextUtils.isEmpty(packageName) || !packageName.equals(AppUtils.getAppPackageName())) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            StringDecoder.decode("");
            return;
        }
        // Example: APK version 12 over installed 11 installs; 11 over 11 takes the else branch. A
        // failed install clears apkFile, so hasDownloadedFile then returns false.
        if (apkVersion > ApkHelper.getAppVersionCode()) {
            boolean installed = ApkHelper.installApk(apkFile);
            EventTracker.trackEvent(StringDecoder.decode(""));
            if (!installed) {
                if (callback != null) {
                    callback.onResult(false,StringDecoder.decode(""));
                }
                StringDecoder.decode("");
                apkFile = null;
            }
        } else {
            // An APK that is not newer is discarded, with apkFile cleared, so it is not offered
            // again.
            if (upgradeDialog != null) {
                if (upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
            }
            if (callback != null) {
                callback.onResult(false,StringDecoder.decode(""));
            }
            ToastUtils.showShort(StringDecoder.decode(""));
            StringDecoder.decode("");
            apkFile = null;
        }
    }

    //是否冷启动检查 并且继续检查下载包是否存在
    private boolean hasDownloadedFile() {
        // Besides returning whether apkFile is set, turns needsCheck off once a file exists:
        // needsCheck true with a file becomes false, without a file stays true, and a false value
        // is never turned back on here.
        boolean has = apkFile != null;
        if (needsCheck) {
            needsCheck = !has;
        }
        return has;
    }

    /**
     * Public trigger for a server check with no callback, so results show only in state and
     * tracked events.
     */
    public static void checkUpgrade() {
        getInstance().fetchUpgradeInfo(null);
    }

    /**
     * Requires upgradeBean, which fetchUpgradeInfo assigns just before calling. A non-forced
     * update downloads only while the persisted flag is unset; after that the cached APK and bean
     * are restored instead.
     */
    private void startUpgrade(UpgradeCallback callback) {
        if (upgradeBean.getIsNeedForceUpdate()) {
            subscribeAppState();
            downloadUpgrade(callback);
        } else if (!MmkvUtils.getBooleanDefault(StringDecoder.decode(""))) {
            MmkvUtils.putBoolean(StringDecoder.decode(""), true);
            subscribeAppState();
            downloadUpgrade(callback);
        } else {
            restoreCachedUpgrade();
        }
    }

    /**
     * Acts only when the event value equals 3. A top activity that is ignored does not become the
     * dialog's host, and no dialog is attempted.
     */
    private void onAppForeground(Integer foreground) {
        if (foreground.equals(3)) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (!isIgnoredActivity(topActivity)) {
                this.topActivity = topActivity;
                showUpgradeDialog(null);
            }
        }
    }

    /**
     * Blocks the dialog over an activity that is finishing or destroyed.
     */
    private boolean isActivityAlive() {
        return topActivity != null && !topActivity.isDestroyed() && !topActivity.isFinishing();
    }

    //这是入口
    public static void init(Context context, ActivityFilter filter) {
        // Entry point: initializes ApkHelper with the context, then stores the filter on the
        // instance.
        ApkHelper.initialize(context);
        getInstance().setActivityFilter(filter);
    }

    private void downloadUpgrade(final UpgradeCallback callback) {
        StringDecoder.decode("");
        MmkvUtils.putString(StringDecoder.decode(""), JSON.toJSONString(upgradeBean));
        ApkHelper.download(upgradeBean.getUrl(), new ApkHelper.DownloadListener2() {
            @Override
            public void onProgress(int progress) {
                ApkHelper.postValue(progress);
            }

            @Override
            public void onError(Throwable e) {
                // A failed download closes any dialog and reports false, leaving apkFile
                // unchanged.
                String errorMessage = StringDecoder.decode("") + e.toString();
                EventTracker.trackPair(StringDecoder.decode(""), e.toString());
                if (upgradeDialog != null) {
                    if (upgradeDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }

            @Override
            public void onComplete(File file) {
                int apkVersion = ApkHelper.getApkVersionCode(file.getAbsolutePath());
                String versionMessage = StringDecoder.decode("") + apkVersion;
                // A readable APK whose version is not above maxVersion is deleted and fetched
                // again through downloadSilently. Example: maxVersion 20 and APK 20 retries; APK
                // 21 over installed 19 is kept. A version of -1 skips the retry and changes
                // nothing unless it exceeds the installed version.
                if (apkVersion != -1 && upgradeBean.getMaxVersion() >= apkVersion) {
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadSilently(callback);
                } else if (apkVersion > ApkHelper.getAppVersionCode()) {
                    apkFile = file;
                    // The loading toast, which leads to the delayed install, appears only when no
                    // dialog exists yet, or for a forced update whose dialog is not showing.
                    if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                        ThreadUtils2.runOnUiThread(() -> showLoadingToast());
                    }
                    EventTracker.trackPair(StringDecoder.decode(""), "" + apkVersion);
                    MmkvUtils.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                    StringDecoder.decode("");
                }
            }
        });
    }


    /**
     * Rebuilds upgradeBean and apkFile from values kept in MMKV, stopping without changes when the
     * stored path is empty, its file is gone, or the stored JSON is empty. The app-state
     * subscription is made only while its own persisted flag is unset.
     */
    private void restoreCachedUpgrade() {
        String apkPath = MmkvUtils.getStringDefault(StringDecoder.decode(""));
        String upgradeJson = MmkvUtils.getStringDefault(StringDecoder.decode(""));
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
            StringDecoder.decode("");
            return;
        }
        if (TextUtils.isEmpty(upgradeJson)) {
            StringDecoder.decode("");
            return;
        }

        upgradeBean = JSON.parseObject(upgradeJson, UpgradeBean.class);
        apkFile = new File(apkPath);
        if (!MmkvUtils.getBooleanDefault(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            MmkvUtils.putBoolean(StringDecoder.decode(""), true);
            subscribeAppState();
        } else {
            StringDecoder.decode("");
        }
    }

    private void showLoadingToast() {
        // The toast and the install retry happen only with a downloaded file and a non-ignored top
        // activity.
        if (hasDownloadedFile() && topActivity != null && !isIgnoredActivity(topActivity)) {
            Application app = Utils.getApp();
            Toast toast = new Toast(app);
            toast.setView(View.inflate(app, R.layout.huyi_dialog_app_upgrade_loading, null));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            // After 2000 ms, retryInstall runs installIfValid without a callback on a background
            // thread.
            ThreadUtils2.runOnBackgroundDelayed(() -> retryInstall(), 2000L);
            StringDecoder.decode("");
        }
    }

    /**
     * Matches substrings of the activity's toString against the static ignore list first, then
     * asks activityFilter; with no filter only the list applies.
     */
    private boolean isIgnoredActivity(Activity activity) {
        String name = activity.toString();
        for (String ignored : ignoredActivities) {
            if (name.contains(ignored)) {
                return true;
            }
        }
        return activityFilter != null && activityFilter.isIgnored(activity);
    }

    //定时重试
    private void retryInstall() {
        installIfValid(null);
    }

    /**
     * A null bean or an installed version above maxVersion clears upgradeBean and apkFile and
     * reports false. Example: installed 15 with maxVersion 14 stops; installed 14 with maxVersion
     * 14 continues to startUpgrade.
     */
    private void fetchUpgradeInfo(final UpgradeCallback callback) {
        String url = RequestParams.buildUrl(apiPath);
        NetworkFacade.loadEntry(url).execute(new IResponse<UpgradeBean>() {
            @Override
            public void onSuccess(UpgradeBean data) {
                if(data==null){
                    if (callback!=null){
                        callback.onResult(false,StringDecoder.decode(""));
                    }
                    upgradeBean = null;
                    apkFile=null;
                    StringDecoder.decode("");
                    return;
                }
                if (ApkHelper.getAppVersionCode() > data.getMaxVersion()) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    upgradeBean = null;
                    apkFile=null;
                    StringDecoder.decode("");
                    return;
                }
                upgradeBean = data;
                String beanMessage = StringDecoder.decode("")+data;
                String forceMessage = StringDecoder.decode("") + upgradeBean.getIsNeedForceUpdate();
                startUpgrade(callback);
            }

            @Override
            public void onFailure(String code, String reason) {
                // A network failure joins code and reason into one message and leaves state
                // unchanged.
                if (callback != null) {
                    callback.onResult(false,StringDecoder.decode("") + code+StringDecoder.decode("")+reason);
                }
                String failureMessage = StringDecoder.decode("") +code+StringDecoder.decode("")+reason;
            }
        });
    }

    public static final String logTag = ForceUpgradeManager.class.getSimpleName();
    /**
     * Filled once by the static block with two entries matched against activity names.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    static {
        ignoredActivities.add(StringDecoder.decode(""));
        ignoredActivities.add(StringDecoder.decode(""));
    }

    public final static String apiPath = StringDecoder.decode("");

    private ForceUpgradeManager() {
    }

    /**
     * Lazy holder idiom: INSTANCE is created when InstanceHolder first loads, on the first
     * getInstance call, and JVM class initialization makes that thread-safe.
     */
    private static ForceUpgradeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ForceUpgradeManager INSTANCE = new ForceUpgradeManager();
    }

    /**
     * Second download attempt after a stale APK. It handles a new APK like downloadUpgrade, but
     * reports a version not above maxVersion, including -1, as failure without deleting or
     * retrying, and does not store the bean again.
     */
    private void downloadSilently(final UpgradeCallback callback) {
        StringDecoder.decode("");
        ApkHelper.download(upgradeBean.getUrl(), new ApkHelper.DownloadListener2() {
            @Override
            public void onProgress(int progress) {
                ApkHelper.postValue(progress);
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = StringDecoder.decode("") + e.toString();
                EventTracker.trackPair(StringDecoder.decode(""), e.toString());
                if (upgradeDialog != null) {
                    if (upgradeDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }

            @Override
            public void onComplete(File file) {
                int apkVersion = ApkHelper.getApkVersionCode(file.getAbsolutePath());
                String versionMessage = StringDecoder.decode("") + apkVersion;
                if (upgradeBean.getMaxVersion() >= apkVersion) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                } else if (apkVersion > ApkHelper.getAppVersionCode()) {
                    apkFile = file;
                    if (upgradeDialog == null
                            || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                        ThreadUtils2.runOnUiThread(() -> showLoadingToast());
                    }
                    MmkvUtils.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                    EventTracker.trackPair(StringDecoder.decode(""), "" + apkVersion);
                    StringDecoder.decode("");
                }
            }
        });
    }

    public static boolean isDownloaded() {
        // Going through hasDownloadedFile means this public check can also turn needsCheck off.
        return getInstance().hasDownloadedFile();
    }

    private void subscribeAppState() {
        // Routes values observed on this EventBus key to onAppForeground.
        EventBus.observe(StringDecoder.decode(""), v -> onAppForeground(v));
    }

    //设置activity过滤器
    public void setActivityFilter(ActivityFilter activityFilter) {
        this.activityFilter = activityFilter;
    }

    /**
     * success is true only when the user accepts or rejects the dialog; every other path passes
     * false with a reason string.
     */
    public interface UpgradeCallback {
        void onResult(boolean success, String reason);
    }

}
