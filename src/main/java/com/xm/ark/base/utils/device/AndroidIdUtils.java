/*
 * Returns a device identifier that is cached per process and also persisted in a text file on
 * external storage. Each line of that file holds prefixKey, the separator, and an id. The first
 * call takes a class-wide lock, creates the file if it is missing, and scans it for a line that
 * starts with prefixKey. If no id is found, it takes one from Machine.getDeviceAndroidId and
 * appends it to the file. Once sId is set, later calls return it whatever prefixKey they pass.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Volatile because it is read without the lock but written inside the synchronized block,
     * which is what double-checked locking needs.
     */
    private static volatile String sId;
    /**
     * Built lazily outside the lock; concurrent first calls may both assign it, but they compute
     * the same string.
     */
    private static String filePath = null;
    /**
     * Written between key and id in each line, and also used as the regular expression passed to
     * split.
     */
    private static final String idSpliterator = StringDecoder.decode("");

    public static String getAndroidId(Context context, String prefixKey) {

        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() +
                    StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }

        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Any failure to create the directories or the file is ignored; reading
                        // then fails into the empty catch below, and sId stays unset.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e1) {
                        }
                    }

                    // Every line is scanned, so when several lines match prefixKey, the last one
                    // with at least two parts wins.
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            if (line.startsWith(prefixKey)) {
                                // sps[1] is the text between the first and second separator
                                // matches; anything after a second separator is dropped.
                                String[] sps = line.split(idSpliterator);
                                if (sps.length >= 2) {
                                    sId = sps[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Covers both a file with no usable line and a read that threw, so either case
                    // falls back to a fresh id.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        // Opened in append mode. newLine comes first so the entry starts on its
                        // own line even if the file lacks a trailing newline.
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            bw.newLine();
                            bw.write(prefixKey + idSpliterator + sId);
                            bw.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // If the fallback returned null, sId stays null and the next call repeats the whole file
        // lookup.
        return sId;
    }
}
