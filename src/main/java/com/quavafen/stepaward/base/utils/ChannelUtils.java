/*
 * Resolves the app's distribution channel string and caches it in a static field. getChannel
 * tries, in order, the cached value, HostConfig when OperatorUtils enables the check, a channel
 * library lookup, and finally a scan of the installed APK's zip entries for a name starting with a
 * prefix. The text after the first delimiter in that name becomes the channel, and if every source
 * comes up empty the default channel is used. The APK scan runs at most once per process, because
 * its result is kept in channelEntry.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.OperatorUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.HostConfig;

/**
 * 渠道工具类
 *
 */
public class ChannelUtils {

    private static final String entryPrefix = StringDecoder.decrypt("");

    private static final String channelDelimiter = StringDecoder.decrypt("");

    /**
     * Fallback used when neither the library nor the APK entry yields a non-empty channel.
     */
    private static String defaultChannel = StringDecoder.decrypt("");

    private static int channelIndex = -1;

    /**
     * Null means the APK has not been scanned yet; after a scan it holds the matching entry name,
     * or an empty string when nothing matched or the zip could not be read, which stops later
     * rescans.
     */
    private static String channelEntry = null;

    /**
     * Cache returned on later calls once non-empty; the HostConfig branch never writes it.
     */
    private static String channel;

    /**
     * 在APK包中查找以渠道前缀开头的条目名
     */
    private static synchronized void findChannelEntry(Context context) {
        // sourceDir is the path of the installed base APK, which is opened here as a zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decrypt("");
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(apkPath);
            Enumeration<?> entries = zfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                // The loop does not break, so when several entries match, the last one in the
                // zip's order wins.
                if (name.startsWith(prefix)) {
                    channelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs after both success and IOException, so channelEntry is never left null and the
            // split in getChannel cannot meet a null reference.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }

    /**
     * 获取渠道包信息
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return channel;
        }

        // 使用HostConfig配置渠道
        if (OperatorUtils.isCheckEnabled()) {
            // This local shadows the static field, so a HostConfig value is returned without being
            // cached and is fetched again on each call.
            final String channel = HostConfig.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                StringDecoder.decrypt("");
                String hostMessage = StringDecoder.decrypt("") + ChannelUtils.channel;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return channel;
            }
        }

        // Written straight into the cache, so a non-empty library result is kept for the rest of
        // the process.
        channel = com.xm.ark.channel.library.ChannelUtils.getChannel(context);

        StringDecoder.decrypt("");
        String channelMessage = StringDecoder.decrypt("") + channel;

        if (TextUtils.isEmpty(channel)) {
            if (channelEntry == null) {
                findChannelEntry(context);
            }

            // A limit of 2 keeps everything after the first delimiter as split[1], later
            // delimiters included; an entry with no delimiter, or an empty entry, gives a single
            // element and leaves channel unchanged.
            String[] split = channelEntry.split(StringDecoder.decrypt(""), 2);
            if (split.length >= 2) {
                channel = split[1];
            }

            if (TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }

            StringDecoder.decrypt("");
            String entryMessage = StringDecoder.decrypt("") + channel;
        }
        String result = channel;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return result;
    }
}
