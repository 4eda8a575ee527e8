package unnamed;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 把从数据库取出的统计事件打包后交给上报通道
 */
final class StatStore {
    private final ConnectionConfig connectionConfig;
    private final long startSec = System.currentTimeMillis() / 1000L;

    StatStore(ConnectionConfig connectionConfig) {
        this.connectionConfig = connectionConfig;
    }

    void upload(List<Stat> stats) {
        if (stats == null || stats.isEmpty() || connectionConfig == null) {
            return;
        }
        JSONObject report = StatUtils.buildStatReport(stats, startSec);
        if (report != null) {
            connectionConfig.send(report);
        }
    }
}
