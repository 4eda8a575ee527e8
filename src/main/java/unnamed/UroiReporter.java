package unnamed;

import android.util.Log;

/**
 * UROI 事件上报。UROI SDK 不可获得，这里只把事件写进日志。
 */
public final class UroiReporter {
    private static final String TAG = "UroiReporter";

    private UroiReporter() {
    }

    public static void report(UroiEvent event) {
        if (event == null) {
            return;
        }
        Log.d(TAG, event.getOperate() + " " + event.getAdn() + " " + event.getAdUnit()
            + " " + event.getRequestId() + " " + event.getPrice());
    }
}
