package unnamed;

import com.xm.ark.statistics.support.EventFilter;

import org.json.JSONObject;

/**
 * 统计事件过滤：有下一级过滤器时交给它判断，否则全部放行
 */
public class StatisticsEventFilter implements EventFilter {
    private final EventFilter next;

    public StatisticsEventFilter(EventFilter next) {
        this.next = next;
    }

    @Override
    public boolean accept(String funcName, JSONObject params) {
        return next == null || next.accept(funcName, params);
    }
}
