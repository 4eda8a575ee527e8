/*
 * Keeps a debug log file on external storage that holds at most one entry per product id, and only
 * writes while the SDK reports debug mode. Each call reads the whole file, drops every line that
 * starts with the current product id, and then rewrites the file as the kept lines followed by the
 * new entry.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 将调试log写入到文件中，同一个媒体id的日志，只保存一条，新的覆盖旧的
 */
public class DebugLogWriter {
    private static final String logSeparator = StringDecoder.decode("");
    private static String logPath = null;

    public static void appendLog(String log) {
        if (!AdCoreSdk.isDebug()) {
            return;
        }
        // The path is built once, on the first call made in debug mode, and reused by later calls.
        if (logPath == null) {
            logPath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        }

        if (!TextUtils.isEmpty(log)) {
            File file = new File(logPath);
            // Creates the parent folders and an empty file so the reader below has a file to open.
            // A failed create is ignored, and the read then falls into its catch.
            if (!file.exists()) {
                File parent = file.getParentFile();
                parent.mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            String result = "";
            try {
                // Each kept line is written back with a newline, so result ends in a newline
                // whenever any line survives and the new entry starts on its own line.
                BufferedReader bfr = new BufferedReader(new FileReader(file));
                String s;
                while ((s = bfr.readLine()) != null) {
                    if (!s.startsWith(AdCoreSdk.getPrdid())) {
                        result += s + '\n';
                    }
                }
                bfr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Opens in overwrite mode, with append false. For example, with lines "A..." and
                // "B..." and product id A, the file becomes "B...\n" plus the new A entry.
                BufferedWriter bfw = new BufferedWriter(new FileWriter(file, false));
                bfw.write(result);
                bfw.write(AdCoreSdk.getPrdid() + logSeparator + log);

                bfw.flush();
                bfw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
