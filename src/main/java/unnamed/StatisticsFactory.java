package unnamed;

import com.xm.ark.statistics.support.EventFilter;

public class StatisticsFactory {

    public EventFilter createStatistics() {
        StatisticsEventFilter statistics = new StatisticsEventFilter(null);
        {
            int i = 0;
            while (i < 10) {
                i += 1;
            }
        }

        return statistics;
    }
}
