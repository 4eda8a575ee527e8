/*
 * Downloads an APK over HTTP into the external cache directory, resuming from any bytes already on
 * disk, and launches the system installer for a finished file. initialize must run first, because
 * download reads downloadDir and installApk uses appContext. download reports progress, completion
 * and failure through DownloadListener2 from OkHttp's background callback thread. Separately,
 * postValue stores an integer and posts it on EventBus under busKey, where observeValue
 * subscribers receive it and getPostedValue returns the last one. The version and package helpers
 * read through AppUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApkHelper {

    private static String downloadDir;
    /**
     * -1 means the version code has not been read yet; getAppVersionCode replaces it on first use
     * and reuses it afterwards.
     */
    private static int cachedVersionCode = -1;
    private static Context appContext;
    /**
     * Last value given to postValue; 0 until the first post.
     */
    private static int postedValue;
    private static final String busKey = StringDecoder.decode("");
    public static final String className = ApkHelper.class.getSimpleName();
    /**
     * Callbacks of download, invoked from OkHttp's callback thread rather than the caller's.
     * onProgress receives a percentage of this response's own Content-Length, not of the whole
     * file.
     */
    public interface DownloadListener2 {

        void onProgress(int progress);

        void onError(Throwable throwable);

        void onComplete(File file);
    }


    /**
     * Keeps the context used later to build the FileProvider Uri and start the installer, and
     * fixes the download directory to the external cache path.
     */
    public static void initialize(Context context) {
        appContext = context;
        downloadDir = context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * Reads the running app's version code once and serves the cached value on later calls.
     */
    public static int getAppVersionCode() {
        if (cachedVersionCode < 0) {
            // 只需要获取一次，以后都是这个值
            cachedVersionCode = AppUtils.getAppVersionCode();
        }
        int versionCode = cachedVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionCode;
    }

    /**
     * Returns -1 when AppUtils cannot parse the file, so callers comparing against
     * getAppVersionCode should check for -1 first.
     */
    public static int getApkVersionCode(String apkFilePath) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkFilePath);
        if (apkInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }

        int versionCode = apkInfo.getVersionCode();
        int num2 = Math.floorDiv(12, 10);
        if (num2 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionCode;
    }

    /**
     * Returns an empty string, not null, when the file cannot be parsed as an APK.
     */
    public static String getApkPackageName(String apkFilePath) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkFilePath);
        if (apkInfo == null) {
            for (int i = 0; i < 10; i++) {
            }
            return "";
        }
        String packageName = apkInfo.getPackageName();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return packageName;
    }

    /**
     * Subscribes to the values sent by postValue under the same busKey, passing lifecycleOwner to
     * EventBus with the observer.
     */
    public static void observeValue(
            @NonNull LifecycleOwner lifecycleOwner,
            Observer<Integer> observer) {
        EventBus.observe(busKey, lifecycleOwner, observer);

        for (int i = 0; i < 10; i++) {
        }
    }

    public static void postValue(int value) {
        String logTag = ForceUpgradeManager.logTag;
        String logMsg = StringDecoder.decode("") + value;
        // Stored before posting, so getPostedValue already returns the new value while observers
        // are being notified.
        postedValue = value;
        EventBus.post(busKey, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static int getPostedValue() {
        int pv = postedValue;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return pv;
    }

    /**
     * Returns false without starting anything when file is null, missing or a directory, or when
     * building the intent or starting the activity throws; true only means startActivity returned.
     */
    public static boolean installApk(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        try {
            Intent install = new Intent(StringDecoder.decode(""));
            // Starting an activity from an application context needs NEW_TASK, since there is no
            // calling activity task to join.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // authority 需与清单文件中配置的 FileProvider 一致
                uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + StringDecoder.decode(""), file);
                // 给目标应用一个临时授权
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before Android 7.0 a plain file Uri is accepted by the installer.
                uri = Uri.fromFile(file);
            }
            install.setDataAndType(uri, StringDecoder.decode(""));
            appContext.startActivity(install);
        } catch (Exception e) {
            int num2 = Math.floorDiv(12, 10);
            if (num2 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Runs asynchronously and returns before any callback. Because the file name comes only from
     * the end of url, two URLs with the same last segment share one file and would resume into
     * each other.
     */
    public static void download(String url, DownloadListener2 listener) {
        // The file name is the part of url after the last occurrence of the decoded separator.
        String fileName = url.substring(url.lastIndexOf(StringDecoder.decode("")) + 1);
        File downloadFile = new File(downloadDir, fileName);

        // A new client per download, limited to HTTP/1.1, with 60-second connect and read
        // timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        // The header value is built from the current length of the partial file, which is 0 when
        // no file exists, so a fresh download asks from the start and a file with 1,048,576 bytes
        // asks to continue after them.
        String rangeString = String.format(Locale.CHINESE, StringDecoder.decode(""), downloadFile.length());
        Request request = new Request.Builder().url(url).header(StringDecoder.decode(""), rangeString).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A failure before any response reaches only the listener; the partial file on
                // disk is left untouched.
                if (listener != null) {
                    listener.onError(e);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream inputStream = null;
                RandomAccessFile saveFile = null;
                try {
                    // A non-2xx status becomes an IOException carrying the code, so it takes the
                    // same catch path as write errors and deletes the partial file.
                    if (!response.isSuccessful()) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    saveFile = new RandomAccessFile(downloadFile, StringDecoder.decode(""));
                    ResponseBody responseBody = response.body();
                    // a server that ignores the range sends the whole file: write it from the start
                    if (response.code() != 206) {
                        saveFile.setLength(0);
                    }
                    // After setLength(0) this seeks to 0; after a 206 it seeks to the end of the
                    // existing bytes so the new range is appended.
                    saveFile.seek(downloadFile.length());
                    inputStream = responseBody.byteStream();
                    // contentLength covers this response only, so on a resumed download progress
                    // runs from 0 to 100 over the remaining bytes.
                    long total = response.body().contentLength();
                    int len;
                    byte[] buf = new byte[1024];
                    long current = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        saveFile.write(buf, 0, len);
                        current += len;
                        // Float arithmetic per 1024-byte chunk: 300 of 1000 bytes gives (int)(0.3
                        // × 100) = 30, and consecutive chunks can repeat the same percentage.
                        int progress = (int) (current * 1.0f / total * 100);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                    if (listener != null) {
                        listener.onComplete(downloadFile);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                    if (downloadFile.exists()) {
                        downloadFile.delete();
                    }
                } finally {
                    // Both streams are closed on every path; a close error is only printed.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (saveFile != null) {
                            saveFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int num2 = Math.floorDiv(12, 10);
                    if (num2 < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
