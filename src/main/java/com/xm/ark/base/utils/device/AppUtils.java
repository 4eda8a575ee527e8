/*
 * Static helpers built on PackageManager and Context.startActivity. They look up installed
 * packages and their labels, icons and versions, and resolve the current process name through a
 * chain of fallbacks. They also keep the first-launch time in shared preferences and build or fire
 * intents for APK install, browser, camera, settings and calls. Most launchers go through
 * startActivitySafely, which turns an exception into a false return. gotoCamera and gotoPhoneCall
 * call startActivity directly, so exceptions reach the caller. The only mutable shared state is
 * the sInstallTime cache.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {

    /**
     * Cached first-install time in milliseconds. Zero means not loaded yet or the lookup failed,
     * so getUserInstallTime retries.
     */
    private static long sInstallTime;

    /**
     * With a null context, or a file that is missing or is a directory, the returned intent
     * carries only its action and flags, with no data.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context. The read-grant
        // flag lets the installer open a content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return intent;
        }

        Uri data;
        // 判断版本大于等于7.0
        if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
            // FileProvider.getUriForFile throws IllegalArgumentException unless the manifest
            // declares a provider whose authority is the package name plus this suffix and whose
            // paths cover the file.
            data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        } else {
            // A plain file URI is used only when the app's target SDK or the device is below API
            // 24.
            data = Uri.fromFile(file);
        }
        String type = StringDecoder.decode("");

        intent.setDataAndType(data, type);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return intent;
    }

    /**
     * Returns null for a null context; otherwise the list may be empty.
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> retList = new ArrayList<>();
        for (PackageInfo p : packageInfos) {
            // Keeps only packages without FLAG_SYSTEM. Updated system apps keep that flag, so they
            // are excluded too.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                retList.add(p.packageName);
            }
        }
        for (int i = 0; i < 10; i++) {}
        return retList;
    }

    /**
     * app 首次启动时间
     *
     * @param context
     * @return
     */
    public static long getAppFirstLaunchTime(Context context) {
        // A stored value of zero is treated as unset. The first call stores the current time, and
        // later calls return that same value.
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstLaunchTime = sp.getLong(StringDecoder.decode(""));
        if (firstLaunchTime == 0) {
            firstLaunchTime = System.currentTimeMillis();
            sp.putLong(StringDecoder.decode(""), firstLaunchTime);
        }
        for (int i = 0; i < 10; i++) {}
        return firstLaunchTime;
    }

    /**
     * Returns null for null arguments, for an unknown package (NameNotFoundException is an
     * Exception), and when loading the drawable runs out of memory.
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Drawable dr;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            dr = appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return null;
        } catch (OutOfMemoryError e) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dr;
    }

    /**
     * The id refers to the target package's own resources, not this app's. Zero means no icon, a
     * null argument, or a failed lookup.
     */
    public static int getAppIconRes(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        int iconRes;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            iconRes = appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        } catch (OutOfMemoryError e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        for (int i = 0; i < 10; i++) {}
        return iconRes;
    }

    /**
     * A null context or unknown package throws inside the try, so both yield an empty string.
     */
    public static String getAppName(Context context, String pkgName) {
        String appName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            appName = pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appName;
    }

    /**
     * Zero is returned when the lookup throws.
     */
    public static int getAppVersionCode(Context context, String pkgName) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionCode;
    }

    /**
     * An empty string means the lookup failed. versionName itself may be null when the package
     * declares none.
     */
    public static String getAppVersionName(Context context, String pkgName) {
        String versionName;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    /**
     * getActivityIcon throws NameNotFoundException for an unknown component, which becomes null
     * here.
     */
    public static Drawable getComponentIcon(Context context, ComponentName name) {
        if (context == null || name == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        Drawable dr;
        try {
            PackageManager pm = context.getPackageManager();
            dr = pm.getActivityIcon(name);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } catch (OutOfMemoryError e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return dr;
    }

    /**
     * Tries four sources in order: Application.getProcessName on API 28 and above, the first line
     * of a file whose path contains the pid, the running-process list, and finally a reflective
     * call.
     */
    public static String getCurProcessName(Context context) {
        // 9.0+ can use method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                for (int i = 0; i < 10; i++) {}
                return processName;
            }
        }
        // below 9.0 use this method
        try {
            // A missing file or an empty first line (readLine returns null, so trim throws) is
            // caught, and the method moves on to the next source.
            BufferedReader reader = new BufferedReader(new FileReader(
                    new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""))));
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(""));

        // If the list is non-null but has no entry for this pid, the loop ends and the method
        // returns null without trying the reflective fallback.
        List<ActivityManager.RunningAppProcessInfo> proceses = mActivityManager.getRunningAppProcesses();

        if (proceses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : proceses) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return processName;
                }
            }
        } else {
            // The reflective lookup runs only when getRunningAppProcesses returns null.
            String processName = getCurrentProcessNameByActivityThread();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return processName;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Loads a class by name without initializing it (the false argument), then invokes a
     * no-argument static method. Any Throwable leaves the result null.
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            final Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""), (Class[]) new Class[0]);
            // Allows the call even when the method is not public.
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            // A result that is not a String is ignored, and null is returned.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }

    /**
     * getLaunchIntentForPackage returns null when the package is absent or has no launcher
     * activity.
     */
    public static Intent getIntentForPkgname(String pkgName, Context context) {
        if (pkgName == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return launchIntent;
    }

    public static String getSdcardDir() {
        // The storage state is compared case-insensitively. Otherwise the method returns null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String sdcardDir = Environment.getExternalStorageDirectory().toString();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sdcardDir;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * 返回应用首次安装时间（毫秒）
     *
     * @param context 上下文
     * @return 返回Application首次安装时间，获取失败返回0
     */
    public static long getUserInstallTime(Context context) {
        // Only a successful earlier lookup fills the cache, so a failure is retried on the next
        // call.
        if (sInstallTime != 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        long firstInstallTime;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
            StringDecoder.decode("");
            String timeStr = StringDecoder.decode("") + firstInstallTime +
                    StringDecoder.decode("") + info.lastUpdateTime;
            // Set only after getPackageInfo succeeds. On an exception, sInstallTime stays zero and
            // zero is returned.
            sInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long installTime = sInstallTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installTime;
    }

    /**
     * 打开辅助功能设置页面
     *
     * @param context Context
     */
    public static void gotoAccessibilitySettings(Context context) {
        // startActivitySafely swallows a missing settings activity, so the caller gets no signal
        // of failure.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns false for a null url or when startActivity throws, for example
     * ActivityNotFoundException when nothing handles the URI.
     */
    public static boolean gotoBrowser(Context context, String url) {
        boolean isAlive = false;
        if (url == null) {
            for (int i = 0; i < 10; i++) {}
            return isAlive;
        }

        Uri uri = Uri.parse(url);
        Intent intent;
        if (uri != null) {
            intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                isAlive = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isAlive;
    }

    public static void gotoCamera(Context context) {
        // With the permission granted, the camera intent is started directly and exceptions
        // propagate. Without it, only an Activity context can prompt for the permission.
        boolean hasPermission = (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // Request code 1001 is what the activity's onRequestPermissionsResult receives. With a
            // non-Activity context nothing happens.
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 安装 Apk
     */
    public static boolean gotoInstall(Context context, File file) {
        // The intent is built with the caller's context before the swap below. The package name
        // used for the FileProvider authority is the same either way.
        Intent intent = createInstallIntent(context, file);

        context = context.getApplicationContext();
        // Starting from the application context works because createInstallIntent already set
        // FLAG_ACTIVITY_NEW_TASK.
        boolean started = startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return started;
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the settings helpers, this uses startActivity directly, so a missing handler
        // throws to the caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打开使用情况访问权限设置页面
     *
     * @param context
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    public static boolean isActivity(Context context, ComponentName name) {
        if (context == null || name == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean isAlive = false;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(name);
            // The intent is explicit, so a non-empty result means the component exists as an
            // activity and is resolvable. The flag 0 applies no extra filtering.
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos != null && !infos.isEmpty()) {
                isAlive = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isAlive) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isAlive;
    }

    public static boolean isAppInstall(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packageInfo != null;
    }

    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // resolveActivity returns null when no installed activity matches the action and URI, so
        // the result says whether any handler exists.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return componentName != null;
    }

    /**
     * 判断此设备是否开启使用情况访问权限
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {

        // Queries a window from one year ago until now. A non-empty result is taken to mean that
        // usage access is granted, since queryUsageStats returns an empty list without it.
        Calendar instance = Calendar.getInstance();
        //结束时间
        long endTime = instance.getTimeInMillis();
        //开始时间
        instance.add(Calendar.YEAR, -1);
        long beginTime = instance.getTimeInMillis();
        //获得该时间段的状态
        final List<UsageStats> stats = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
        boolean isOpen = stats != null && stats.size() > 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isOpen;
    }

    /**
     * 根据包名启动应用
     */
    public static boolean launchApp(Context context, String packageName) {
        // Any exception from the lookup or from the launch, including one caused by a missing
        // launch intent, yields false.
        boolean isCacheWindowDlg = false;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            isCacheWindowDlg = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return isCacheWindowDlg;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long beginTime, long endTime) {
        List<UsageStats> usageStatsList = null;
        try {
            // A failed cast or lookup, or an exception from queryUsageStats, is swallowed and null
            // is returned. Callers must handle null as well as an empty list.
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            usageStatsList = usm.queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return usageStatsList;
    }

    /**
     * Returns true once startActivityForResult returns without throwing. The result itself arrives
     * later in onActivityResult.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * True only means the launch request did not throw, not that the activity actually appeared.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * Unlike the package-name overload, this has no try, so exceptions from loadIcon, including
     * OutOfMemoryError, reach the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Drawable dr = applicationInfo.loadIcon(pm);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return dr;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        PackageManager pm = context.getPackageManager();
        // loadLabel falls back to the package name when there is no label. The null check guards
        // the toString call.
        CharSequence appName = applicationInfo.loadLabel(pm);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appName == null ? "" : appName.toString();
    }
}
