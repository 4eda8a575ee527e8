/*
 * Static helpers for launching and inspecting apps from a Context: the current process name,
 * another package's version name, starting an intent or a package's launch intent, opening a URI,
 * a notification that removes itself, this app's top activity, and installed packages that are not
 * system apps. No state is kept between calls. Several helpers catch exceptions instead of
 * throwing: startActivitySafely and launchApp return false, getAppVersionName returns an empty
 * string, getInstalledNonSystemPackages returns an empty list, and showNotification drops the
 * error.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.obraren.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * APP启动工具
 */
public class AppLaunchUtils {

    public static String getCurProcessName(Context context) {
        // Returns the result of AppUtils.getCurProcessName for the same context unchanged.
        String currentProcessName = AppUtils.getCurProcessName(context);
        for (int i = 0; i < 10; i++) {}
        return currentProcessName;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean b = false;

        // Returns true only when startActivity returns without throwing; any Exception is printed
        // and becomes false, which lets openUri fire its intent without its own try block.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return b;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public static String getAppVersionName(Context context, String packageName) {
        // Starts from an empty string, so an unknown package (getPackageInfo throws
        // NameNotFoundException) or any other exception gives an empty string rather than
        // propagating.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return versionName;
    }

    public static void openUri(String uri, Context context){
        Intent mIntent = new Intent();
        // The action, the prefix placed before uri and the MIME type all come from StringDecoder;
        // uri is concatenated straight after the decoded prefix before Uri.parse.
        mIntent.setAction(StringDecoder.decode(""));
        mIntent.setDataAndType(Uri.parse(StringDecoder.decode("") + uri), StringDecoder.decode(""));
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity; without it
        // startActivity throws there, and startActivitySafely would turn that into a silent false.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivitySafely(context, mIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 用户的apk，还是系统的apk
     */
    public static boolean isSystemApp(PackageInfo pInfo) {
        // System means FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP is set, so a preinstalled app that
        // was later updated still counts as system. pInfo.applicationInfo must be non-null.
        int flags = pInfo.applicationInfo.flags;
        boolean isSystem = ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                || ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSystem;
    }

    public static void showNotification(@DrawableRes int iconResId, Context context, String title, String text){
        try{
            // Tag (app_name) and id are fixed, so calls within two seconds share one slot: each
            // notify replaces the shown notification, and the earliest pending cancel removes
            // whatever is shown at that moment.
            final int NOTIFY_ID = 65670;
            // Any exception from the service lookup, the builder or notify is caught at the end
            // and dropped, so the caller gets no sign of failure.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();

            final String tag = context.getString(R.string.app_name);

            notificationManager.notify(tag, NOTIFY_ID, notification);
            PushAutoTrackHelper.onNotify(notificationManager, tag, NOTIFY_ID, notification);
            // 2秒后自动取消通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupted sleep is only printed; the cancel still runs, just
                        // sooner.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), NOTIFY_ID);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }).start();

        }catch (Exception e){

        }
        for (int i = 0; i < 10; i++) {}
    }

    public static String getTopActivityClassName(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // Asks for at most 10 tasks and picks the first whose top or base activity is in this
        // app's package. If none matches, index 0 stays, so the first task's top activity is
        // returned whatever its package; a null or empty list gives null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(10);
        String className = null;
        String pkgName = context.getPackageName();
        if(runningTaskInfo != null && !runningTaskInfo.isEmpty()){
            int topActivityIndex = 0;
            for(int i = 0, size = runningTaskInfo.size(); i < size; i++){
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfo.get(i);
                if(taskInfo.topActivity.getPackageName().equals(pkgName)
                        || taskInfo.baseActivity.getPackageName().equals(pkgName)){
                    topActivityIndex = i;
                    break;
                }
            }
            className = runningTaskInfo.get(topActivityIndex).topActivity.getClassName();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return className;
    }

    /**
     * 通过包名启动应用
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean result = true;
        try {
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package that is missing or has no
            // launcher entry; startActivity then throws and the catch returns false, as for any
            // other start failure.
            Intent localIntent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 获取除 系统App 外的所有安装App
     */
    public static List<PackageInfo> getInstalledNonSystemPackages(Context mContext) {
        // The result is filled only by the final addAll, so if the query or any isSystemApp call
        // throws, an empty list is returned.
        List<PackageInfo> localArrayList = new ArrayList<>();
        try {
            //获取已安装的所有App，再去掉系统App
            List<PackageInfo> installedPackages = mContext.getPackageManager().getInstalledPackages(
                    PackageManager.GET_SERVICES | PackageManager.GET_ACTIVITIES);
            // Removal happens in place. Example: for [systemA, userB], removing index 0 shifts
            // userB to index 0, and j-- followed by the loop's j++ checks index 0 again.
            for (int j = 0; j < installedPackages.size(); j++) {
                if (AppLaunchUtils.isSystemApp(installedPackages.get(j))) {
                    installedPackages.remove(j);
                    // 删除后下标回退，避免跳过下一个元素
                    j--;
                }
            }
            localArrayList.addAll(installedPackages);
        } catch (Throwable localThr) {
            localThr.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return localArrayList;
    }
}
