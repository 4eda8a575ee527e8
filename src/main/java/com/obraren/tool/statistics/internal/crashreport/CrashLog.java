/*
 * Level-gated logging helpers for crash reporting. One LogLevelFilter, created in the static
 * initializer, is shared by every method. Each log method asks it whether its Android level
 * passes, and only then calls buildMessage, which can prefix the text with the caller's class and
 * method names.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

/**
 * 日志工具，按级别构建日志消息
 */
public final class CrashLog {

    public static final String LOG_TAG = StringDecoder.decode("");
    private static LogLevelFilter levelFilter;

    static {
        // Runs once, when the class is first used, so the filter's threshold is fixed from then
        // on.
        CrashLog.levelFilter = new LogLevelFilter();
    }

    public static final void logDebug(String logTag, String msg) {
        if (CrashLog.levelFilter.isLoggable(Log.DEBUG)) {
            buildMessage(logTag, null);
        }
    }

    /**
     * obtains a stacktrace of a throwable
     *
     * @param throwable the throwable to get the stack trace off
     * @return the stack trace
     */
    public static final String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static final void logInfo(String logTag, String msg, Object loggerInstance) {
        if (CrashLog.levelFilter.isLoggable(Log.INFO)) {
            buildMessage(logTag, loggerInstance);
        }
    }

    public static final void logError(String logTag, String msg, Throwable instance) {
        if (CrashLog.levelFilter.isLoggable(Log.ERROR)) {
            buildMessage(logTag, null);
        }
    }

    public static final void logError(String logTag, String msg, Object loggerInstance) {
        if (CrashLog.levelFilter.isLoggable(Log.ERROR)) {
            buildMessage(logTag, loggerInstance);
        }
    }

    private static final String buildMessage(String msg, Object dynamicTag) {
        String result = StringDecoder.decode("");
        // Any failure, such as a stack shorter than expected, is swallowed and the text built so
        // far is returned.
        try {
            if (dynamicTag != null) {
                result += dynamicTag.getClass().getName();
                result += StringDecoder.decode("");
                // Frame 0 is buildMessage and frame 1 the logInfo or logError that called it, so
                // frame 2 is that method's caller.
                result += new Exception().getStackTrace()[2].getMethodName();
                result += StringDecoder.decode("");
            }
            result += msg;
        } catch (Exception e) {
        }
        return result;
    }
}
