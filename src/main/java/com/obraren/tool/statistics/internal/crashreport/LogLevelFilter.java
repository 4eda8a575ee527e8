/*
 * Decides whether a log call of a given Android level passes by comparing the level with a
 * threshold. The constructor sets the threshold, and then loadLevel may replace it with a standard
 * level by matching a tag string.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

/**
 * 按级别过滤日志
 */
class LogLevelFilter {

    private final boolean enabled;
    private final boolean debugEnabled;
    private final int initialLevel;

    private int level;

    LogLevelFilter() {
        // 100 is above every Android level (VERBOSE 2 to ASSERT 7), so nothing passes unless
        // loadLevel matches a tag.
        this.initialLevel = 100;
        this.level = initialLevel;
        this.debugEnabled = false;
        this.enabled = true;
        loadLevel();
    }

    private synchronized void loadLevel() {
        String tag = StringDecoder.decode("");
        if (tag != null) {
            if (tag.equals(StringDecoder.decode(""))) {
                level = Log.ASSERT;
            } else if (tag.equals(StringDecoder.decode(""))) {
                level = Log.ERROR;
            } else if (tag.equals(StringDecoder.decode(""))) {
                level = Log.WARN;
            } else if (tag.equals(StringDecoder.decode(""))) {
                level = Log.INFO;
            } else if (tag.equals(StringDecoder.decode(""))) {
                level = Log.DEBUG;
            } else if (tag.equals(StringDecoder.decode(""))) {
                level = Log.VERBOSE;
            }
        }
    }

    final boolean isLoggable(int logLevel) {
        // For example, with level set to WARN (5), ERROR (6) passes and INFO (4) does not.
        return logLevel >= level;
    }
}
