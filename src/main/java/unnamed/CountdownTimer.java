package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 周期任务：延迟 delay 后执行一次，之后每隔 period 执行；可暂停（stop）并重新开始（restart）
 */
class CountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long delayMillis;
    private long periodMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            handler.postDelayed(this, periodMillis);
        }
    };

    void start(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
        restart();
    }

    void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    void restart() {
        if (task == null) {
            return;
        }
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }
}
