package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 连接超时等延时回调所用的主线程 Handler
 */
class CallbackHandler extends Handler {

    CallbackHandler() {
        super(Looper.getMainLooper());
    }
}
