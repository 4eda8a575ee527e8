package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 网页桥接方法在后台线程回调，页面跳转交给主线程执行
 */
public final class ActionGuard {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActionGuard() {
    }

    /**
     * 把 action 交给主线程执行，已交出时返回 true
     */
    public static boolean tryRun(Runnable action) {
        return action != null && MAIN.post(action);
    }
}
