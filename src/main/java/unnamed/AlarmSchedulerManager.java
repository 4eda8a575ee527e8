package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广播 action 管理闹钟调度器，每个 action 一个
 */
public final class AlarmSchedulerManager {
    private static volatile AlarmSchedulerManager instance;
    private final Context context;
    private final Map<String, AlarmScheduler> schedulers = new HashMap<>();

    private AlarmSchedulerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AlarmSchedulerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmSchedulerManager.class) {
                if (instance == null) {
                    instance = new AlarmSchedulerManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized AlarmScheduler getScheduler(String action) {
        AlarmScheduler scheduler = schedulers.get(action);
        if (scheduler == null) {
            scheduler = new AlarmScheduler(context, action);
            schedulers.put(action, scheduler);
        }
        return scheduler;
    }
}
