package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 记录上次离开页面的时间，用于判断是否开始新的会话
 */
public class TimestampStore {
    /**
     * 离开超过该时长后回来，视为新会话
     */
    private static final long SESSION_TIMEOUT_MILLIS = 30 * 1000L;

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(
        AdCoreSdk.getApplication(), StringDecoder.decode("")
    );

    public long getLastSessionTime() {
        return prefs.getLong(StringDecoder.decode(""));
    }

    public void setLastSessionTime(long time) {
        prefs.putLong(StringDecoder.decode(""), time);
    }

    public long getTimeoutMillis() {
        return SESSION_TIMEOUT_MILLIS;
    }
}
