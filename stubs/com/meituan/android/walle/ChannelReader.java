package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Walle's ChannelReader (Walle is not served here): reads the channel JSON that Walle writes into the
 * APK Signing Block (an ID-value pair under id 0x71777777, just before the ZIP central directory).
 */
public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        Map<String, String> map = getMap(apkFile);
        if (map == null) {
            return null;
        }
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> getMap(File apkFile) {
        String json = readChannelJson(apkFile);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readChannelJson(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != SIGNING_BLOCK_MAGIC_LO || footer.getLong() != SIGNING_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** The ZIP End of Central Directory record (with up to 64 KiB of comment) names where the central directory starts. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) {
            return -1;
        }
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
