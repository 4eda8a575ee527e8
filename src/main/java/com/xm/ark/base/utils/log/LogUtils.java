package com.xm.ark.base.utils.log;

import android.content.Context;

import com.xm.ark.base.BaseApplicationProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Whether the SDK's debug logs are on, and local log files.
 */
public class LogUtils {

    private static volatile boolean sLogEnable;

    public static boolean isLogEnable() {
        return sLogEnable;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    /** a log file named after the tag in the app's files folder */
    public static LocalLogWriter saveLocal(String tag) {
        Context context = BaseApplicationProxy.getContext();
        return new LocalLogWriter(new File(context.getFilesDir(), tag + ".log"));
    }

    public static class LocalLogWriter {

        private final File mFile;

        LocalLogWriter(File file) {
            mFile = file;
        }

        /** appends one line */
        public void writeContent(String content) {
            try (FileWriter writer = new FileWriter(mFile, true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
