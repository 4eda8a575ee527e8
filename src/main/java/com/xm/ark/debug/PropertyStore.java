/*
 * Keeps debug key-value settings in a java.util.Properties file under external storage, reached
 * through one lazily created shared instance. putProperty creates the folder and file when they
 * are absent, then rewrites the whole file with the new entry, while getProperty reads the file
 * back; both add the SDK product ID to the end of every key. Reads and writes do nothing unless
 * the SDK is in debug mode and the permission checked through PermissionUtils is granted, and in
 * that case a read returns the caller's default.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Description: 调试用属性文件工具类，属性保存在外部存储的文件中。
 */
public class PropertyStore {
    private String dirPath;
    private String filePath;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile PropertyStore instance;

    private PropertyStore() {
        // Both paths are computed once, at construction, from the external storage root.
        dirPath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        filePath = dirPath + File.separator + StringDecoder.decode("");
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces or adds one entry and writes the file back; any I/O failure is swallowed, and the
     * caller gets no signal of it.
     */
    private void storeProperty(String fileName, String key, String value) {
        if (AdCoreSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties prop = new Properties();
            InputStream is = null;
            OutputStream fos = null;
            try {
                is = new FileInputStream(fileName);
                prop.load(is);
                // Opening this stream truncates the file, which is harmless only because load has
                // already read the old entries, so the rewrite keeps every other key.
                fos = new FileOutputStream(fileName);
                prop.setProperty(key, value);
                prop.store(fos, StringDecoder.decode("") + key + StringDecoder.decode(""));
            } catch (IOException e) {
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * 获取属性
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (AdCoreSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(filePath)) {
                prop.load(in);
                // Looks up the key with the product ID appended, matching what putProperty wrote;
                // a missing file or entry yields defaultValue.
                return prop.getProperty(key + AdCoreSdk.getPrdid(), defaultValue);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    /**
     * 设置属性
     */
    public synchronized void putProperty(String key, String value) {
        if (AdCoreSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                // mkdir creates only the last folder, so the parent must already exist.
                dirFile.mkdir();
            }
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // The product ID is appended so entries from different products sharing this file do
            // not collide, e.g. key k with product 123 is stored as k123.
            storeProperty(filePath, key + AdCoreSdk.getPrdid(), value);
        }

    }
}
