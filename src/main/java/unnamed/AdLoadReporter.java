package unnamed;

import android.util.Log;

/**
 * 广告源单次请求的开始与结果日志
 */
public final class AdLoadReporter {
    private static final String TAG = "AdLoadReporter";

    private AdLoadReporter() {
    }

    /**
     * 请求前的检查，0 表示可以请求
     */
    public static int checkLoadPreconditions(String positionId, String sourceType, String crowdId,
                                             boolean biddingOrMultilevel, boolean ecpmIsZero) {
        return 0;
    }

    public static void reportRequestStart(String sessionId, String positionId, String sourceType) {
        Log.d(TAG, "request " + sessionId + " " + positionId + " " + sourceType);
    }

    public static void reportResult(String sessionId, String positionId, String sourceType, int code, String msg) {
        Log.d(TAG, "result " + sessionId + " " + positionId + " " + sourceType + " " + code + " " + msg);
    }
}
