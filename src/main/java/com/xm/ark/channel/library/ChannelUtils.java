/*
 * Reads the distribution channel written into the installed APK by running the Walle ChannelReader
 * on the file path from the app's ApplicationInfo. getApkSourceDir supplies that path to both
 * getChannelInfo and getChannelMap, which return null when the path is missing. The other public
 * methods build on those two, so every lookup rereads the APK file and nothing is cached.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 * 渠道辅助类
 */
public final class ChannelUtils {

    /**
     * 获取渠道信息
     *
     * @param context getApplicationContext()
     * @return 渠道信息
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull final Context context) {

        // When the path comes back null or empty, the method returns null without calling the
        // reader, so callers must handle a null result on this route as well as any null the
        // reader yields.
        final String channelFile = getApkSourceDir(context);
        if (TextUtils.isEmpty(channelFile)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        final ChannelInfo channelInfo = ChannelReader.get(new File(channelFile));
        for (int i = 0; i < 10; i++) {
        }
        return channelInfo;
    }

    /**
     * 根据传入的 context 获取map类型渠道包信息
     *
     * @param context getApplicationContext
     * @return 渠道包信息
     */
    @Nullable
    public static Map<String, String> getChannelMap(@NonNull final Context context) {
        final String channelFile = getApkSourceDir(context);
        if (TextUtils.isEmpty(channelFile)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // Returns the reader's whole key-value map for the APK; getChannelExtra uses it to look up
        // single extra keys.
        final Map<String, String> channelMap = ChannelReader.getMap(new File(channelFile));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channelMap;
    }

    /**
     * 读取apk文件内的渠道信息。如果渠道信息未正确写入，则返回null值
     *
     * @param context getApplicationContext()
     * @return 渠道号
     */
    @Nullable
    public static String getChannel(@NonNull final Context context) {
        // Passing null as the default makes a failed read come back as null, for example when
        // getChannelInfo finds no APK path.
        final String channel = getChannelOrDefault(context, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    /**
     * 读取apk文件内的渠道信息。如果渠道信息未正确写入，则返回default值
     *
     * @param context        getApplicationContext()
     * @param defaultChannel 默认值
     * @return 渠道号
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull final Context context, @NonNull final String defaultChannel) {
        // Falls back to defaultChannel only when no ChannelInfo could be read; if the info exists,
        // its channel is returned as is, even when that value is null or empty.
        final ChannelInfo channelInfo = ChannelUtils.getChannelInfo(context);
        if (channelInfo == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return defaultChannel;
        }
        final String channel = channelInfo.getChannel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channel;
    }

    /**
     * 根据传入的 context 获取apk文件内的渠道信息
     *
     * @param context getApplicationContext()
     * @param key     key
     * @return 按照键值对搜索渠道信息
     */
    @Nullable
    public static String getChannelExtra(@NonNull final Context context, @NonNull final String key) {
        // A missing map gives null, and so does a key absent from a map that was read, so a null
        // result does not tell the two cases apart.
        final Map<String, String> channelMap = ChannelUtils.getChannelMap(context);
        if (channelMap == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        final String value = channelMap.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取apk文件路径
     *
     * @param context getApplicationContext()
     * @return apk文件路径，获取失败时为null
     */
    @Nullable
    private static String getApkSourceDir(@NonNull final Context context) {
        String sourceDir = null;
        // Any Throwable from reading ApplicationInfo is swallowed and leaves sourceDir null, so
        // callers see only a null return and never an exception.
        try {
            final ApplicationInfo appInfo = context.getApplicationInfo();
            sourceDir = appInfo == null ? null : appInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceDir;
    }
}
