package unnamed;

import android.util.Log;

/**
 * 只关心加载成功的互动广告监听，失败时写日志
 */
public abstract class AdCallbackLogger implements HdAdListener {
    private static final String TAG = "HdAd";

    @Override
    public void onFail(String reason) {
        Log.w(TAG, "hd ad load failed: " + reason);
    }
}
