package unnamed;

import org.json.JSONObject;

/**
 * 统计事件记录器
 */
public interface StatRecorder {
    void onEvent(String event, JSONObject json);

    void flush();
}
