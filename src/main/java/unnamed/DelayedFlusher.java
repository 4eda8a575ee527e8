/*
 * Buffers stat events and parameters in a StatCacheHandler and batches their sending. Each event
 * queues a write and then arms a delayed run on this object's handler; 15 seconds later the run
 * clears the flag and asks the cache handler to start sending. Events that arrive while a run is
 * pending post no new run, so a burst of them shares one flush. Construction already sends a flush
 * and a write message and arms the first run.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 数据缓冲器
 * */
public final class DelayedFlusher implements StatRecorder, Runnable, FlushScheduler {
    /**
     * The cache handler receives this object as its flush scheduler, so it can call back into
     * schedule and flush.
     */
    private final StatCacheHandler scheduler;
    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    /**
     * True from posting a run until that run starts, and it is what stops a second posting.
     */
    private volatile boolean scheduled;
    private Handler handler;

    public DelayedFlusher(ConnectionConfig cfg) {
        this.scheduler = new StatCacheHandler(cfg, this);
        handler = StatUtils.createHandler(StringDecoder.decodeStr(""));
        this.scheduler.sendFlushMessage();
        this.scheduler.sendWriteMessage(1);
        // Needs handler assigned above, because schedule posts to it.
        this.schedule(1);
    }

    @Override
    public void flush() {
        this.scheduler.sendStartMessage();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void schedule(int priority) {
        StatUtils.logMessage(StringDecoder.decodeStr("") + priority);
        // A run is already pending and will cover this request, so the priority is only logged.
        if (scheduled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        scheduled = true;
        StatUtils.logMessage(StringDecoder.decodeStr("") + priority);
        // Example: events at 0 s and at 4 s are both sent by the run posted at 0 s, which fires at
        // 15 s.
        handler.postDelayed(this, DELAY_MILLIS);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEvent(String event, JSONObject jo) {
        this.scheduler.sendStat(event, jo);
        this.scheduler.sendWriteMessage(20);
        schedule(3);

        int num = 12;
        if (Math.floorDiv(num, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Parameters go straight to the cache without arming a run, so they leave with the next
     * scheduled or explicit flush.
     */
    public void onData(JSONObject data) {
        this.scheduler.sendParams(data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void run() {
        // The flag is cleared before sending starts, so an event arriving during the send can arm
        // the next run.
        this.scheduled = false;
        this.scheduler.sendStartMessage();
        int num = 12;
        if (Math.floorDiv(num, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
