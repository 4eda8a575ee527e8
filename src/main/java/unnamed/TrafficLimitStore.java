package unnamed;

import android.content.Context;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 流量上限设置（MB）：手机流量上限、单个应用上限，0 表示未设置
 */
public final class TrafficLimitStore {
    private static final String KEY_MOBILE_LIMIT = "traffic_limit_mobile_mb";
    private static final String KEY_APP_LIMIT = "traffic_limit_app_mb";

    private TrafficLimitStore() {
    }

    public static long getMobileLimit(Context context) {
        return MmkvUtils.getLong(KEY_MOBILE_LIMIT, 0L);
    }

    public static void setMobileLimit(Context context, long limitMb) {
        MmkvUtils.putLong(KEY_MOBILE_LIMIT, limitMb);
    }

    public static long getAppLimit(Context context) {
        return MmkvUtils.getLong(KEY_APP_LIMIT, 0L);
    }

    public static void setAppLimit(Context context, long limitMb) {
        MmkvUtils.putLong(KEY_APP_LIMIT, limitMb);
    }
}
