package unnamed;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 用户操作次数（累计），随广告配置请求一起上报
 */
public final class OperationCountManager {
    private static final String KEY_OPERATION_COUNT = "operation_count";
    private static volatile OperationCountManager instance;

    private OperationCountManager() {
    }

    public static OperationCountManager getInstance() {
        if (instance == null) {
            synchronized (OperationCountManager.class) {
                if (instance == null) {
                    instance = new OperationCountManager();
                }
            }
        }
        return instance;
    }

    public long getOperationCount() {
        return MmkvUtils.getLong(KEY_OPERATION_COUNT, 0L);
    }
}
