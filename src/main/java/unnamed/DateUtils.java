package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * 按格式输出时间，格式为空时使用 yyyy-MM-dd HH:mm:ss
     */
    public static String format(long timeMillis, String pattern) {
        String usePattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(usePattern, Locale.CHINA).format(new Date(timeMillis));
    }

    public static String formatDate(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }
}
