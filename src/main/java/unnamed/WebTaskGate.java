package unnamed;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 网页浏览任务的总开关（默认开启）
 */
public final class WebTaskGate {
    private static final String KEY_DISABLED = "web_task_disabled";

    private WebTaskGate() {
    }

    public static boolean isDisabled() {
        return MmkvUtils.getBoolean(KEY_DISABLED, false);
    }
}
