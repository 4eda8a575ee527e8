package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.EventFilter;

import org.json.JSONObject;

/**
 * 统计事件管理：过滤后写入本地缓存，由缓存批量上报
 */
public final class StatisticsManager {
    private static volatile StatisticsManager instance;
    private final StatRequester requester;
    private volatile EventFilter eventFilter;

    private StatisticsManager(Context context) {
        requester = new StatCacheNetController(context.getApplicationContext());
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public void init(EventFilter filter) {
        this.eventFilter = filter;
    }

    public void send(String eventName, JSONObject json) {
        EventFilter filter = eventFilter;
        if (filter != null && !filter.accept(eventName, json)) {
            return;
        }
        requester.sendRequest(eventName, json);
    }

    public void flush() {
        requester.flush();
    }
}
