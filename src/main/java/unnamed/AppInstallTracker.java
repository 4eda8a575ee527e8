/*
 * Keeps a persisted map of packages waiting to be installed after an ad click and polls on a
 * dedicated handler thread until each is found installed, then reports the stored ad statistics
 * bean with its install flag set. The singleton loads the map from key-value storage in its
 * constructor. trackInstall adds a record and starts polling, and resumeChecking restarts polling
 * for records already in the map. Each poll drops installed packages and records flagged as apk,
 * saves the map on a shared executor, and reposts itself after one minute while entries remain.
 * Both public entry points do nothing unless the scene params enable install statistics.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description:
 * App安装跟踪器：记录广告点击后等待安装的应用，轮询检测安装情况并上报
 */
public class AppInstallTracker {

    private static final String STORAGE_KEY_UNUSED = StringDecoder.decode("");
    private static final String preferenceKey = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");

    //回显安装情况
    private final Map<String, InstallRecord> pendingApps = new HashMap<>();

    //存储安装情况
    private final MMKV storage;
    /**
     * Created on the first startChecking and reused for every later poll.
     */
    private CheckThread checkThread;

    public static AppInstallTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 数据读写
     */
    private void scheduleSave() {
        // Serialization runs on the shared executor and writes whatever the map holds when the
        // task runs.
        CommonCachedExecutors.getInstance().execute(this::persist);
    }

    private void persist() {
        storage.encode(storageKey, GsonUtils.toJson(pendingApps));
    }

    /**
     * 存储被监听的应用
     * @param info 安装应用信息
     */
    private void addPendingInstall(AppInfo info) {
        InstallRecord r = new InstallRecord();
        String pkg = info.getPackageName();
        // Packages already installed are never recorded, so a click on an installed app produces
        // no install report.
        if (AppUtils.isAppInstalled(pkg)) {
            return;
        }
        r.setPackageName(pkg);
        r.setApk(info.isApk());
        // The ad bean is kept as a JSON string, so it survives storage and is rebuilt only at
        // report time.
        r.setJsonString(GsonUtils.toJson(info.adBean));
        pendingApps.put(pkg, r);
        //检测应用安装
        startChecking();
    }

    /**
     * 检测应用安装
     */
    private void startChecking() {
        if (checkThread == null) {
            final Runnable runnable = this::checkPendingInstalls;
            checkThread = new CheckThread(runnable);
            //自定义线程初始化Handler
            checkThread.initHandler();
        }
        // Posting with delay 0 replaces any queued poll, so new records are checked at once
        // instead of stacking extra polls.
        if (!pendingApps.isEmpty()) {
            //开启检测任务
            checkThread.postTask(0);
        }
    }

    /**
     * 检查正在监听的应用
     */
    private void checkPendingInstalls() {
        if (pendingApps.isEmpty()) {
            return;
        }

        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> rs = new ArrayList<>();
        for (; iterator.hasNext();) {
            String pkg = iterator.next();
            // Records flagged as apk are dropped on the next poll without an install check or
            // report.
            if (pendingApps.get(pkg).isApk()) {
                rs.add(pkg);
            } else if (AppUtils.isAppInstalled(pkg)) {
                String json = pendingApps.get(pkg).getJsonString();
                if (json != null) {
                    StatisticsAdBean info = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    info.setInstall(true);
                    AdStatisticsReporter.reportAdClick(info);
                }
                rs.add(pkg);
            }
        }
        // Removal happens after the loop, because removing through the key set during iteration
        // would throw a concurrent modification error.
        for (String r : rs) {
            pendingApps.remove(r);
        }
        // The map is saved after every poll, even when nothing was removed.
        scheduleSave();
        //继续监听安装
        if (!pendingApps.isEmpty()) {
            // 1 * 60 * 1000 is 60000 ms, so remaining packages are checked once a minute.
            checkThread.postTask(1 * 60 * 1000);
        }
    }

    /**
     * 将应用安装信息加入监听
     * @param info 应用安装信息
     */
    public void trackInstall(final AppInfo info) {
        if (!AdCoreSdk.getSceneParams().isEnableAdClickStatisticsInstall()) {
            return ;
        }
        if (info == null) {
            return;
        }
        addPendingInstall(info);
    }

    /**
     * 重启检测安装
     */
    public void resumeChecking() {
        if (!AdCoreSdk.getSceneParams().isEnableAdClickStatisticsInstall()) {
            return ;
        }
        if (pendingApps.isEmpty()) {
            return;
        }
        startChecking();
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, which is when the constructor
         * runs.
         */
        private static final AppInstallTracker INSTANCE = new AppInstallTracker();
    }

    private AppInstallTracker() {

        storage = MmkvProvider.getMmkv(preferenceKey);
        final String json = storage.decodeString(storageKey);
        // A missing or empty stored string leaves the map empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // A TypeToken is needed so Gson restores InstallRecord values rather than generic maps.
        Map<String, InstallRecord> map = GsonUtils.fromJson(json, new TypeToken<Map<String, InstallRecord>>() {
        }.getType());
        if (map != null) {
            pendingApps.putAll(map);
        }
    }

    /**
     * 自定义轮训线程
     */
    private static class CheckThread extends HandlerThread {

        private final Runnable task;
        private Handler handler;
        public CheckThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * 启动线程并包装在handler中
         */
        private void initHandler() {
            // The thread must be started before getLooper; getLooper waits until the looper is
            // ready, so the handler is bound to this thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

        /**
         * 开启分发任务，轮询
         * @param delayed 分发时间延迟
         */
        private void postTask(long delayed) {
            // Clearing every queued message first keeps at most one poll pending at any time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayed);
        }
    }
}
