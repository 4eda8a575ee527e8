/*
 * Static logger that prints messages under the ImageLoader tag. The enabled flag gates all output,
 * and debug messages also need debugEnabled, which is off until setDebugEnabled is called.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {
    private static volatile boolean enabled = true;
    private static volatile boolean debugEnabled;

    public static void error(String format, Object... args) {
        log(Log.ERROR, null, format, args);
    }

    public static void debug(String format, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, null, format, args);
        }
    }

    private static void log(int priority, Throwable t, String format, Object... args) {
        if (!enabled) return;
        // Without args the message is not run through String.format, so error("50%") logs the text
        // as given instead of throwing.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        if (t != null) {
            // When a throwable comes with no message, the throwable's own message is used instead.
            if (format == null) {
                format = t.getMessage();
            }
            format = String.format("", format, Log.getStackTraceString(t));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, format);
    }

    public static void warn(String format, Object... args) {
        log(Log.WARN, null, format, args);
    }

    public static void info(String format, Object... args) {
        log(Log.INFO, null, format, args);
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    public static void logThrowable(Throwable throwable) {
        // Passes a null message and no args, so log falls back to the throwable's message.
        log(Log.ERROR, throwable, null);
    }
}
