package unnamed;

import android.content.Context;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 当前用户的信息
 */
public final class UserUtils {
    private static final String KEY_USER_TAG = "user_tag";

    /**
     * 服务端下发的工具启动开关（最近一次结果）
     */
    public static volatile boolean isEnabled;

    private UserUtils() {
    }

    public static String getUserId() {
        return AccountStore.getUserId();
    }

    public static String getUserId(Context context) {
        return AccountStore.getUserId();
    }

    public static String getUserTag() {
        return MmkvUtils.getString(KEY_USER_TAG, "");
    }
}
